package com.backend.social.nativeapp

import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/** The static form LinkPreviewImageLoader calls: [BackendClient.fetchBytes] of [client]. Blocking. */
fun BackendClient.Companion.fetchVoice(requestUrl: String, client: BackendClient): BinaryHttpResponse =
    client.fetchBytes(requestUrl)

/** The static form FetchReactionsCoroutine calls: [BackendClient.parseContactMap] of [client]. */
fun BackendClient.Companion.parseContactMap(client: BackendClient, reactions: JSONObject?): Map<String, Set<String>> =
    client.parseContactMap(reactions)

/** AvatarLoader's name for [BackendClient.avatarCache]. */
internal val BackendClient.cache: ConcurrentHashMap<String, String> get() = avatarCache
