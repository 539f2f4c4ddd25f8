/*
 * Builds the sign-in screen with Jetpack Compose: AuthForm switches among login, register and
 * password-reset modes, held as a string in saveable state, and draws its inputs with the shared
 * AuthInputField and PasswordField, styled by authFieldColors. Field hints are recomputed from the
 * states on each recomposition, and the required-field hints appear only once showErrors is set,
 * which submit does on the first attempt. submit then checks the mode's rules and calls the
 * matching callback only when they pass, while resetFields switches mode and clears the
 * confirmation. A date picker dialog is the only writer of the birth date, and submitAuthForm does
 * a similar dispatch for callers that pass their own states.
 */
@file:JvmName("AuthComponentsKt")

package app.auth

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.backend.social.nativeapp.NativeColors
import com.backend.social.nativeapp.TextStyles
import com.backend.social.nativeapp.translate
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.flow.drop

/**
 * Single-line outlined field whose hint also sets the error state: any non-null hint is shown
 * under the field and marks it as in error, while null shows nothing.
 */
@Composable
fun AuthInputField(
    value: String,
    onChange: (String) -> Unit,
    label: String,
    hint: String?,
    imeAction: ImeAction = ImeAction.Next,
    readOnly: Boolean = false,
    onClick: (() -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    shape: Shape = RoundedCornerShape(16.dp),
) {
    // The bottom padding on the wrapper spaces stacked fields, and it gives the tap overlay a
    // parent to match.
    Box(modifier = Modifier.padding(bottom = 10.dp)) {
        OutlinedTextField(
            value = value,
            onValueChange = onChange,
            modifier = Modifier.fillMaxWidth(),
            readOnly = readOnly,
            label = { Text(label) },
            trailingIcon = trailing,
            supportingText = hint?.let { { Text(it) } },
            isError = hint != null,
            keyboardOptions = KeyboardOptions(imeAction = imeAction),
            singleLine = true,
            shape = shape,
            colors = authFieldColors(),
        )
        // Overlay that catches taps on the whole field, e.g. to open a picker for read-only fields.
        if (onClick != null) {
            // Declared after the field, so it lies on top of it and takes the taps.
            // matchParentSize covers the field and its hint text, which is why the read-only birth
            // date opens the picker instead of focusing the field.
            Box(modifier = Modifier.matchParentSize().clickable(onClick = onClick))
        }
    }
}

/** [AuthInputField] drawn in [shape], without a trailing slot (as MessageFieldComposable calls it). */
@Composable
@JvmName("AuthInputField")
fun AuthInputField(
    value: String,
    onChange: (String) -> Unit,
    label: String,
    hint: String?,
    imeAction: ImeAction = ImeAction.Next,
    readOnly: Boolean = false,
    onClick: (() -> Unit)? = null,
    shape: Shape,
) = AuthInputField(value, onChange, label, hint, imeAction, readOnly, onClick, null, shape)

/**
 * Two equal-width tabs on a gray track: the first is login and is selected when isRegister is
 * false, the second is register.
 */
@Composable
fun AuthModeTabs(isRegister: Boolean, onLogin: () -> Unit, onRegister: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(NativeColors.PaletteGray5)
            .padding(4.dp),
    ) {
        // The list order must match the index test below, because index 0 is wired to onLogin and
        // every other index to onRegister.
        listOf(translate("login_btn", "Connexion") to !isRegister, translate("register_btn", "Inscription") to isRegister).forEachIndexed { index, tab ->
            val (label, selected) = tab
            // The click has no ripple, since indication is null, so the only sign of selection is
            // the background and text color.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(11.dp))
                    .background(if (selected) NativeColors.SelectedTabBackground else Color.Transparent)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = if (index == 0) onLogin else onRegister,
                    )
                    .padding(vertical = 11.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    label,
                    color = if (selected) NativeColors.PaletteBlue5 else NativeColors.PaletteGray1,
                    fontWeight = FontWeight.SemiBold,
                    style = TextStyles.TitleStyle,
                )
            }
        }
    }
}

/**
 * Legal notice with two underlined links; this composable draws them, and the callbacks decide
 * where each one goes.
 */
