/*
 * Runs the repository's setEphemeralTtl for a path and request id on the IO dispatcher and returns
 * its result.
 */
package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun nativeIoRequest(api: NativeApi, path: String, loadingRequestId: Int) =
    withContext(Dispatchers.IO) {
        NativeAppRepository(api).setEphemeralTtl(path, loadingRequestId)
    }
