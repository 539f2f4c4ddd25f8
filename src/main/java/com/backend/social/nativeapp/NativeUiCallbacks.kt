/*
 * Holds UI callbacks that update Compose state and call the chat and login clients: finishing a
 * two-factor login, choosing a chat mode, and sending GIFs into group or private chat.
 */
package com.backend.social.nativeapp

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun submitCode(
    scope: CoroutineScope,
    api: BackendClient,
    context: TwoFactorCredentials,
    error: androidx.compose.runtime.MutableState<String?>,
    busy: androidx.compose.runtime.MutableState<Boolean>,
    code: String,
) {
    // Runs the login in scope. busy is cleared in finally whatever the outcome, while only an
    // AppException sets error, to its message or an empty string.
    scope.launch {
        try { api.completeLogin(context, code, true) } catch (exception: AppException) { error.value = exception.message.orEmpty() } finally { busy.value = false }
    }
}

internal class NativeUiCallbacks(
    private val context: Context,
    private val onboardingSeen: androidx.compose.runtime.MutableState<Boolean?>,
    private val selectedMode: androidx.compose.runtime.MutableState<ChatMode?>,
    private val onProfileRefreshConsumed: androidx.compose.runtime.MutableState<Any>,
    private val immersiveMedia: androidx.compose.runtime.MutableState<Boolean>,
    ) : (ChatMode) -> Unit {
    /**
     * Choosing a mode also records onboarding as seen, both in the native_preferences store
     * through an asynchronous apply and in onboardingSeen, and resets onProfileRefreshConsumed to
     * false.
     */
    override fun invoke(mode: ChatMode) {
        selectedMode.value = mode
        if (mode == ChatMode.RandomChat || mode == ChatMode.Invite) { immersiveMedia.value = false }
        context.getSharedPreferences("native_preferences", Context.MODE_PRIVATE).edit().putBoolean("onboarding_seen", true).apply()
        onboardingSeen.value = true; onProfileRefreshConsumed.value = false
    }
}

private fun onGroupInput(
    groupClient: NativeGroupClient, vibration: NativeUiState, onFeedback: (String) -> Unit,
    pickerVisible: MutableState<Boolean>, replyToMessage: MutableState<NativeChatMessage?>,
    input: String,
) = submitGroupInput(groupClient, vibration, onFeedback, pickerVisible, replyToMessage, input)

internal fun sendGif(
    groupSocket: ChatSocketClient, vibration: NativeUiState, onFeedback: (String) -> Unit,
    replyTarget: androidx.compose.runtime.MutableState<Boolean>, replyToMessage: androidx.compose.runtime.MutableState<NativePrivateMessage?>,
    gifId: String,
) {
    replyTarget.value = false
    // A GIF is sent as the marker text [[gif:id]] with the reply's server id. The reply draft is
    // cleared only when the send reports success; otherwise it is kept, and the user gets a long
    // vibration and a message.
    if (groupSocket.sendMessage("[[gif:$gifId]]", replyToMessage.value?.serverMessageId)) replyToMessage.value = null
    else { vibration.vibrateLong(); onFeedback("Le GIF n'a pas été envoyé : le chat n'est pas connecté.") }
}

private fun sendChatGif(
    chatClient: NativeChatClient, vibration: NativeUiState, onFeedback: (String) -> Unit,
    pickerVisible: MutableState<Boolean>, replyToMessage: MutableState<NativeChatMessage?>,
    gifId: String,
) {
    // The picker closes before sending, even if the send then fails.
    pickerVisible.value = false
    if (chatClient.sendMessage("[[gif:$gifId]]", replyToMessage.value?.serverMessageId)) replyToMessage.value = null
    else { vibration.vibrateLong(); onFeedback("Le GIF n'a pas été envoyé : le chat n'est pas connecté.") }
}
