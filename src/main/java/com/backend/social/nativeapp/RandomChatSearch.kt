package com.backend.social.nativeapp

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

// Random chat: POST /random-chat/join enters the queue (leaving out the contacts already met) and
// answers like GET /random-chat/status, which SessionConnector then polls every two seconds until a
// match; POST /random-chat/cancel leaves the queue.

/** A match was found: [MatchedContact.contact] is the other person. */
typealias MatchedStatus = MatchedContact

/** Still in the queue: [MatchStatus.Waiting.waiting] people are waiting. */
typealias WaitingStatus = MatchStatus.Waiting

/** No match is possible (private messages off, or the service refused). */
data object NoMatchStatus : MatchStatus

/** The last join failed, so the state is unknown: SessionConnector joins again after its delay. */
data object MatchStatusUnknown : MatchStatus

/**
 * Joins the random-chat queue, leaving out the contacts already met (SeenMessageIds): the
 * coroutine InitialLoadCoroutine runs on Dispatchers.IO.
 */
class JoinRandomChatCoroutine(
    private val client: BackendClient,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> MatchStatus {
    override suspend fun invoke(scope: CoroutineScope): MatchStatus {
        val body = JSONObject().put("exclude", JSONArray(SeenMessageIds.ids.map { it.toString() })).toString()
        val response = client.requestWithRefresh("POST", "/random-chat/join", body)
        client.throwOnError(response)
        return client.matchStatus(JSONObject(response.body))
    }
}

/** The first join of a search. */
suspend fun initialLoad(client: BackendClient): MatchStatus = InitialLoadCoroutine(client)() as MatchStatus

/** Joins again when the state was lost (SessionConnector's MatchStatusUnknown). */
suspend fun clearSession(client: BackendClient): MatchStatus = initialLoad(client)

/** One poll of the search: GET /random-chat/status. */
suspend fun loadProfile(client: BackendClient): MatchStatus = randomChatStatus(client)

/** Reloads the signed-in account (GET /get-profile), e.g. after 2FA was enabled. */
@JvmName("reloadAccount")
suspend fun BackendClient.loadProfile(): NativeAccount = fetchUserProfile()

/** Leaves the random-chat queue. */
suspend fun cancelRandomChatSearch(client: BackendClient) {
    withContext(Dispatchers.IO) { client.throwOnError(client.requestWithRefresh("POST", "/random-chat/cancel", "{}")) }
}

/** Leaving random chat at start-up is the same cancel. */
suspend fun leaveRandomChat(client: BackendClient) = cancelRandomChatSearch(client)

/** BackendClient.cancelRandomChatSearch's background cancel; a failure is ignored. */
internal fun launchRandomChatCancel(client: BackendClient) {
    CoroutineScope(Dispatchers.IO).launch { runCatching { cancelRandomChatSearch(client) } }
}

/** The status parse RandomChatStatus.kt calls through the client's class. */
fun BackendClient.Companion.parseMatchStatus(client: BackendClient, payload: JSONObject): MatchStatus = client.matchStatus(payload)
