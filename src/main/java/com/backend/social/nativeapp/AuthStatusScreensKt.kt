/*
 * Composables for the sign-in start flow and its status screens. ObserveSessions owns the flow's
 * shared state holders, starts the session check once, and hands those holders to the content
 * lambda built by ShareScreenContent, which reads them as it draws. AppThemeContent wraps content
 * in a dark Material 3 scheme built from ColorPalette. LoadingIndicator,
 * ConnectionInterruptedContent and TwoFactorCodeContent are stateless screens apart from the 2FA
 * form's own input, and they report user actions only through their callback parameters.
 */
@file:JvmName("AuthStatusScreensKt")

package com.backend.social.nativeapp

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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

const val defaultFlags: Int = 0

// The signed-out state, which ResetStateAction and ViewModelCollectSuspend publish.
@JvmField
val `$idleState`: Any = LoadState.Connected

/**
 * A top-level val, so it holds whatever ColorPalette.secondaryText was when the file's static
 * state was first initialised; TwoFactorCodeContent uses it for its description text.
 */
val textColor: Color = ColorPalette.secondaryText

@Composable
fun ObserveSessions(client: BackendClient) {
    // The application context outlives the activity, and it is the context the remembered content
    // lambda keeps.
    val appContext = LocalContext.current.applicationContext
    // The start flow's state (LoadState, TwoFactorCredentials or ReadyState), the last error, the
    // busy flag and whether the Ready state first checks the onboarding and welcomes with the
    // invite dialog: ShareScreenContent's mode 0 draws from them. A registration turns the check on
    // (RegisterAccountCoroutine), the onboarding's end turns it off (NativeUiCallbacks).
    val modeState = remember { mutableStateOf<Any?>(LoadState.Loading) }
    val inputState = remember { mutableStateOf<String?>(null) }
    val busyState = remember { mutableStateOf(false) }
    val checkOnboarding = remember { mutableStateOf(false) }
    // Coroutines launched in this scope are cancelled when ObserveSessions leaves composition.
    val scope = rememberCoroutineScope()

    // The keyboard's bottom inset is measured in pixels and is 0 while the keyboard is hidden, so
    // this turns true while the keyboard is open. Each change to it restarts the effect below.
    val imeVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    val focusManager = LocalFocusManager.current
    // Records that the keyboard has been seen open. Focus is then cleared only when the keyboard
    // goes from open to closed, and not on the first composition, where imeVisible already starts
    // out false.
    val keyboardShown = remember { mutableStateOf(false) }

    // Drop focus once the keyboard has been closed
    LaunchedEffect(imeVisible) {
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
    LaunchedEffect(Unit, block = ViewModelCollectSuspend(client, scope, modeState, null) as suspend CoroutineScope.() -> Unit)

    Surface(modifier = Modifier.fillMaxSize(), color = ColorPalette.background) {
        // Keyed on scope and client, the lambda is built once and rebuilt only if one of them
        // changes. It gets the MutableState objects themselves rather than their values, so
        // reading them inside it still recomposes when the flow updates them.
        val content = remember(scope, client) {
            ShareScreenContent(scope, client, appContext, modeState, inputState, busyState, checkOnboarding)
        }
        content()
    }
}

@Composable
fun AppThemeContent(content: @Composable () -> Unit) {
    // Colour roles not set here keep darkColorScheme's defaults.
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
        // The icon is decorative (no content description), so screen readers announce only the
        // texts below.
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
        // Unlike the title, the detail has no fallback and goes straight through translate, as the
        // button labels do.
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
        // The image is cropped to fill the 84 dp square, and the clip then rounds that square's
        // corners at 22 dp; the modifier order puts the size before the clip.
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
    // Both values are rememberSaveable, so a half-typed code and the pressed flag survive
    // configuration changes.
    var code by rememberSaveable { mutableStateOf("") }
    var submitted by rememberSaveable { mutableStateOf(false) }

    // Runs on the first composition with the empty code, and again after every accepted edit. The
    // caller therefore gets one signal on entry and one for each change.
    LaunchedEffect(code) {
        onCodeChange()
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = title,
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
        // Non-digits are dropped and the rest is cut to 6, so pasting "12-34 567" keeps "1234567"
        // and then "123456". Any edit clears submitted, which hides the format error until the
        // next press.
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
        // An error passed in by the caller takes precedence. At most one error line shows, and the
        // local format check is hidden while subtitle has text.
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
        // submitted is set on every press, but onSubmit receives the code only when it has exactly
        // 6 digits. Since the field keeps digits alone, that means six digits.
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
        // Cancelling leaves the typed code and the flag as they are, and hands control to
        // onDismiss.
        TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) {
            Text(StringResources.translate("Annuler"))
        }
    }
}

// compose: the compiled form of [AppThemeContent] as ActionLambdaWithPermission calls it, the content
// a composable lambda instance (b0.a_2).
@Suppress("UNCHECKED_CAST")
fun AppThemeContent(content: Any, composer: androidx.compose.runtime.Composer, changed: Int) =
    P.n3.compose(composer) { AppThemeContent(content as @Composable () -> Unit) }
