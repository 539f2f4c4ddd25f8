/*
 * Trims and URL-encodes both ids so that characters such as slashes or spaces cannot alter the
 * request path. It then fails on an error response before parsing the body, and passes the
 * optional reactions object to parseContactMap.
 */
package com.backend.social.nativeapp

import org.json.JSONObject
import java.net.URLEncoder

/**
 * Loads the reactions of a group message.
 */
class FetchReactionsCoroutine(
    private val groupId: String,
    private val messageId: String,
    private val repository: BackendClient
) {
    suspend operator fun invoke(): Any? {
        val gId = URLEncoder.encode(groupId.trim(), "UTF-8")
        val mId = URLEncoder.encode(messageId.trim(), "UTF-8")
        val response = repository.requestWithRefresh("GET", "/groups/$gId/messages/$mId/reactions", null)
        BackendClient.throwOnError(repository, response)
        val payload = JSONObject(response.body)
        return BackendClient.parseContactMap(repository, payload.optJSONObject("reactions"))
    }
}
