@file:JvmName("AuthStatusScreensKt")

package com.backend.social.nativeapp

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.WifiOff
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.AuthForm
import app.auth.OnboardingScreen
import app.auth.settingsScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

val defaultFlags: Int = 0

// The signed-out state, which ResetStateAction and ViewModelCollectSuspend publish.
@JvmField
val `$idleState`: Any = LoadState.Connected

val textColor: Color = ColorPalette.secondaryText

@Composable
fun ObserveSessions(client: BackendClient) {
    val appContext = LocalContext.current.applicationContext
    // The start flow's state: LoadState, TwoFactorCredentials (the 2FA step) or ReadyState. The
    // coroutines that write it declare it under different types, hence the casts below.
    val screen = remember { mutableStateOf<Any?>(LoadState.Loading) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // The bottom inset is greater than zero only while the soft keyboard is on screen, and reading
    // it recomposes on every change.
    val imeVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    val focusManager = LocalFocusManager.current
    val keyboardShown = remember { mutableStateOf(false) }

    // Drop focus once the keyboard has been closed
    LaunchedEffect(imeVisible) {
        // keyboardShown records that the keyboard was actually open, so the first composition with
        // no keyboard does not clear focus; only a shown-then-hidden transition does.
        if (imeVisible) {
            keyboardShown.value = true
        } else if (keyboardShown.value) {
            keyboardShown.value = false
            focusManager.clearFocus()
        }
    }

    // Once per entry into composition: with stored session cookies the bootstrap is fetched,
    // otherwise the auth form shows.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit, block = ViewModelCollectSuspend(client, scope, screen, null) as suspend CoroutineScope.() -> Unit)

    @Suppress("UNCHECKED_CAST")
    val loadState = screen as MutableState<LoadState?>
    Surface(modifier = Modifier.fillMaxSize(), color = ColorPalette.background) {
        when (val current = screen.value) {
            LoadState.Connected -> AuthForm(
                errorMessage = errorMessage.value,
                loading = busy.value,
                onClearError = { errorMessage.value = null },
                onLogin = { username, password ->
                    scope.launch {
                        errorMessage.value = null
                        busy.value = true
                        try {
                            val login = client.loginSession(username, password)
                            // A 2FA account first asks for the code; the others load the bootstrap.
                            screen.value = if (login.requiresTwoFactor) TwoFactorCredentials(login.username, login.tfaToken) else ReadyState(client.fetchContacts())
                        } catch (error: Exception) {
                            errorMessage.value = error.message ?: "Connexion impossible"
                        } finally {
                            busy.value = false
                        }
                    }
                },
                onRegister = RegistrationAction(scope, client, appContext, errorMessage, busy, busy, screen),
                onForgotPassword = PasswordResetLauncher(scope, client, errorMessage, busy, screen),
            )
            is TwoFactorCredentials -> TwoFactorCodeContent(
                title = StringResources.translate("Vérification en deux étapes"),
                subtitle = errorMessage.value,
                onCodeChange = { errorMessage.value = null },
                onSubmit = { code ->
                    if (!busy.value) {
                        busy.value = true
                        scope.launch {
                            submitTwoFactorCode(client, current, code, errorMessage, loadState)
                            busy.value = false
                        }
                    }
                },
                onDismiss = { ResetStateAction(client, screen, 0).invoke() }
            )
            is ReadyState -> ReadyContent(client, current.bootstrap, onLogout = {
                scope.launch {
                    // The server is told first; the local session is cleared either way.
                    runCatching { withContext(Dispatchers.IO) { LogoutJob(client)(this) } }
                    ResetStateAction(client, screen, 1).invoke()
                }
            })
            is LoadState.Failure -> ConnectionInterruptedContent(
                connectionDetail = current.message,
                onRetry = {
                    if (!busy.value) {
                        busy.value = true
                        scope.launch {
                            @Suppress("UNCHECKED_CAST")
                            fetchStateCoroutine(client, screen as MutableState<LoadState>)
                            busy.value = false
                        }
                    }
                },
                // "Changer de compte": the stored session is dropped and the auth form shows.
                onCancelSession = { ResetStateAction(client, screen, 0).invoke() }
            )
            else -> LoadingIndicator()
        }
    }
}

/**
 * After sign-in: the onboarding carousel until it has been seen once on this device
 * (native_preferences/onboarding_seen), then the main shell with the mode picked there.
 */
@Composable
private fun ReadyContent(client: BackendClient, bootstrap: NativeBootstrap, onLogout: () -> Unit) {
    val context = LocalContext.current
    val onboardingSeen = remember {
        mutableStateOf<Boolean?>(context.getSharedPreferences("native_preferences", Context.MODE_PRIVATE).getBoolean("onboarding_seen", false))
    }
    val chosenMode = remember { mutableStateOf(ChatMode.None) }
    if (onboardingSeen.value != true) {
        // The last page's cards pass "random", "general" or "invite"; skipping passes null. As in
        // NativeUiCallbacks, the choice is kept and onboarding is marked as seen.
        OnboardingScreen { choice ->
            chosenMode.value = chatModeForOnboardingChoice(choice)
            context.getSharedPreferences("native_preferences", Context.MODE_PRIVATE).edit().putBoolean("onboarding_seen", true).apply()
            onboardingSeen.value = true
        }
    } else {
        settingsScreen(client, bootstrap, onLogout, chosenMode.value, true)
    }
}

@Composable
fun AppThemeContent(content: @Composable () -> Unit) {
    // The dark scheme maps the app palette onto Material roles, so components that take their
    // colors from the theme follow it.
    val colors = darkColorScheme(
        primary = ColorPalette.accent,
        onPrimary = Color.White,
        background = ColorPalette.background,
        onBackground = ColorPalette.primaryText,
        surface = ColorPalette.surface,
        onSurface = ColorPalette.primaryText,
        surfaceVariant = ColorPalette.surfaceVariant,
        onSurfaceVariant = ColorPalette.secondaryText
    )
    MaterialTheme(colorScheme = colors, typography = ColorPalette.typography, content = content)
}

@Composable
fun ConnectionInterruptedContent(
    connectionDetail: String,
    onRetry: () -> Unit,
    onCancelSession: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(28.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = Icons.Outlined.WifiOff,
            contentDescription = null,
            modifier = Modifier.size(42.dp),
            tint = ColorPalette.accent
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = StringResources.translateWithFallback("mobile_connection_interrupted_title", "Connexion interrompue"),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The detail string is passed to translate as a key, not shown as is.
        Text(text = StringResources.translate(connectionDetail), color = ColorPalette.secondaryText)
        Spacer(modifier = Modifier.height(24.dp))
        Button(
            onClick = onRetry,
            colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.accent)
        ) {
            Text(StringResources.translate("Réessayer"))
        }
        TextButton(onClick = onCancelSession) {
            Text(StringResources.translate("Annuler"))
        }
    }
}

