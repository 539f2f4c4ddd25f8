/*
 * Runs the FetchProfileCoroutine block built from the client and token on the IO dispatcher.
 */
package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchData(activationCode: BackendClient, token: String): Any? =
    withContext(Dispatchers.IO, FetchProfileCoroutine(activationCode, token, null))