@Composable
fun TermsFooter(onTermsClick: () -> Unit, onPrivacyClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            translate("mobile_legal_accept_prefix", "En cr\u00e9ant un compte, tu acceptes :"),
            color = NativeColors.PaletteGray1,
            textAlign = TextAlign.Center,
            style = TextStyles.BodyStyle,
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Text(
                translate("error_404_terms", "Conditions d'utilisation"),
                modifier = Modifier.clickable(onClick = onTermsClick).padding(vertical = 4.dp),
                color = NativeColors.PaletteBlue1,
                textDecoration = TextDecoration.Underline,
                style = TextStyles.BodyStyle,
            )
            Text(
                translate("error_404_privacy", "Politique de confidentialit\u00e9"),
                modifier = Modifier.clickable(onClick = onPrivacyClick).padding(vertical = 4.dp),
                color = NativeColors.PaletteBlue1,
                textDecoration = TextDecoration.Underline,
                style = TextStyles.BodyStyle,
            )
        }
    }
}

/**
 * errorMessage is drawn under the fields, loading disables submission, and onClearError is invoked
 * whenever the user changes any form state. The mode strings "login", "register" and "forgot"
 * select the fields, the button text and the footer.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AuthForm(
    errorMessage: String?,
    loading: Boolean,
    onClearError: (() -> Unit)?,
    onLogin: (String, String) -> Unit,
    onRegister: (String, String, String) -> Unit,
    onForgotPassword: (String, String, String) -> Unit,
) {
    // Saveable state survives rotation, so the mode and every typed value are restored after a
    // configuration change.
    val mode = rememberSaveable { mutableStateOf("login") }
    val email = rememberSaveable { mutableStateOf("") }
    val password = rememberSaveable { mutableStateOf("") }
    val birthDate = rememberSaveable { mutableStateOf("") }
    val username = rememberSaveable { mutableStateOf("") }
    val newPassword = rememberSaveable { mutableStateOf("") }
    val confirm = rememberSaveable { mutableStateOf("") }
    val showErrors = rememberSaveable { mutableStateOf(false) }
    // Plain remember rather than rememberSaveable, so an open date picker is not reopened after a
    // configuration change.
    val showDatePicker = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current

    // Clears the previous server error as soon as the user edits the form.
    LaunchedEffect(Unit) {
        // Reads all seven states, so any edit or mode switch yields a new list and a new emission.
        // drop(1) skips the list produced on launch, so the error is not cleared before anything
        // changes.
        snapshotFlow {
            listOf(mode.value, email.value, password.value, birthDate.value, username.value, newPassword.value, confirm.value)
        }
            .drop(1)
            .collect { onClearError?.invoke() }
    }

    val minLengthMessage = translate("mobile_password_min_length", "8 caract\u00e8res minimum")
    val mismatchMessage = translate("alert_passwords_dont_match", "Les mots de passe ne correspondent pas.")
    val requiredMessage = translate("mobile_field_required", "Champ obligatoire")

    val emailError = validationError(showErrors, requiredMessage, email.value)
    // && binds tighter than ||, so register mode gives no hint when the field is empty before a
    // submit attempt, or when it has 8 or more characters. For example, typing "abc" shows the
    // minimum-length message at once, and an empty field after a submit attempt shows that same
    // message, not the required one.
    val passwordError = when (mode.value) {
        "register" -> if (!showErrors.value && password.value.isEmpty() || password.value.length >= 8) null else minLengthMessage
        else -> validationError(showErrors, requiredMessage, password.value)
    }
    // Same rule for the reset password; it is computed in every mode but shown only in forgot
    // mode.
    val newPasswordError = if (!showErrors.value && newPassword.value.isEmpty() || newPassword.value.length >= 8) null else minLengthMessage
    // The confirmation is compared with the password being set, which is newPassword when
    // resetting and password when registering.
    val comparedPassword = if (mode.value == "forgot") newPassword.value else password.value
    // A mismatch is reported while typing, before any submit. For example, password "abcdefgh"
    // with confirm "abc" gives the mismatch message, while a blank confirm after a submit attempt
    // gives the required message.
    val confirmError = if (confirm.value.isNotEmpty() && confirm.value != comparedPassword) {
        mismatchMessage
    } else if (showErrors.value && confirm.value.isBlank()) {
        requiredMessage
    } else {
        null
    }
    // The birth date is blank until the picker sets it, so after a failed submit this hint asks
    // the user to pick one.
    val birthDateError = validationError(showErrors, requiredMessage, birthDate.value)
    val usernameError = validationError(showErrors, requiredMessage, username.value)

    BoxWithConstraints(modifier = Modifier.fillMaxSize().background(NativeColors.ScreenBackground).imePadding()) {
        // Wider layouts, over 600dp, get double the side padding.
        val horizontalPadding = if (maxWidth > 600.dp) 48.dp else 24.dp
        // The password state is passed twice, as password and as backup code, because forgot mode
        // stores the code in that state. The wrapper also drops a registration silently while no
        // birth date is picked; the birth date hint then shows, because submit has set showErrors.
        val submitForm: () -> Unit = {
            // submit hands a registration on as (email, user name, password); onRegister takes the user
            // name, the picked birth date and the password.
            submit(loading, focusManager, onLogin, { _, name, pass -> if (birthDate.value.isNotBlank()) onRegister(name, birthDate.value, pass) }, onForgotPassword, showErrors, mode, email, password, username, confirm, password, newPassword)
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = horizontalPadding, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The tabs are hidden while resetting; the text button at the bottom is the way back
            // to login.
            if (mode.value != "forgot") {
                AuthModeTabs(
                    isRegister = mode.value == "register",
                    onLogin = { resetFields(showErrors, confirm, mode, "login") },
                    onRegister = { resetFields(showErrors, confirm, mode, "register") },
                )
            }
            // Email is shown in every mode and is required by submit in all three.
            AuthInputField(value = email.value, onChange = { email.value = it }, label = translate("mobile_email", "Email"), hint = emailError)
            when (mode.value) {
                "register" -> {
                    AuthInputField(value = username.value, onChange = { username.value = it }, label = translate("mobile_username", "Nom d'utilisateur"), hint = usernameError)
                    // onChange does nothing, so the picker dialog is the only thing that writes
                    // this value.
                    AuthInputField(value = birthDate.value, onChange = {}, label = translate("mobile_birth_date", "Date de naissance"), hint = birthDateError, readOnly = true, onClick = { showDatePicker.value = true })
                    // With ImeAction.Next, the keyboard moves focus down; onDone fires only from
                    // the Done action, which this field does not offer.
                    PasswordField(label = translate("mobile_password", "Mot de passe"), value = password.value, onChange = { password.value = it }, hint = passwordError, imeAction = ImeAction.Next, onDone = submitForm)
                    PasswordField(label = translate("mobile_confirm_password", "Confirmer"), value = confirm.value, onChange = { confirm.value = it }, hint = confirmError, imeAction = ImeAction.Done, onDone = submitForm)
                }
                "forgot" -> {
                    // In forgot mode the backup code lives in the password state, and its hint
                    // follows the required-only rule because the mode is not register.
                    AuthInputField(value = password.value, onChange = { password.value = it }, label = translate("mobile_backup_code", "Code de secours"), hint = passwordError)
                    PasswordField(label = translate("mobile_new_password", "Nouveau mot de passe"), value = newPassword.value, onChange = { newPassword.value = it }, hint = newPasswordError, imeAction = ImeAction.Next, onDone = submitForm)
                    PasswordField(label = translate("mobile_confirm_password", "Confirmer"), value = confirm.value, onChange = { confirm.value = it }, hint = confirmError, imeAction = ImeAction.Done, onDone = submitForm)
                }
                else -> PasswordField(label = translate("mobile_password", "Mot de passe"), value = password.value, onChange = { password.value = it }, hint = passwordError, imeAction = ImeAction.Done, onDone = submitForm)
            }
            // The server error stays visible until the snapshotFlow effect clears it on the next
            // edit.
            errorMessage?.let { Text(it, color = NativeColors.ErrorText, style = TextStyles.BodyStyle) }
            // Disabled while loading; submit also returns early for the keyboard Done path, which
            // does not go through this button.
            Button(onClick = submitForm, enabled = !loading, modifier = Modifier.fillMaxWidth()) {
                Text(if (loading) translate("mobile_loading", "Chargement") else when (mode.value) { "forgot" -> translate("alert_reset_password_title", "Réinitialiser le mot de passe"); "register" -> translate("mobile_create_account", "Créer mon compte natif"); else -> translate("login_btn", "Connexion") })
            }
            // Login offers the reset link, forgot offers the way back, and register shows the
            // legal links.
            when (mode.value) {
                "login" -> TextButton(onClick = { resetFields(showErrors, confirm, mode, "forgot") }) { Text(translate("mobile_forgot_password", "Mot de passe oubli\u00e9 ?")) }
                "forgot" -> TextButton(onClick = { resetFields(showErrors, confirm, mode, "login") }) { Text(translate("login_btn", "Connexion")) }
                else -> TermsFooter(onTermsClick = { openWebsite(context, "/terms") }, onPrivacyClick = { openWebsite(context, "/privacy") })
            }
        }
    }

    // The birth date picker, shown only while the flag is set, so each opening builds a fresh
    // picker state from the current birth date.
    if (showDatePicker.value) {
        // Latest allowed birth date: users must be at least 16; the picker offers no later day.
        val latestDate = LocalDate.now().minusYears(16L)
        // Starts at the stored date if it parses as ISO, and otherwise 21 years back, 5 years
        // before the latest allowed day.
        val initialDate = birthDate.value.takeUnless { it.isBlank() }
            ?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
            ?: latestDate.minusYears(5L)
        // The Material date picker works in UTC milliseconds, so UTC midnight keeps the same
        // calendar day.
        val initialMillis = initialDate.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
        val datePickerState = rememberDatePickerState(
            initialSelectedDateMillis = initialMillis,
            initialDisplayedMonthMillis = initialMillis,
            yearRange = 1900..latestDate.year,
            selectableDates = object : SelectableDates {
                // A day is selectable unless it falls after latestDate. For example, one day past
                // the day exactly 16 years ago is greyed out.
                override fun isSelectableDate(utcTimeMillis: Long) =
                    !Instant.ofEpochMilli(utcTimeMillis).atZone(ZoneOffset.UTC).toLocalDate().isAfter(latestDate)
            },
        )
        // Dismissing or cancelling closes the dialog and keeps the previous birth date.
        DatePickerDialog(
            onDismissRequest = { showDatePicker.value = false },
            confirmButton = {
                TextButton(onClick = {
                    datePickerState.selectedDateMillis?.let {
                        // LocalDate.toString gives yyyy-MM-dd, which LocalDate.parse above reads
                        // back when the picker is reopened.
                        birthDate.value = Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate().toString()
                    }
                    showDatePicker.value = false
                }) { Text("OK") }
            },
            dismissButton = {
                TextButton(onClick = { showDatePicker.value = false }) { Text("Annuler") }
            },
        ) {
            DatePicker(state = datePickerState)
        }
    }
}

/**
 * Writes the flag through the state, so any composable that reads it recomposes.
 */
fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/** Java name of [setFlag]. */
fun assignBoolean(state: MutableState<Boolean>, value: Boolean) = setFlag(state, value)

/**
 * The required message appears only after a submit attempt, and whitespace counts as blank. For
 * example, "  " with showErrors set returns message, while the same text before any submit returns
 * null.
 */
fun validationError(showErrors: MutableState<Boolean>, message: String, value: String): String? =
    if (showErrors.value && value.isBlank()) message else null

/**
 * Password input with a show/hide toggle, using the same error-from-hint rule and colors as
 * AuthInputField; Next moves focus down and Done runs onDone.
 */
@Composable
@JvmName("PasswordField")
fun PasswordField(label: String, value: String, onChange: (String) -> Unit, hint: String?, imeAction: ImeAction, onDone: () -> Unit) {
    // Keyed by label, so a field whose label changes starts hidden again.
    val passwordVisible = rememberSaveable(label) { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    OutlinedTextField(
        value = value,
        onValueChange = { onChange(it) },
        modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp),
        label = { Text(label) },
        trailingIcon = { IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) { Icon(if (passwordVisible.value) Icons.Outlined.VisibilityOff else Icons.Outlined.Visibility, null) } },
        supportingText = hint?.let { { Text(it) } },
        isError = hint != null,
        visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = imeAction),
        keyboardActions = KeyboardActions(onDone = { onDone() }, onNext = { focusManager.moveFocus(FocusDirection.Down) }),
        singleLine = true,
        shape = RoundedCornerShape(16.dp),
        colors = authFieldColors(),
    )
}

