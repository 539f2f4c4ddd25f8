package com.backend.social.nativeapp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// ShareScreenContent mode 0's names for the start flow's screens (AuthStatusScreensKt) and for
// ResetStateAction.

@Composable
fun LoadingScreen() = LoadingIndicator()

@Composable
fun VerificationScreen(title: String, message: String?, onInputClear: () -> Unit, onSubmit: (String) -> Unit, onBack: () -> Unit) =
    TwoFactorCodeContent(title, message, onInputClear, onSubmit, onBack)

@Composable
fun ErrorScreen(message: String, onRetry: () -> Unit, onBack: () -> Unit) = ConnectionInterruptedContent(message, onRetry, onBack)

/** Leaves the 2FA step: the error is cleared and the auth form shows again. */
@Suppress("UNCHECKED_CAST")
fun VerificationBackCallback(client: BackendClient, errorState: MutableState<*>, screen: MutableState<*>, kind: Int): () -> Unit = {
    (errorState as MutableState<String?>).value = null
    ResetStateAction(client, screen, kind).invoke()
}

/** Kind 1 logs out from the main shell, kind 0 ("Changer de compte") leaves the error screen. */
fun ModeResetCallback(client: BackendClient, screen: MutableState<*>, kind: Int): () -> Unit = { ResetStateAction(client, screen, kind).invoke() }
