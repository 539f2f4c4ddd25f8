package com.backend.social.nativeapp

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * A linked account in the "Comptes liés" (connections) settings: [service] is the path name under
 * /api/connections (e.g. "lastfm") and [username] the linked account's name.
 */
data class ConnectionEntry(val service: String, val username: String)

/**
 * Run by ConnectionConfirmAction once the user confirms: unlinks [entry] by sending an empty
 * username to POST /api/connections/{service} (an empty username means unlink). The answer is not
 * read, and a failure is swallowed so it cannot crash the caller's scope.
 */
class ConnectionActionTask(
    private val client: BackendClient,
    private val entry: ConnectionEntry,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            withContext(Dispatchers.IO) {
                client.request("POST", "/api/connections/${entry.service}", JSONObject().put("username", "").toString())
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
    }
}
