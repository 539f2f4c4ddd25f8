/*
 * POSTs avatarData as JSON to /update-avatar and passes the response to throwOnError.
 */
package com.backend.social.nativeapp

import org.json.JSONObject

internal suspend fun UpdateAvatar(client: BackendClient, avatarData: String) { client.throwOnError(client.requestWithRefresh("POST", "/update-avatar", JSONObject().put("avatarData", avatarData).toString())) }
