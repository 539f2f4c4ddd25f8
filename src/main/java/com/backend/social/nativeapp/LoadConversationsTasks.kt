package com.backend.social.nativeapp

/** The signed-in account (GET /get-profile), as the block loadConversations runs first. */
fun InitSessionTask(api: BackendClient, continuation: Any?): suspend () -> NativeAccount = { api.fetchUserProfile() }

/** The notifications (GET /get-notifications) that SessionSyncCoroutine reads off the main thread. */
internal suspend fun BackendClient.syncSession(): List<NativeNotification> = fetchNotificationsContinuation(this)

/** SessionSyncCoroutine as a block (the continuation slot is unused). */
@Suppress("UNCHECKED_CAST")
internal fun SessionSyncCoroutine(host: BackendClient, continuation: Any?): suspend () -> List<NativeNotification> =
    { SessionSyncCoroutine(host).run() as List<NativeNotification> }
