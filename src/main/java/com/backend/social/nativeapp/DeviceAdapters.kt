package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

/** One signed-in session of the account, under the name the device list and its actions give it. */
typealias ActiveSession = NativeSessionDevice

/**
 * The "log out every other session" button of the session list. The states are those the device
 * cards hand to ChatActionTask, in the same order: it closes the menu, marks the pending action
 * "logout_all" (no single session targeted) and clears the password, code, error and status, so the
 * confirm step starts empty. Mode 1 is the only one the list builds.
 */
class SessionActionLambda(
    private val menuOpen: MutableState<Any?>,
    private val pendingAction: MutableState<Any?>,
    private val pendingSessionId: MutableState<Any?>,
    private val passwordInput: MutableState<Any?>,
    private val codeInput: MutableState<Any?>,
    private val errorText: MutableState<Any?>,
    private val statusText: MutableState<Any?>,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        menuOpen.value = false
        pendingAction.value = "logout_all"
        pendingSessionId.value = ""
        passwordInput.value = ""
        codeInput.value = ""
        errorText.value = ""
        statusText.value = ""
    }
}

/**
 * The revoke action of a device card whose states are held untyped: the same steps as
 * ChatActionTask's revoke constructor. It closes the menu, marks this session for revoking and
 * clears earlier inputs and messages so the confirm step starts empty.
 */
fun ChatActionTask(
    device: ActiveSession,
    menuOpen: MutableState<*>,
    pendingAction: MutableState<*>,
    pendingSessionId: MutableState<*>,
    passwordInput: MutableState<*>,
    codeInput: MutableState<*>,
    errorText: MutableState<*>,
    statusText: MutableState<*>,
): () -> Unit = {
    @Suppress("UNCHECKED_CAST")
    fun <T> MutableState<*>.set(value: T) { (this as MutableState<T>).value = value }
    menuOpen.set(false)
    pendingAction.set("revoke")
    pendingSessionId.set(device.id)
    passwordInput.set("")
    codeInput.set("")
    errorText.set("")
    statusText.set("")
}
