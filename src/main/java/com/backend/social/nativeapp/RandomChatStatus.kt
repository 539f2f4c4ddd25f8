/*
 * GETs /random-chat/status with refresh, throws on an error response, and parses the body into a
 * MatchStatus.
 */
package com.backend.social.nativeapp

import org.json.JSONObject

suspend fun randomChatStatus(client: BackendClient): MatchStatus { val r=client.requestWithRefresh("GET","/random-chat/status",null); BackendClient.throwOnError(client,r); return BackendClient.parseMatchStatus(client,JSONObject(r.body)) }
