/*
 * Calls leaveRandomChat on Dispatchers.IO and discards its result.
 */
package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun startupRefresh(client: BackendClient) { withContext(Dispatchers.IO) { leaveRandomChat(client) } }
