/*
 * Sends the leave-group POST with a JSON body carrying the delete-messages flag, then passes the
 * response to throwOnError.
 */
package com.backend.social.nativeapp

import org.json.JSONObject

internal suspend fun leaveGroupRequest(deleteMessages: Boolean, repository: BackendClient, groupId: String) {
        val body = JSONObject()
            .put("deleteMyMessages", deleteMessages)
            .toString()
        // The id is trimmed and cut to 128 characters, so " g1 " gives /groups/g1/leave.
        val path = "/groups/" + groupId.trim().take(128) + "/leave"
        val response = repository.requestWithRefresh(
            method = "POST",
            requestUrl = path,
            body = body
        )
        repository.throwOnError(response)
    }
