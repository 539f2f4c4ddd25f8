package com.backend.social.nativeapp

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.auth.openWebsite

/**
 * Text field of the auth forms. A blank [hint] shows no supporting text and no error state;
 * [placeholder] is the field's label.
 */
@Composable
fun AuthInputField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    hint: String,
    imeAction: ImeAction = ImeAction.Next,
    readOnly: Boolean = false,
    onClick: (() -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
) = app.auth.AuthInputField(value, onValueChange, placeholder, hint.takeIf { it.isNotBlank() }, imeAction, readOnly, onClick, trailingIcon)

/** Password field of the auth forms; a blank [placeholder] (the field's hint) shows nothing. */
@Composable
fun PasswordField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    imeAction: ImeAction,
    onImeAction: () -> Unit,
) = app.auth.PasswordField(label, value, onValueChange, placeholder.takeIf { it.isNotBlank() }, imeAction, onImeAction)

/**
 * [AuthFormContent] in the argument order of AuthScreenContent2: its eighth argument is the
 * error state cleared on every mode switch and its tenth the mode state.
 */
@Composable
fun AnimatedContentScope.AuthFields(
    current: String,
    birthDateHint: String,
    passwordState: MutableState<String>,
    passwordHint: String,
    confirmPasswordState: MutableState<String>,
    confirmPasswordHint: String,
    isLoading: Boolean,
    errorState: MutableState<String>,
    focusManager: FocusManager,
    modeState: MutableState<String>,
    usernameState: MutableState<String>,
    onSubmit: (String, String) -> Unit,
    birthDateState: MutableState<String>,
    onRegister: (String, String, String) -> Unit,
    backupCodeState: MutableState<String>,
    newPasswordState: MutableState<String>,
    onForgotPassword: (String, String, String) -> Unit,
    backupCodeHint: String,
    newPasswordHint: String,
    datePickerVisibleState: MutableState<Boolean>,
) = AuthFormContent(
    current, birthDateHint, passwordState, passwordHint, confirmPasswordState, confirmPasswordHint, isLoading,
    modeState, focusManager, errorState, usernameState, onSubmit, birthDateState, onRegister, backupCodeState,
    newPasswordState, onForgotPassword, backupCodeHint, newPasswordHint, datePickerVisibleState,
)

/**
 * Content of the auth submit button: the accent gradient over the whole button, with a spinner
 * while [isBusy], otherwise the label of [mode].
 */
@Composable
fun AuthSubmitLabel(mode: String, isBusy: Boolean) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.horizontalGradient(listOf(NativeColors.accent, NativeColors.accentEnd))),
        contentAlignment = Alignment.Center,
    ) {
        if (isBusy) {
            CircularProgressIndicator(modifier = Modifier.size(22.dp), color = Color.White, strokeWidth = 2.dp)
        } else {
            Text(
                text = when (mode) {
                    "register" -> translate("register_btn", "Inscription")
                    "forgot" -> translate("alert_reset_password_title", "Réinitialiser le mot de passe")
                    else -> translate("login_btn", "Connexion")
                },
                color = Color.White,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/** Opens the terms of service on the website. */
fun openTermsOfService(context: Context) = openWebsite(context, "/terms")

/** Opens the privacy policy on the website. */
fun openPrivacyPolicy(context: Context) = openWebsite(context, "/privacy")
