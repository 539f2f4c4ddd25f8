package auth

import androidx.compose.runtime.Composable

/**
 * app.auth.AuthInputField in the shape AuthScreenContent2 calls it: [errorMessage] shows under the
 * field once something shorter than [minLength] is typed.
 */
@Composable
fun AuthInputField(value: String, onValueChange: (String) -> Unit, label: String, errorMessage: String, minLength: Int) =
    app.auth.AuthInputField(value, onValueChange, label, errorMessage.takeIf { it.isNotBlank() && value.isNotEmpty() && value.length < minLength })

/** app.auth.AuthModeTabs with the flag under the name AuthScreenContent2 passes it. */
@Composable
fun AuthModeTabs(registerMode: Boolean, onLogin: () -> Unit, onRegister: () -> Unit) =
    app.auth.AuthModeTabs(registerMode, onLogin, onRegister)
