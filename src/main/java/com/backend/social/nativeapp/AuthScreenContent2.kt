/*
 * Draws the authentication screen inside a BoxWithConstraints. The layout is a radial accent glow,
 * a brand title, a subtitle chosen by mode, and a card. The card holds tabs or a back link, the
 * username field, cross-faded mode-specific fields, an optional error banner, the submit button
 * and, for registration, a terms footer. The string in screenMode drives every branch: "register",
 * "forgot", and anything else handled as login. The caller owns all state through MutableState
 * holders. Tab switches and the back link write the mode and clear fields here, while the same
 * holders are handed on to AuthFields and submitAuthForm.
 */
package com.backend.social.nativeapp

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import auth.AuthInputField
import auth.AuthModeTabs
import app.auth.TermsFooter
import app.auth.submitAuthForm

/**
 * Declared on BoxWithConstraintsScope so the glow can use align() and the column can read
 * maxHeight. Parameters such as theme (a FocusManager), label and hint are forwarded unchanged to
 * AuthFields or submitAuthForm.
 */
@Composable
fun BoxWithConstraintsScope.AuthScreenContent2(
    screenMode: MutableState<String>,
    usernameState: MutableState<String>,
    passwordState: MutableState<String>,
    usernameValueState: MutableState<String>,
    usernameError: String,
    errorMessage: String?,
    isBusy: Boolean,
    theme: FocusManager,
    confirmState: MutableState<String>,
    onSubmit: (String, String) -> Unit,
    codeState: MutableState<String>,
    onSubmitAction: (String, String, String) -> Unit,
    backupCodeState: MutableState<String>,
    passwordVisibleState: MutableState<String>,
    onRecoverAction: (String, String, String) -> Unit,
    context: Context,
    hint: String,
    label: String,
    placeholder: String,
    backupCode: String,
    recoveryEmail: String,
    modeState: MutableState<Boolean>
) {
    // Soft accent glow behind the header
    Box(
        Modifier
            .align(Alignment.TopCenter)
            .padding(top = 40.dp)
            .size(320.dp)
            .background(
                Brush.radialGradient(
                    listOf(AccentColor.copy(alpha = 0.16f), Color.Transparent)
                )
            )
    )
    // Padding follows verticalScroll, so the 24 by 28 dp inset scrolls along with the content
    // instead of framing the viewport.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            // At least the visible height, so short content stays vertically centered
            .heightIn(min = maxHeight)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp, vertical = 28.dp),
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // One annotated string renders "Backend " in TitleColor and "Social" with a span that
        // overrides the colour to AccentColor and keeps it extra bold.
        Text(
            text = buildAnnotatedString {
                append("Backend ")
                withStyle(SpanStyle(color = AccentColor, fontWeight = FontWeight.ExtraBold)) {
                    append("Social")
                }
            },
            color = TitleColor,
            fontSize = 38.sp,
            fontWeight = FontWeight.ExtraBold,
            letterSpacing = (-0.5).sp,
            textAlign = TextAlign.Center,
            lineHeight = 44.sp
        )
        Spacer(Modifier.height(8.dp))

        // Any mode other than "register" or "forgot", including "login", gets the welcome title.
        // Each branch passes a resource key and a French default text to localizedString.
        val title = when (screenMode.value) {
            "register" -> localizedString("hero_title", "Discutez librement, en temps réel.")
            "forgot" -> localizedString(
                "forgot_password_title",
                "Récupération de compte"
            )
            else -> localizedString(
                "onboarding_welcome_title",
                "Discutez sans attendre"
            )
        }
        Text(
            text = title,
            color = MutedTextColor,
            textAlign = TextAlign.Center,
            style = BodyTextStyle
        )
        Spacer(Modifier.height(26.dp))

        // The 24 dp value is used below only as the card's corner radius, not as padding.
        val sharedHorizontalPadding = 24.dp
        // The card is capped at 460 dp wide and is centred by the parent column.
        // animateContentSize is last in the chain, so height changes are animated when a mode
        // switch adds or removes fields.
        Column(
            Modifier
                .widthIn(max = 460.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(sharedHorizontalPadding))
                .background(CardColor)
                .padding(18.dp)
                .animateContentSize()
        ) {
            // Forgot mode replaces the login/register tabs with a back link and a hint about
            // single-use backup codes.
            val isForgotPassword = screenMode.value == "forgot"
            if (isForgotPassword) {
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .clickable {
                            // Clears usernameState and passwordState, then returns to login, the
                            // same reset both tab callbacks perform. usernameValueState, which the
                            // username field displays, is left unchanged here.
                            usernameState.value = ""
                            passwordState.value = ""
                            screenMode.value = "login"
                        }
                        .padding(horizontal = 2.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon has no content description, so the text beside it is what labels
                    // the clickable row.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = LinkColor
                    )
                    Spacer(Modifier.size(6.dp))
                    Text(
                        text = localizedString("link_back_to_login", "Retour à la connexion"),
                        color = LinkColor,
                        style = LinkTextStyle
                    )
                }
                Spacer(Modifier.height(10.dp))
                Text(
                    text = localizedString(
                        "backup_code_recovery_hint",
                        "Utilise un code de secours enregistré lors de l\u2019activation de la double authentification. Chaque code ne peut servir qu\u2019une fois."
                    ),
                    color = MutedTextColor,
                    style = BodyTextStyle
                )
                Spacer(Modifier.height(12.dp))
            } else {
                // registerMode is true only for "register", so "login" and any unrecognised mode
                // show the login tab as selected.
                AuthModeTabs(
                    registerMode = screenMode.value == "register",
                    onLogin = {
                        usernameState.value = ""
                        passwordState.value = ""
                        screenMode.value = "login"
                    },
                    onRegister = {
                        usernameState.value = ""
                        passwordState.value = ""
                        screenMode.value = "register"
                    }
                )
                Spacer(Modifier.height(16.dp))
            }
            // The username field appears in every mode, bound to usernameValueState. usernameError
            // and the minimum length of 6 are passed through to AuthInputField.
            AuthInputField(
                value = usernameValueState.value,
                onValueChange = { usernameValueState.value = it },
                label = localizedString("username", "Pseudo"),
                errorMessage = usernameError,
                minLength = 6
            )
            // Keyed on the mode string, so a mode change cross-fades the old and new AuthFields.
            // The lambda's mode is each content's own target value, so during the fade the
            // outgoing content keeps rendering its previous mode's fields rather than reading
            // screenMode.value.
            AnimatedContent(
                targetState = screenMode.value,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = "auth-fields"
            ) { mode ->
                AuthFields(
                    mode,
                    hint,
                    confirmState,
                    label,
                    passwordState,
                    placeholder,
                    isBusy,
                    usernameState,
                    theme,
                    screenMode,
                    usernameValueState,
                    onSubmit,
                    codeState,
                    onSubmitAction,
                    backupCodeState,
                    passwordVisibleState,
                    onRecoverAction,
                    backupCode,
                    recoveryEmail,
                    modeState
                )
            }
            // A null, empty or whitespace-only message hides the banner. Otherwise the message
            // passes through localizedMessage and is shown full width on the error background.
            if (!errorMessage.isNullOrBlank()) {
                Text(
                    text = localizedMessage(errorMessage),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(ErrorBackgroundColor)
                        .padding(10.dp),
                    color = ErrorTextColor,
                    textAlign = TextAlign.Center,
                    style = BodyTextStyle
                )
            }
            Spacer(Modifier.height(16.dp))

            // A local function so the Button can take a reference to it. Each call hands the
            // isBusy value from this composition, the focus manager, the three callbacks and the
            // state holders to submitAuthForm.
            fun submit() {
                submitAuthForm(
                    isBusy,
                    theme,
                    onSubmit,
                    onSubmitAction,
                    onRecoverAction,
                    usernameState,
                    screenMode,
                    usernameValueState,
                    confirmState,
                    codeState,
                    passwordState,
                    backupCodeState,
                    passwordVisibleState
                )
            }
            // The transparent container and zero content padding leave the button's look to
            // AuthSubmitLabel, which receives the current mode and busy flag.
            Button(
                onClick = ::submit,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(54.dp),
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                contentPadding = PaddingValues(0.dp)
            ) {
                AuthSubmitLabel(screenMode.value, isBusy)
            }
            // Only register mode shows the terms footer. Its two lambdas call openTermsOfService
            // and openPrivacyPolicy with the caller's Context.
            if (screenMode.value == "register") {
                Spacer(Modifier.height(12.dp))
                TermsFooter(
                    { openTermsOfService(context) },
                    { openPrivacyPolicy(context) }
                )
            }
        }
    }
}
