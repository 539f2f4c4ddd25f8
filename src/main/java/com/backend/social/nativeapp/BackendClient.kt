package com.backend.social.nativeapp

import android.content.Context
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class BackendClient(context: Context) {
    private val mutex = Mutex()
    val preferences = EncryptedSharedPreferences.create(
        context.applicationContext,
        "backend_social_native",
        MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    )
    private val baseUrl = System.getProperty("backend.url", "https://app.example").trimEnd('/')
    private val cache = ConcurrentHashMap<String, Any>()
    private val secondaryCache = ConcurrentHashMap<String, Any>()

    fun getSessionCookies(): String = preferences.getString(SESSION_COOKIES_KEY, "").orEmpty()

    @Synchronized
    fun saveCookies(cookies: ArrayList<String>) {
        // An empty list leaves the stored cookies untouched.
        if (cookies.isEmpty()) return
        // Keeps first-seen order; a cookie that is set again keeps its original position.
        val merged = LinkedHashMap<String, String>()
        getSessionCookies()
            .split(';')
            .forEach { part ->
                val separator = part.indexOf('=')
                // Parts without '=' or with an empty name are skipped.
                if (separator > 0) {
                    merged[part.substring(0, separator).trim()] = part.substring(separator + 1).trim()
                }
            }
        cookies.forEach { cookie ->
            val value = cookie.substringBefore(';')
            val separator = value.indexOf('=')
            if (separator > 0) {
                val name = value.substring(0, separator).trim()
                val cookieValue = value.substring(separator + 1).trim()
                // An empty value removes the cookie. For example, "a=1; b=2" plus "b=; Path=/"
                // stores "a=1".
                if (cookieValue.isEmpty()) merged.remove(name) else merged[name] = cookieValue
            }
        }
        val cookieHeader = merged.entries.joinToString("; ") { "${it.key}=${it.value}" }
        preferences.edit { putString(SESSION_COOKIES_KEY, cookieHeader) }
    }

    fun clearSession() {
        preferences.edit {
            remove(SESSION_COOKIES_KEY)
            remove(PUSH_TOKEN_KEY)
            remove(PUSH_PROMPTED_USER_KEY)
            // Push is stored as explicitly disabled rather than removed.
            putBoolean(PUSH_ENABLED_KEY, false)
        }
    }

    fun getPushToken(): String = preferences.getString(PUSH_TOKEN_KEY, "").orEmpty()

    fun setPushToken(token: String) {
        preferences.edit {
            // The token is cut to 4096 chars. A blank token is still stored but turns push off.
            putString(PUSH_TOKEN_KEY, token.take(4096))
            putBoolean(PUSH_ENABLED_KEY, !token.isBlank())
        }
    }

    suspend fun fetchUserProfile(): NativeAccount = FetchUserProfileBlock(this)()

    // The bootstrap (GET /api/mobile/bootstrap), which BootstrapLoader requests and parses.
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchContacts(): NativeBootstrap =
        withContext(Dispatchers.IO, BootstrapLoader(this, null) as suspend CoroutineScope.() -> NativeBootstrap)

    suspend fun updateContact(contactUserId: String, displayName: String): Unit = 
        withContext(Dispatchers.IO) {
            // Every caller reports a message with it: the sender and the message's server id go to
            // POST /report-user (backend_api.md §4).
            ReportUserAction(this@BackendClient, contactUserId, displayName)()
        }

    suspend fun fetchMatchAsync(excludedIds: String, mode: String? = null): MessagePageData  = 
        withContext(Dispatchers.IO) {
            // Both values are URL-encoded. With excludedIds "a,b" and mode "x", the query becomes
            // "exclude=a%2Cb&mode=x". A null mode adds nothing.
            val modeQuery = mode?.let { "&mode=${URLEncoder.encode(it, "UTF-8")}" }.orEmpty()
            val response = request("GET", "/api/social/match?exclude=${URLEncoder.encode(excludedIds, "UTF-8")}$modeQuery", null)
            response.throwIfError()
            val payload = JSONObject(response.body)
            MessagePageData(
                status = parseMatchStatus(payload),
                units = payload.optInt("coins", -1).takeIf { it >= 0 },
            )
        }

    suspend fun deleteVoice(voiceId: String): Unit = 
        withContext(Dispatchers.IO) {
            // Every caller registers a push token with it (backend_api.md §4).
            requestWithRefresh("POST", "/api/mobile/push-tokens", JSONObject().put("token", voiceId).toString()).throwIfError()
        }

    // The caller's groups (GET /groups).
    suspend fun fetchVoiceList(): List<NativeGroup> = GroupsFetchJob.run(this)

    suspend fun fetchVoiceAudio(rawUrl: String): Result<BinaryPayload> {
        return withContext(Dispatchers.IO) {
            runCatching {
                val response = fetchVoice(rawUrl)
                // Non-2xx statuses and I/O errors are returned as a failed Result rather than
                // thrown.
                if (response.statusCode !in 200 until 300) throw NativeAppException("Chargement du vocal impossible (${response.statusCode})")
                BinaryPayload(bytes = response.bytes, mimeType = response.mimeType)
            }
        }
    }

    suspend fun updatePushSettings(enabled: Boolean? = null, unsave: Boolean? = null, requiresAuth: Boolean? = null, useSound: Boolean? = null, useVibration: Boolean? = null): Unit = 
        withContext(Dispatchers.IO) {
            // Null arguments are left out of the body entirely.
            val payload = JSONObject().apply {
                enabled?.let { put("enabled", it) }
                unsave?.let { put("unsave", it) }
                requiresAuth?.let { put("requiresAuth", it) }
                useSound?.let { put("useSound", it) }
                useVibration?.let { put("useVibration", it) }
            }
            request("POST", "/api/social/privacy", payload.toString()).throwIfError()
        }

    suspend fun submitFeedback(message: String): Unit = 
        withContext(Dispatchers.IO) {
            // Every caller withdraws a push token with it (backend_api.md §4).
            requestWithRefresh("DELETE", "/api/mobile/push-tokens", JSONObject().put("token", message).toString()).throwIfError()
        }

    suspend fun refreshSession(): Boolean {
        return withContext(Dispatchers.IO) {
            val response = request("POST", "/refresh", "{}")
            if (response.statusCode !in 200 until 300) return@withContext false
            // False on a non-2xx status or an unparseable body. True only when "expired" is
            // exactly 1.
            runCatching { JSONObject(response.body).optInt("expired", 0) == 1 }.getOrDefault(false)
        }
    }

    // Creates the account (POST /register), as RegisterRequestLambda sends it.
    @Suppress("UNCHECKED_CAST")
    suspend fun registerDevice(username: String, birthDate: String, password: String?, referral: String): Unit =
        withContext(Dispatchers.IO, RegisterRequestLambda(referral, username, birthDate, password.orEmpty(), this, null) as suspend CoroutineScope.() -> Unit)

    suspend fun loginSession(username: String, password: String?): NativeLoginResult = LoginRequest(username, password.orEmpty(), this)()

    // Second login step for 2FA accounts: the code and the token the first step returned. Blocking.
    fun loginTwoFactor(username: String, code: String, tfaToken: String) {
        val body = JSONObject().put("username", username.trim()).put("code", code.trim()).put("tfaToken", tfaToken).toString()
        request("POST", "/login-2fa", body).throwIfError()
    }

    fun sendRequest(method: String, requestUrl: String, body: String?): HttpResponse = request(method, requestUrl, body)

    fun throwOnError(response: HttpResponse) = response.throwIfError()

    fun ensureSuccess(response: HttpResponse) = response.throwIfError()

    // The last logout answer is kept with the client's cached values.
    fun setResponse(response: HttpResponse) {
        cache["logout"] = response
    }

    // Retries the request once after a successful session refresh when the server answers 401.
    suspend fun requestWithRefresh(method: String, requestUrl: String, body: String?): HttpResponse {
        val response = request(method, requestUrl, body)
        // Requests to /refresh are never retried, so a 401 from the refresh itself cannot recurse.
        // Any other request is retried at most once.
        if (response.statusCode != 401 || requestUrl == "/refresh") return response
        if (refreshSession()) return request(method, requestUrl, body)
        return response
    }

    /**
     * Blocking call; the suspend wrappers run it on Dispatchers.IO. Cookies are read on every
     * call, so values saved from the previous response are sent.
     */
    fun request(method: String, requestUrl: String, body: String?): HttpResponse {
        val connection = (URL("$baseUrl$requestUrl").openConnection() as HttpURLConnection).apply {
            requestMethod = method
            connectTimeout = 15000
            readTimeout = 20000
            useCaches = false
            setRequestProperty("Accept", "application/json")
            setRequestProperty("X-Backend-Client", "app")
            setRequestProperty("Content-Type", "application/json; charset=utf-8")
            val cookies = getSessionCookies().takeIf { it.isNotBlank() }
            if (cookies != null) setRequestProperty("Cookie", cookies)
        }

        return try {
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.outputStream.use { output -> output.write(body.toByteArray(Charsets.UTF_8)) }
            }
            // Reading responseCode sends the request. Cookies are stored afterwards, so error
            // responses update the session too.
            val statusCode = connection.responseCode
            connection.storeCookies()
            // errorStream can be null, and that yields an empty body.
            val stream = if (statusCode in 200 until 300) connection.inputStream else connection.errorStream
            HttpResponse(statusCode = statusCode, body = stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }.orEmpty())
        } catch (exception: IOException) {
            // Only IOException is wrapped; other exceptions propagate unchanged.
            throw NativeAppException("Serveur indisponible", exception)
        } finally {
            connection.disconnect()
        }
    }

    private fun fetchVoice(requestUrl: String): BinaryHttpResponse {
        val connection = (URL("$baseUrl$requestUrl").openConnection() as HttpURLConnection).apply {
            requestMethod = "GET"
            connectTimeout = 15000
            readTimeout = 30000
            useCaches = false
            setRequestProperty("Accept", "audio/*, application/json")
            setRequestProperty("X-Backend-Client", "app")
            val cookies = getSessionCookies().takeIf { it.isNotBlank() }
            if (cookies != null) setRequestProperty("Cookie", cookies)
        }

        return try {
            val statusCode = connection.responseCode
            connection.storeCookies()
            val stream = if (statusCode in 200 until 300) connection.inputStream else connection.errorStream
            // Reads at most MAX_AUDIO_BYTES + 1 bytes.
            val bytes = stream?.use { input ->
                val output = ByteArrayOutputStream(minOf(MAX_AUDIO_BYTES + 1, 64 * 1024))
                val buffer = ByteArray(8 * 1024)
                // One byte past the limit is allowed so that a body of exactly MAX_AUDIO_BYTES
                // (5,242,880) can be told apart from a longer one, which comes back as 5,242,881
                // bytes; the loop never reads further.
                var remaining = MAX_AUDIO_BYTES + 1
                while (remaining > 0) {
                    // Each read is capped at what is left, so the last chunk cannot overshoot the
                    // limit.
                    val read = input.read(buffer, 0, minOf(buffer.size, remaining))
                    if (read < 0) break
                    output.write(buffer, 0, read)
                    remaining -= read
                }
                output.toByteArray()
            } ?: ByteArray(0)
            // Parameters are stripped, so "audio/mp4; codecs=x" becomes "audio/mp4".
            BinaryHttpResponse(statusCode = statusCode, bytes = bytes, mimeType = connection.contentType.orEmpty().substringBefore(';').trim())
        } catch (exception: IOException) {
            throw NativeAppException("Chargement du vocal impossible", exception)
        } finally {
            connection.disconnect()
        }
    }

    private fun uploadVoice(file: File, durationMs: Int): HttpResponse {
        // A random boundary keeps the delimiter from plausibly occurring inside the audio bytes.
        val boundary = "NativeVoice-${UUID.randomUUID()}"

        val audioHeader = "--$boundary\r\nContent-Disposition: form-data; name=\"audio\"; filename=\"message.m4a\"\r\nContent-Type: audio/mp4\r\n\r\n".toByteArray(Charsets.UTF_8)
        // The leading CRLF closes the audio part before the next boundary. The final boundary ends
        // with "--" to close the form.
        val durationPart = "\r\n--$boundary\r\nContent-Disposition: form-data; name=\"durationMs\"\r\n\r\n$durationMs\r\n--$boundary--\r\n".toByteArray(Charsets.UTF_8)
        // Fixed-length streaming requires this to equal exactly the bytes written below: header,
        // then file, then trailing part. If the file changes size between length() and the copy,
        // the write fails.
        val contentLength = audioHeader.size.toLong() + file.length() + durationPart.size.toLong()
        val connection = (URL("$baseUrl/private-voices").openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            connectTimeout = 15000
            readTimeout = 30000
            useCaches = false
            doOutput = true
            setFixedLengthStreamingMode(contentLength)
            setRequestProperty("Accept", "application/json")
            setRequestProperty("X-Backend-Client", "app")
            setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
            val cookies = getSessionCookies().takeIf { it.isNotBlank() }
            if (cookies != null) setRequestProperty("Cookie", cookies)
        }

        return try {
            connection.outputStream.use { output ->
                output.write(audioHeader)
                file.inputStream().use { input -> input.copyTo(output) }
                output.write(durationPart)
            }
            val statusCode = connection.responseCode
            connection.storeCookies()
            val stream = if (statusCode in 200 until 300) connection.inputStream else connection.errorStream
            HttpResponse(statusCode = statusCode, body = stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }.orEmpty())
        } catch (exception: IOException) {
            throw NativeAppException("Envoi du vocal impossible", exception)
        } finally {
            connection.disconnect()
        }
    }

    private fun HttpResponse.throwIfError() {
        if (statusCode in 200 until 300) return
        // A non-JSON body or a blank "error" falls back to the generic message with the status
        // code.
        val message = runCatching { JSONObject(body).optString("error").takeIf { it.isNotBlank() } }.getOrNull()
        throw NativeAppException(message ?: "Erreur serveur ($statusCode)")
    }

    private fun HttpURLConnection.storeCookies() {
        // Header names are matched case-insensitively. The status line has a null key and never
        // matches.
        saveCookies(headerFields.filterKeys { it.equals("Set-Cookie", ignoreCase = true) }.values.flatMapTo(ArrayList<String>()) { it.orEmpty() })
    }

    private fun parseMatchStatus(payload: JSONObject): MatchStatus {
        // "matched" without a contact falls back to Unavailable. A missing "waiting" count
        // defaults to 1.
        return when (payload.optString("status")) {
            "matched" -> payload.optString("contact").takeUnless { it.isBlank() }?.let(MatchStatus::Matched) ?: MatchStatus.Unavailable
            "waiting" -> MatchStatus.Waiting(payload.optInt("waiting", 1))
            else -> MatchStatus.Unavailable
        }
    }

    /**
     * Missing keys and unknown types count as false. Numbers go through toInt, so 0.5 reads as
     * false.
     */
    fun readFlag(obj: JSONObject, key: String): Boolean = when (val value = obj.opt(key)) {
        is Boolean -> value
        is Number -> value.toInt() != 0
        is String -> value == "1" || value.equals("true", ignoreCase = true)
        else -> false
    }

    companion object {
        @JvmStatic
        fun throwOnError(client: BackendClient, response: HttpResponse) = client.throwOnError(response)
        /** The binary GET of [path] for Java callers (PrivateVoiceFetcher). */
        @JvmStatic
        fun fetchVoice(path: String, client: BackendClient): BinaryHttpResponse = client.fetchVoice(path)

        const val SESSION_COOKIES_KEY = "session_cookies"
        const val PUSH_TOKEN_KEY = "mobile_push_token"
        const val PUSH_PROMPTED_USER_KEY = "mobile_push_prompted_user"
        const val PUSH_ENABLED_KEY = "mobile_push_enabled"
        /**
         * 5 MiB, i.e. 5,242,880 bytes.
         */
        const val MAX_AUDIO_BYTES = 5 * 1024 * 1024
    }

    /** AvatarLoader's cache: lower-cased username to avatar data URL, "" for a user without one. */
    internal val avatarCache = ConcurrentHashMap<String, String>()

    /** AvatarLoader's per-username locks, so concurrent loads of one user send one request. */
    val pendingRequests = ConcurrentHashMap<String, Mutex>()

    /**
     * Binary GET of a backend path (link-preview images): status, bytes (at most
     * MAX_AUDIO_BYTES + 1) and MIME type. Blocking.
     */
    fun fetchBytes(requestUrl: String): BinaryHttpResponse = fetchVoice(requestUrl)

    /**
     * A `reactions` object `{emoji: [username, ...]}` as emoji to usernames, in the server's
     * order. Emojis are at most 16 characters and names at most 64, 200 names per emoji; blank
     * entries and emojis left without names are dropped. Null or empty gives an empty map.
     */
    fun parseContactMap(reactions: JSONObject?): Map<String, Set<String>> {
        val result = LinkedHashMap<String, Set<String>>()
        if (reactions == null) return result
        reactions.keys().forEach { key ->
            val emoji = key.trim()
            val names = reactions.optJSONArray(key) ?: return@forEach
            if (emoji.isEmpty() || emoji.length > 16) return@forEach
            val users = LinkedHashSet<String>()
            for (index in 0 until minOf(names.length(), 200)) {
                val name = names.optString(index).trim()
                if (name.isNotEmpty() && name.length <= 64) users.add(name)
            }
            if (users.isNotEmpty()) result[emoji] = users
        }
        return result
    }

    // The general room's moderation actions (MessageActionsMenu).
    /** Reports a room message by its id and its sender (POST /report-user). */
    suspend fun reportMessage(serverMessageId: String, sender: String) = ReportUserAction(this, sender, serverMessageId)()

    /** Times [username] out of the room for [minutes] (moderators only). */
    suspend fun timeoutUser(username: String, minutes: Int) = timeoutUserCoroutine(this, username, minutes)

    /** Display names of up to 100 usernames (POST /api/display-names), keys lowercased. */
    suspend fun oauthTokenRequest(usernames: List<String>): Map<String, String> = fetchDisplayNames(this, usernames)

    /** The lock that serialises session refreshes ([RefreshSession]). */
    val syncLock: Mutex get() = mutex

    /** Marks the news item [newsId] seen (POST /api/app-news/{id}/seen). */
    suspend fun markNewsSeen(newsId: String) = com.backend.social.nativeapp.markNewsSeen(this, newsId)

    /** Registers the push token with the backend (POST /api/mobile/push-tokens); a blank token is not sent. */
    suspend fun storePushToken(token: String?) {
        val clean = token.orEmpty().trim().take(4096)
        if (clean.isEmpty()) return
        throwOnError(requestWithRefresh("POST", "/api/mobile/push-tokens", JSONObject().put("token", clean).toString()))
    }

    /** The notification centre's entries (GET /get-notifications). */
    suspend fun notifications(): NotificationList = NotificationList(fetchNotificationsContinuation(this))

    /** Stores [token] as the push token; a null token is stored as blank, which turns push off. */
    @JvmName("setNullablePushToken")
    fun setPushToken(token: String?) = setPushToken(token.orEmpty())

    /** The public profile of [username] (GET /api/profiles/{username}). */
    suspend fun fetchUserProfile(username: String): NativePublicProfile = fetchProfileCoroutine(this, username)
    // The answer to the review prompt ("rated" or "later"). backend_api.md §6 gives it no path;
    // this one sits beside /api/rating-prompt/ping.
    suspend fun sendRatingPromptAck(choice: String) {
        val body = JSONObject().put("choice", choice).toString()
        throwOnError(requestWithRefresh("POST", "/api/rating-prompt/ack", body))
    }
    // The preferences (push token and push flags) for the settings jobs that edit them.
    val settingsPreferences: android.content.SharedPreferences get() = preferences
    // Private-conversation endpoints under the names the conversation list calls.
    /** GET /get-conversations (ConversationListLoader). */
    suspend fun fetchConversations(): List<NativeConversation> = ConversationListLoader(this).load()

    /** GET /groups (GroupsFetchJob). */
    suspend fun fetchGroups(): List<NativeGroup> = GroupsFetchJob.run(this)

    /** POST /toggle-pin-chat; true when the conversation is now pinned. */
    suspend fun pinConversation(contact: String): Boolean = togglePinChat(this, contact)
    /** The stored session cookies as one Cookie header value, for the group socket's handshake. */
    fun cookieHeader(): String = getSessionCookies()

    /** The match-status parse of [payload], for the random-chat status poll (RandomChatStatus.kt). */
    fun matchStatus(payload: JSONObject): MatchStatus = parseMatchStatus(payload)

    /**
     * Leaves the random-chat queue without waiting (RandomChatDialog's onDispose); a failure is
     * ignored, the queue entry then expires on the server.
     */
    fun cancelRandomChatSearch() {
        launchRandomChatCancel(this)
    }

    /** POST /groups: creates a group named [name] with [members] (usernames); the new group. */
    suspend fun createGroup(name: String, members: List<String>): NativeGroup =
        com.backend.social.nativeapp.createGroup(this, name, members)

    /** POST /groups/{id}/leave: leaves the group, deleting the caller's messages there when asked. */
    suspend fun leaveGroup(groupId: String, deleteMyMessages: Boolean = false) =
        withContext(Dispatchers.IO) { leaveGroupRequest(deleteMyMessages, this@BackendClient, groupId) }

    /** POST /groups/{id}/delete-my-messages: deletes the caller's messages in the group. */
    suspend fun deleteGroupMessages(groupId: String) = withContext(Dispatchers.IO) { DeleteGroupMessagesRequest(this@BackendClient, groupId)(this) }

    /** DELETE /groups/{id}: deletes the group (its owner only). */
    suspend fun deleteGroup(groupId: String) = LeaveGroup(this, groupId)

    /**
     * POST /private-voices, read as the stored note: {voiceId, durationMs, mimeType, sizeBytes}
     * (absent fields: the sent duration, audio/mp4 and the file size). Blocking, like uploadVoice.
     */
    fun uploadVoiceNote(file: File, durationMs: Int): NativeVoiceAttachment {
        val response = uploadVoice(file, durationMs)
        response.throwIfError()
        val json = JSONObject(response.body)
        val voiceId = json.optString("voiceId").take(128)
        if (voiceId.isBlank()) throw NativeAppException("Envoi du vocal impossible")
        return NativeVoiceAttachment(
            voiceId = voiceId,
            durationMs = json.optInt("durationMs", durationMs).coerceIn(0, 120_000),
            sizeBytes = json.optInt("sizeBytes", file.length().toInt()),
            mimeType = json.optString("mimeType", "audio/mp4").take(48),
        )
    }
}
