/*
 * Renders the mode-specific part of an authentication form inside an animated content transition
 * and routes its submission. The `current` string picks which fields are drawn: a birth date and
 * two password fields for "register"; a backup code, a new password and a confirmation for
 * "forgot"; and otherwise a single password with a forgot-password link. All input lives in
 * caller-owned MutableState holders, so each edit writes straight back to the caller and survives
 * a mode switch. The Done action on the last field of each layout calls the local submit(), which
 * reads modeState, not `current`, to choose among onRegister, onForgotPassword and onSubmit.
 */
package com.backend.social.nativeapp

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

/**
 * This is an extension on AnimatedContentScope, so it can be called only from inside an
 * AnimatedContent content lambda.
 */
@Composable
fun AnimatedContentScope.AuthFormContent(
    current: String,
    birthDateHint: String,
    passwordState: MutableState<String>,
    passwordHint: String,
    confirmPasswordState: MutableState<String>,
    confirmPasswordHint: String,
    isLoading: Boolean,
    modeState: MutableState<String>,
    focusManager: k0.g_2,
    errorState: MutableState<String>,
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
) {
    // Shared submit action of every form; the current mode decides what is sent.
    fun submit() {
        // Repeat submits are ignored while isLoading is true, using the value captured at this
        // composition.
        if (isLoading) return
        // The previous error is cleared before dispatching, so an old message does not stay beside
        // the new attempt.
        errorState.value = ""
        // Any mode other than "register" or "forgot" falls through to onSubmit with the username
        // and password, and that includes an empty string.
        when (modeState.value) {
            "register" -> onRegister(usernameState.value, passwordState.value, birthDateState.value)
            "forgot" -> onForgotPassword(usernameState.value, backupCodeState.value, newPasswordState.value)
            else -> onSubmit(usernameState.value, passwordState.value)
        }
    }

    Column {
        // The layout follows `current` while submit() follows modeState.value, so the fields on
        // screen and the callback that runs can differ whenever the two values disagree.
        when (current) {
            "register" -> {
                // Unparsable dates are shown as entered.
                val formattedDate = birthDateState.value.takeIf { it.isNotBlank() }?.let { value ->
                    runCatching {
                        // The input must be ISO yyyy-MM-dd: "2001-03-05" becomes a long localized
                        // date such as "March 5, 2001" under an English default locale, and a
                        // failed parse returns the raw text through getOrDefault.
                        LocalDate.parse(value)
                            .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG).withLocale(Locale.getDefault()))
                    }.getOrDefault(value)
                }.orEmpty()
                // Read-only field; the date is chosen through the date picker.
                AuthInputField(
                    value = formattedDate,
                    onValueChange = {},
                    placeholder = translateWithFallback("birth_date_placeholder", "Date de naissance"),
                    hint = birthDateHint,
                    readOnly = true,
                    onClick = { datePickerVisibleState.value = true },
                    trailingIcon = {
                        IconButton(onClick = { datePickerVisibleState.value = true }) {
                            Icon(Icons.Default.DateRange, contentDescription = null)
                        }
                    },
                )
                // The Next action has a no-op handler, so in this layout only the confirmation
                // field below submits.
                PasswordField(
                    label = translateWithFallback("password", "Mot de passe"),
                    value = passwordState.value,
                    onValueChange = { passwordState.value = it },
                    placeholder = passwordHint,
                    imeAction = ImeAction.Next,
                    onImeAction = {},
                )
                // Done on this field triggers submit(), which sends the username, password and
                // birth date held in state.
                PasswordField(
                    label = translateWithFallback("confirm_password_placeholder", "Confirmer le mot de passe"),
                    value = confirmPasswordState.value,
                    onValueChange = { confirmPasswordState.value = it },
                    placeholder = confirmPasswordHint,
                    imeAction = ImeAction.Done,
                    onImeAction = { submit() },
                )
            }
            "forgot" -> {
                // No onImeAction is passed here, unlike the password fields that follow.
                AuthInputField(
                    value = backupCodeState.value,
                    onValueChange = { backupCodeState.value = it },
                    placeholder = translateWithFallback("backup_code_placeholder", "Code de secours"),
                    hint = backupCodeHint,
                    imeAction = ImeAction.Next,
                )
                // This field is bound to newPasswordState, which onForgotPassword receives as its
                // third argument.
                PasswordField(
                    label = translateWithFallback("new_password_placeholder", "Nouveau mot de passe"),
                    value = newPasswordState.value,
                    onValueChange = { newPasswordState.value = it },
                    placeholder = newPasswordHint,
                    imeAction = ImeAction.Next,
                    onImeAction = {},
                )
                // This field shares confirmPasswordState with the register layout, which is why
                // the forgot link clears that state on entry.
                PasswordField(
                    label = translateWithFallback("confirm_password_placeholder", "Confirmer le mot de passe"),
                    value = confirmPasswordState.value,
                    onValueChange = { confirmPasswordState.value = it },
                    placeholder = confirmPasswordHint,
                    imeAction = ImeAction.Done,
                    onImeAction = { submit() },
                )
            }
            else -> {
                // In the login layout, Done submits straight away with the username and this
                // password.
                PasswordField(
                    label = translateWithFallback("password", "Mot de passe"),
                    value = passwordState.value,
                    onValueChange = { passwordState.value = it },
                    placeholder = passwordHint,
                    imeAction = ImeAction.Done,
                    onImeAction = { submit() },
                )
                // The link is clipped before clickable so the ripple stays inside the 8-percent
                // rounded corners, and the padding after clickable widens the touch target.
                Text(
                    text = translateWithFallback("forgot_password", "Mot de passe oublié ?"),
                    color = LinkColor,
                    style = LinkTextStyle,
                    modifier = Modifier
                        .align(Alignment.End)
                        .clip(RoundedCornerShape(8))
                        .clickable {
                            // Switching to forgot resets the shared confirmation entry and any
                            // error, but keeps the username and password states as they are.
                            modeState.value = "forgot"
                            confirmPasswordState.value = ""
                            errorState.value = ""
                        }
                        .padding(horizontal = 4.dp, vertical = 6.dp),
                )
            }
        }
    }
}
