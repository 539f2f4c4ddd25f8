package app.auth

import androidx.compose.runtime.MutableState
import com.backend.social.nativeapp.BackendClient
import com.backend.social.nativeapp.NativeAccount
import com.backend.social.nativeapp.NativeNotification
import com.backend.social.nativeapp.loadConversations

/**
 * The main shell's refresh = loadConversations: own profile (GET /get-profile), notifications and
 * their unread count (GET /get-notifications), and whether a private conversation has an unread
 * message (the Private tab badge; settingsScreen calls that state "loading"). Both only ever store
 * non-null values, so the casts hold.
 */
@Suppress("UNCHECKED_CAST")
suspend fun refreshAccount(
    client: BackendClient,
    account: MutableState<NativeAccount>,
    notifications: MutableState<List<Any>>,
    unreadCount: MutableState<Int>,
    hasNewMessages: MutableState<Boolean>,
) = loadConversations(
    client,
    account as MutableState<NativeAccount?>,
    notifications as MutableState<List<NativeNotification>?>,
    unreadCount,
    hasNewMessages,
)