/**
 * Shared submit for AuthForm: it checks the current mode's rules and calls at most one callback.
 */
fun submit(
    loading: Boolean,
    focusManager: FocusManager,
    onLogin: (String, String) -> Unit,
    onRegister: (String, String, String) -> Unit,
    onForgotPassword: (String, String, String) -> Unit,
    showErrors: MutableState<Boolean>,
    mode: MutableState<String>,
    email: MutableState<String>,
    password: MutableState<String>,
    username: MutableState<String>,
    confirm: MutableState<String>,
    backupCode: MutableState<String>,
    newPassword: MutableState<String>,
) {
    // Guards against double submission while a request is in flight.
    if (loading) return
    // From here on, blank required fields show their hints, even when nothing is sent.
    showErrors.value = true
    focusManager.clearFocus()
    // A mode string other than the three handled sends nothing.
    when (mode.value) {
        "login" -> if (email.value.isNotBlank() && password.value.isNotBlank()) {
            // The email is trimmed before sending, but passwords are sent exactly as typed.
            onLogin(email.value.trim(), password.value)
        }
        "register" -> if (email.value.isNotBlank() && username.value.isNotBlank() && password.value.length >= 8 && password.value == confirm.value) {
            // The birth date is not checked here; AuthForm's wrapper drops the call when it is
            // blank.
            onRegister(email.value.trim(), username.value, password.value)
        }
        "forgot" -> if (email.value.isNotBlank() && backupCode.value.isNotBlank() && newPassword.value.length >= 8 && newPassword.value == confirm.value) {
            // The backup code is trimmed, but the new password is not.
            onForgotPassword(email.value.trim(), backupCode.value.trim(), newPassword.value)
        }
    }
}

