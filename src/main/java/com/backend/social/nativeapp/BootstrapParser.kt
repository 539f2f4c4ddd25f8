/*
 * Turns a bootstrap JSON string into a NativeBootstrap. It rejects the input unless both the
 * top-level and the ui schema_version equal 1. It keeps only three component types, caps every
 * string and list, and keeps capabilities only if they match a strict pattern.
 */
package com.backend.social.nativeapp

import java.util.regex.Pattern
import org.json.JSONObject

object BootstrapParser {
    // The top-level keys parseBootstrap reads.
    @JvmField
    val knownKeys: Set<String> = setOf("schema_version", "app", "user", "ui", "capabilities")


    @JvmStatic
    fun parseBootstrap(s: String): NativeBootstrap {
        val json = JSONObject(s)
        // optInt yields -1 for a missing key, so a bootstrap without a version fails the require
        // with IllegalArgumentException.
        val schemaVersion = json.optInt("schema_version", -1)
        require(schemaVersion == 1) { "Unsupported bootstrap schema: $schemaVersion" }
        val user = json.optJSONObject("user") ?: JSONObject()
        // A missing ui becomes an empty object, which then fails the next check, so ui is in
        // effect required.
        val ui = json.optJSONObject("ui") ?: JSONObject()

        require(ui.optInt("schema_version", -1) == 1) { "Unsupported UI schema" }
        val components = ArrayList<MaterialIcon>()
        val array = ui.optJSONArray("components")
        if (array != null) {
            // At most 50 components are read.
            val min = minOf(array.length(), 50)
            for (i in 0 until min) {
                // Entries that are not objects are skipped, and unknown types fall through the
                // when and are dropped.
                val obj = array.optJSONObject(i) ?: continue
                when (obj.optString("type")) {
                    "profile_summary" -> {
                        // A missing source defaults to user; any other source drops the component.
                        val source = obj.optString("source", "user")
                        if (source == "user") components.add(ProfileSummary(source))
                    }
                    "text" -> {
                        // A missing value reads as an empty string, is trimmed and cut to 500
                        // chars, and is dropped if blank.
                        val value = obj.optString("value").trim().take(500)
                        if (!value.isBlank()) components.add(TextValue(value))
                    }
                    "button" -> {
                        val action = obj.optString("action")
                        val label = obj.optString("label").trim().take(100)
                        // The id is not checked, so a kept button may carry an empty id.
                        if (action in ALLOWED_ACTIONS && !label.isBlank()) {
                            val id = obj.optString("id")
                            val id2 = id.trim().take(64)
                            components.add(ActionItem(id2, label, action))
                        }
                    }
                }
            }
        }
        val capabilities = ArrayList<String>()
        val array1 = json.optJSONArray("capabilities")
        if (array1 != null) {
            // At most 30 capabilities are read.
            val min = minOf(array1.length(), 30)
            for (i in 0 until min) {
                val s1 = array1.optString(i)
                val s2 = s1.trim()
                // The check runs on the trimmed entry, so " open_chat " is kept as "open_chat",
                // while "Open" or a 41-char name is dropped.
                if (Pattern.compile("[a-z0-9_]{1,40}").matcher(s2).matches()) {
                    capabilities.add(s2)
                }
            }
        }
        val app = json.optJSONObject("app")
        // The default applies only when app is absent; an app object without a name gives an empty
        // string.
        val name = app?.optString("name") ?: "Backend Social"
        val appName = name.trim().take(80)
        val username = user.optString("username").trim().take(64)
        // The avatar is capped at 8 * 1024 * 1024 chars.
        val avatar = user.optString("avatar").trim().take(8388608)
        val profile = NativeProfile(username, avatar)
        val title = ui.optString("title", "Backend Social")
        val screenTitle = title.trim().take(80)
        val screen = RemoteScreen(screenTitle, components)

        // schemaVersion can only be 1 here, because of the earlier require.
        return NativeBootstrap(schemaVersion, appName, profile, capabilities, screen)
    }

    /**
     * These are the only button actions the parser keeps.
     */
    val ALLOWED_ACTIONS: Set<String> = setOf(
        "open_general_chat",
        "open_private_messages",
        "open_settings",
    )
}
