package com.backend.social.nativeapp

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The names ShareScreenContent mode 0 gives the start flow's screens and callbacks. The start flow
// itself (ObserveSessions in AuthStatusScreensKt) holds the same steps; here each name delegates.
// In mode 0, targetState holds the error message (String?), onSelect the busy flag and selectedState
// the LoadState / TwoFactorCredentials / ReadyState, as in ObserveSessions.

/** The onboarding choice (random, general, invite or none) that the main shell opens on. */
typealias ChatSection = ChatMode

/**
 * Clears the error message (kind 3 on the auth form, kind 4 when the 2FA code changes). The code
 * step calls it on entry too, and it comes back after each refused code: kind 4 keeps the
 * message until the code is edited.
 */
@Suppress("UNCHECKED_CAST")
fun InputStateAction(errorState: MutableState<*>, kind: Int): () -> Unit {
    var entered = kind != 4
    return { if (entered) (errorState as MutableState<String?>).value = null; entered = true }
}

/** The auth form's login: a 2FA account gets the code step, any other the bootstrap. */
@Suppress("UNUSED_PARAMETER")
class AuthSubmitCallback(
    private val scope: CoroutineScope,
    private val client: BackendClient,
    private val errorState: MutableState<*>,
    private val busyState: MutableState<Boolean>,
    private val screen: MutableState<*>,
    kind: Int,
) : (String, String) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(username: String, password: String) {
        val errorMessage = errorState as MutableState<String?>
        scope.launch {
            errorMessage.value = null
            busyState.value = true
            try {
                val login = client.loginSession(username, password)
                (screen as MutableState<Any?>).value =
                    if (login.requiresTwoFactor) TwoFactorCredentials(login.username, login.tfaToken) else ReadyState(client.fetchContacts())
            } catch (error: Exception) {
                errorMessage.value = error.message ?: "Connexion impossible"
            } finally {
                busyState.value = false
            }
        }
    }
}

/** The auth form's registration; onboardingState (the onboarding check) is RegistrationAction's success flag. */
@Suppress("UNCHECKED_CAST")
internal fun AuthContextCallback(
    scope: CoroutineScope, client: BackendClient, context: Context, errorState: MutableState<*>,
    busyState: MutableState<Boolean>, onboardingState: MutableState<Boolean>, screen: MutableState<*>,
) = RegistrationAction(scope, client, context, errorState as MutableState<String?>, busyState, onboardingState, screen as MutableState<Any?>)

/** The auth form's password reset. */
@Suppress("UNCHECKED_CAST")
fun AuthStateCallback(scope: CoroutineScope, client: BackendClient, errorState: MutableState<*>, busyState: MutableState<Boolean>, screen: MutableState<*>) =
    PasswordResetLauncher(scope, client, errorState as MutableState<String?>, busyState, screen as MutableState<Any?>)

/** Kind 0: submits the 2FA code of this step. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun FlowStepCallback(
    scope: CoroutineScope, client: BackendClient, step: TwoFactorCredentials, errorState: MutableState<*>, screen: MutableState<*>, kind: Int,
): (String) -> Unit = { code ->
    scope.launch { submitTwoFactorCode(client, step, code, errorState as MutableState<String?>, screen as MutableState<LoadState?>) }
}

/** The onboarding's end: the choice picks the section and onboarding is marked as seen, as NativeUiCallbacks does for a mode. */
fun FlowStepCallback(
    context: Context, sectionState: MutableState<ChatSection>, welcomeState: MutableState<Boolean>,
    onboardingDone: MutableState<Boolean>, checkOnboarding: MutableState<Boolean>,
): (String?) -> Unit = { choice ->
    val mode = chatModeForOnboardingChoice(choice)
    sectionState.value = mode
    // Random chat and invite open straight away, without the welcome.
    if (mode == ChatMode.RandomChat || mode == ChatMode.Invite) welcomeState.value = false
    context.getSharedPreferences("native_preferences", Context.MODE_PRIVATE).edit().putBoolean("onboarding_seen", true).apply()
    onboardingDone.value = true
    checkOnboarding.value = false
}
