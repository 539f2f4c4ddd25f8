/*
 * Loads the profile from GET /get-profile and maps the JSON body into a NativeAccount. The
 * response goes through throwOnError before parsing, and every string field is trimmed and cut to
 * a fixed length.
 */
package com.backend.social.nativeapp

import java.util.Locale
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONObject

class FetchUserProfileBlock(private val repository: BackendClient) {

    suspend operator fun invoke(): NativeAccount {
        val response = repository.requestWithRefresh("GET", "/get-profile", null)
        repository.throwOnError(response)
        val root = JSONObject(response.body)
        // blocked_users holds a JSON array encoded as a string, and malformed JSON yields an empty
        // list. Only the first 20 entries are read and blank ones are dropped, so ["a"," ","b"]
        // gives [a, b].
        val blockedUsers = root.optString("blocked_users").let { raw ->
            if (raw.isBlank()) emptyList<String>() else runCatching {
                val array = JSONArray(raw)
                buildList {
                    for (index in 0 until min(array.length(), 20)) {
                        val user = array.optString(index).trim().take(64)
                        if (user.isNotBlank()) add(user)
                    }
                }
            }.getOrDefault(emptyList())
        }
        // The "fr" and "global" defaults apply only when the key is missing. A blank last_room
        // still becomes global through ifBlank, but a blank language stays blank. Chat
        // notifications need the integer 1, and isModerator is true if either flag is set.
        return NativeAccount(
            id = root.optInt("id"),
            username = root.optString("username").trim().take(64),
            avatar = root.optString("avatar").trim().take(8_388_608),
            profileBanner = root.optString("profile_banner").trim().take(4_194_304),
            displayName = root.optString("display_name").trim().take(32),
            bio = root.optString("profile_bio").trim().take(120),
            status = root.optString("profile_status").trim().take(48),
            language = root.optString("language", "fr").trim().take(12),
            publicRoom = root.optString("last_room", "global").trim().lowercase(Locale.ROOT).take(12).ifBlank { "global" },
            acceptDms = repository.readFlag(root, "accept_dms"),
            acceptGroupInvites = repository.readFlag(root, "accept_group_invites"),
            chatActivityNotifications = root.optInt("notify_chat_activity", 0) == 1,
            allowSearch = repository.readFlag(root, "allow_search"),
            showOnline = repository.readFlag(root, "show_online"),
            showProfileDetails = repository.readFlag(root, "show_profile_details"),
            twoFaEnabled = repository.readFlag(root, "two_fa_enabled"),
            isModerator = repository.readFlag(root, "is_moderator") || repository.readFlag(root, "isAdmin"),
            blockedUsers = blockedUsers
        )
    }
}