@Composable
fun LoadingIndicator() {
    Column(
        modifier = Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = 2131165264),
            contentDescription = null,
            modifier = Modifier.size(84.dp).clip(RoundedCornerShape(22.dp)),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.height(26.dp))
        CircularProgressIndicator(color = ColorPalette.accent, strokeWidth = 3.dp)
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = StringResources.translateWithFallback("info_loading", "Chargement…"),
            color = ColorPalette.secondaryText
        )
    }
}

@Composable
fun TwoFactorCodeContent(
    title: String,
    subtitle: String?,
    onCodeChange: () -> Unit,
    onSubmit: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // rememberSaveable keeps the typed code and submit state across configuration changes such as
    // rotation.
    var code by rememberSaveable { mutableStateOf("") }
    var submitted by rememberSaveable { mutableStateOf(false) }

    // This runs on the first composition and after each change of code, so an error from an
    // earlier attempt is cleared on entry and on every edit.
    LaunchedEffect(code) {
        onCodeChange()
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = StringResources.translate("Vérification en deux étapes"),
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = StringResources.translateWithFallback(
                "confirmation_2fa_desc",
                "Saisissez votre code 2FA à 6 chiffres pour terminer cette action sensible."
            ),
            color = textColor
        )
        Spacer(modifier = Modifier.height(22.dp))
        OutlinedTextField(
            value = code,
            onValueChange = {
                code = it.filter { c -> c.isDigit() }.take(6)
                submitted = false
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(StringResources.translate("Code")) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            singleLine = true
        )
        // A message passed in from the caller takes precedence over the local format check.
        if (!subtitle.isNullOrBlank()) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(text = StringResources.translate(subtitle), color = ColorPalette.error)
        } else if (submitted && code.length != 6) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = StringResources.translateWithFallback("alert_invalid_code_format", "Format de code invalide."),
                color = ColorPalette.error
            )
        }
        Spacer(modifier = Modifier.height(22.dp))
        Button(
            onClick = {
                submitted = true
                if (code.length == 6) {
                    onSubmit(code)
                }
            },
            modifier = Modifier.fillMaxWidth().height(54.dp),
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.accent)
        ) {
            Text(StringResources.translate("Confirmer"))
        }
        TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) {
            Text(StringResources.translate("Annuler"))
        }
    }
}
