/*
 * Refreshes the account, the notification list and the new-messages flag, one request after
 * another.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import app.auth.runCatchingSuspend
import java.util.Locale

suspend fun loadConversations(
    api: BackendClient,
    accountState: MutableState<NativeAccount?>,
    conversations: MutableState<List<NativeNotification>?>,
    unreadCount: MutableState<Int>,
    hasNewMessages: MutableState<Boolean>,
) {
    // Each request is wrapped on its own, so a failure leaves only its own state unchanged and the
    // next request still runs.
    runCatchingSuspend(InitSessionTask(api, null))
        .onSuccess { accountState.value = it }
    runCatchingSuspend(SessionSyncCoroutine(api, null))
        .onSuccess { next ->
            conversations.value = next
            unreadCount.value = next.count { !it.read }
        }
    runCatchingSuspend(LoadConversationListTask(api, null))
        .onSuccess {
            // A conversation counts as new only if it has a positive time, was last sent by
            // someone else and is newer than both the stored read time for that contact and the
            // baseline. For example, stored 100, baseline 150 and time 120 is not new. With no
            // preferences the answer is false.
            hasNewMessages.value = it.any { item ->
                val owner = item.contact
                val ts = item.timestamp
                val mine = item.lastFromMe
                if (ts <= 0L || mine) return@any false
                val p = ReadStateStore.preferences ?: return@any false
                val stateKey = owner.trim().lowercase(Locale.ROOT)
                ts > maxOf(p.getLong(stateKey, 0L), p.getLong("__baseline__", 0L))
            }
        }
}
