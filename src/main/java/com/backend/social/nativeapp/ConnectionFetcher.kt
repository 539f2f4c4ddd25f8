package com.backend.social.nativeapp

private class ConnectionFetcher(private val client: BackendClient) {
    /**
     * Errors from fetchUserProfile reach the caller without being caught here.
     */
    suspend operator fun invoke() = client.fetchUserProfile()

}

// The fetch under the name SecurityActionTask calls it.
internal suspend fun connectionFetcher(client: BackendClient): NativeAccount = ConnectionFetcher(client)()
