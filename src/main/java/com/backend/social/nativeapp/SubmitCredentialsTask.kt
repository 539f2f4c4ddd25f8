package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * The confirm step of a security dialog as the block NativeCredentialsSubmitAction launches: its
 * arguments are securityActionTask's, in the same order (the action, the client, the status and
 * account callbacks, the completion callback, then the dialog's states and the scope), with a
 * trailing continuation slot that is unused. The states are held untyped by the caller.
 */
@Suppress("UNCHECKED_CAST")
internal fun SubmitCredentialsTask(
    action: String,
    api: BackendClient,
    onStatus: (String) -> Unit,
    onResult: Function1<*, *>,
    onComplete: () -> Unit,
    loading: MutableState<*>,
    statusMessage: MutableState<*>,
    code: MutableState<*>,
    setupSecret: MutableState<*>,
    errorMessage: MutableState<*>,
    input: MutableState<*>,
    password: MutableState<*>,
    newPassword: MutableState<*>,
    token: MutableState<*>,
    deviceFlag: MutableState<*>,
    scope: CoroutineScope,
    sessionState: MutableState<*>,
    passwordState: MutableState<*>,
    continuation: Any?,
): suspend CoroutineScope.() -> Unit = {
    securityActionTask(
        action,
        api,
        onStatus,
        onResult as (NativeConnectionSnapshot) -> Unit,
        onComplete,
        loading as MutableState<Boolean>,
        statusMessage as MutableState<ActionFeedback?>,
        code as MutableState<String>,
        setupSecret as MutableState<NativeTwoFactorSetup?>,
        errorMessage as MutableState<String>,
        input as MutableState<String>,
        password as MutableState<String>,
        newPassword as MutableState<String>,
        token as MutableState<String?>,
        deviceFlag as MutableState<Boolean>,
        scope,
        sessionState as MutableState<NativeSession?>,
        passwordState as MutableState<String>,
    )
}
