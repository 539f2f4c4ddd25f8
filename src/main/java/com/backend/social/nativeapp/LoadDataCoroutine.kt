/*
 * Runs FetchFounderStatus on the IO dispatcher; LoadDataCoroutine wraps that call as a block that
 * casts the result to FounderStatus.
 */
package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadData(client: BackendClient): Any? = withContext(Dispatchers.IO) { FetchFounderStatus(client).run() }

/** [loadData] as the block that [LoadDataCoroutine2] runs. */
fun LoadDataCoroutine(client: BackendClient): suspend () -> FounderStatus = { loadData(client) as FounderStatus }
