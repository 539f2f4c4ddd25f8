package com.backend.social.nativeapp

import kotlinx.coroutines.coroutineScope

/** Marks the notifications read on the server, as MarkNotificationsReadCoroutine posts them. */
suspend fun BackendClient.markNotificationsRead(ids: List<Long>): Unit =
    coroutineScope { MarkNotificationsReadCoroutine(ids, this@markNotificationsRead)(this) }
