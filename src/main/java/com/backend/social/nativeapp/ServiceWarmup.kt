/*
 * Runs fetchNotifications on Dispatchers.IO and returns its result.
 */
package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun serviceWarmup(client: BackendClient) = withContext(Dispatchers.IO) { fetchNotifications(client) }
