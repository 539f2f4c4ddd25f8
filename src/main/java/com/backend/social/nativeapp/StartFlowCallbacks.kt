package com.backend.social.nativeapp

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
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

/** The auth form's login runs ConnectionTask: a 2FA account gets the code step, any other the bootstrap. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun AuthSubmitCallback(
    scope: CoroutineScope, client: BackendClient, errorState: MutableState<*>, busyState: MutableState<Boolean>, screen: MutableState<*>, kind: Int,
): (String, String) -> Unit = { username, password ->
    scope.launch { ConnectionTask(client, username, password, errorState as MutableState<String?>, busyState, screen as MutableState<Any?>)(this) }
}

// ConnectionTask's names for the login step: the request, its answer and the two states it leads to.
typealias PendingState = TwoFactorCredentials
typealias ConnectedState = ReadyState

val NativeLoginResult.isPending get() = requiresTwoFactor
val NativeLoginResult.pendingId get() = username
val NativeLoginResult.pendingDetail get() = tfaToken

/** The bootstrap of the signed-in account, as ConnectionTask names it. */
suspend fun BackendClient.fetchProfile(): NativeBootstrap = fetchContacts()

/** The login request as ConnectionTask runs it on the IO dispatcher (the first argument is the unused completion). */
@Suppress("UNUSED_PARAMETER")
class ConnectRequest(completion: Continuation<*>?, private val client: BackendClient, private val username: String, private val password: String) :
    suspend (CoroutineScope) -> NativeLoginResult {
    override suspend fun invoke(scope: CoroutineScope) = client.loginSession(username, password)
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

/** The onboarding's end: NativeUiCallbacks with the mode the choice names (section, welcome, onboarding seen, check done). */
@Suppress("UNCHECKED_CAST")
fun FlowStepCallback(
    context: Context, sectionState: MutableState<ChatSection>, welcomeState: MutableState<Boolean>,
    onboardingDone: MutableState<Boolean>, checkOnboarding: MutableState<Boolean>,
): (String?) -> Unit {
    val onMode = NativeUiCallbacks(
        context, onboardingDone as MutableState<Boolean?>, sectionState as MutableState<ChatMode?>, checkOnboarding as MutableState<Any>, welcomeState,
    )
    return { choice -> onMode(chatModeForOnboardingChoice(choice)) }
}