/**
 * Submit of AuthScreenContent2. Ignored while [isLoading]; otherwise focus and the old error are
 * cleared and the current mode decides what is sent. Register and forgot send only when the
 * confirmation matches the password being set.
 */
fun submitAuthForm(
    isLoading: Boolean,
    focusManager: FocusManager,
    onSubmit: (String, String) -> Unit,
    onRegister: (String, String, String) -> Unit,
    onForgotPassword: (String, String, String) -> Unit,
    errorState: MutableState<String>,
    modeState: MutableState<String>,
    usernameState: MutableState<String>,
    passwordState: MutableState<String>,
    birthDateState: MutableState<String>,
    confirmPasswordState: MutableState<String>,
    backupCodeState: MutableState<String>,
    newPasswordState: MutableState<String>,
) {
    if (isLoading) return
    focusManager.clearFocus()
    // The old error is cleared before dispatch, so a mismatched confirmation sends nothing and
    // leaves the error empty.
    errorState.value = ""
    // Any mode other than register and forgot logs in, with no blank or length checks;
    // usernameState is the first argument in all three calls.
    when (modeState.value) {
        "register" -> if (passwordState.value == confirmPasswordState.value) {
            onRegister(usernameState.value, birthDateState.value, passwordState.value)
        }
        "forgot" -> if (newPasswordState.value == confirmPasswordState.value) {
            onForgotPassword(usernameState.value, backupCodeState.value, newPasswordState.value)
        }
        else -> onSubmit(usernameState.value, passwordState.value)
    }
}

/**
 * Only the confirmation and the error flag are reset; email, password and the other fields keep
 * their text. For example, a password typed in login shows up as the backup code after switching
 * to forgot. The mode and confirm changes also trigger onClearError through AuthForm's
 * snapshotFlow.
 */
fun resetFields(showErrors: MutableState<Boolean>, confirm: MutableState<String>, mode: MutableState<String>, newMode: String) {
    showErrors.value = false
    confirm.value = ""
    mode.value = newMode
}

/**
 * Joins the site base and path with a single slash, by trimming any trailing slash from the base.
 * Any exception from startActivity, such as no app to open the link, is swallowed, so the tap then
 * does nothing.
 */
fun openWebsite(context: Context, path: String) {
    runCatching {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example".trimEnd('/') + path)))
    }
}

/**
 * Shared by AuthInputField and PasswordField. The container stays the same gray when focused,
 * unfocused or in error, so an error shows only through the border and the supporting text.
 */
@Composable
fun authFieldColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedTextColor = NativeColors.PaletteBlue5,
    unfocusedTextColor = NativeColors.PaletteBlue5,
    focusedContainerColor = NativeColors.PaletteGray5,
    unfocusedContainerColor = NativeColors.PaletteGray5,
    errorContainerColor = NativeColors.PaletteGray5,
    cursorColor = NativeColors.Accent,
    focusedBorderColor = NativeColors.Accent,
    unfocusedBorderColor = NativeColors.BorderColor,
    focusedLabelColor = NativeColors.MutedText,
    unfocusedLabelColor = NativeColors.MutedText,
    unfocusedPlaceholderColor = NativeColors.PaletteGray1,
    unfocusedSupportingTextColor = NativeColors.MutedText,
    errorSupportingTextColor = NativeColors.ErrorText,
)
