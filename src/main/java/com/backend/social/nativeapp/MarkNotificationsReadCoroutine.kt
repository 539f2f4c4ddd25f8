/*
 * Sends the given notification ids to POST /notifications/read through requestWithRefresh, then
 * lets BackendClient.throwOnError turn an error response into a thrown exception.
 */
package com.backend.social.nativeapp

import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject

class MarkNotificationsReadCoroutine(
    private val ids: List<Long>,
    private val api: BackendClient
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Ids of zero or below are dropped first, so [5, 0, -2, 9] is sent as {"ids":[5,9]}; an
        // empty or all-dropped list still posts {"ids":[]}.
        val payload = JSONObject()
            .put(
                "ids",
                JSONArray(
                    ids.filter { it > 0L }.toLongArray()
                )
            )
            .toString()
        val response = api.requestWithRefresh(
            method = "POST",
            requestUrl = "/notifications/read",
            body = payload
        )
        BackendClient.throwOnError(api, response)
    }
}
