/*
 * Stand-in for the backend's social endpoints (not part of the app): profiles, privacy, blocks,
 * reports and timeouts, private conversations, groups, voices, notifications, push tokens, random
 * chat, founder programme, news, Last.fm connections, link previews and the rating prompt
 * (../shared/analysis/backend_api.md §3), over in-memory state that the `/socket` hub shares.
 * The Last.fm side is a registry the launcher or a test fills (`lastfm`); link previews fetch
 * the page they are asked about.
 */
package stubs.backend

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject

class SocialRoutes(private val standIn: BackendStandIn) {
    class Message(val id: String, val sender: String, var text: String, val replyTo: JSONObject? = null) {
        val timestamp = System.currentTimeMillis()
        var edited = false
        var voice: JSONObject? = null

        /** When a disappearing message goes (epoch ms; 0 = never): set when it was sent under a TTL. */
        var expiresAt = 0L
        val reactions = linkedMapOf<String, MutableSet<String>>()

        fun toggle(emoji: String, username: String) {
            if (emoji.isBlank() || emoji.length > 32) return
            val users = reactions.getOrPut(emoji) { mutableSetOf() }
            if (!users.add(username)) users.remove(username)
            if (users.isEmpty()) reactions.remove(emoji)
        }

        fun counts() = JSONObject().apply { reactions.forEach { (emoji, users) -> put(emoji, users.size) } }

        fun json(): JSONObject = JSONObject().put("sender", sender).put("text", text).put("serverMsgId", id)
            .put("timestamp", timestamp).put("edited", edited).put("reactions", counts())
            .apply { replyTo?.let { put("replyTo", it) } }
            .apply { voice?.let { v -> v.keys().forEach { put(it, v.get(it)) } } }
    }

    class Conversation(val users: Set<String>) {
        val messages = CopyOnWriteArrayList<Message>()
        val pinnedBy: MutableSet<String> = ConcurrentHashMap.newKeySet()
        val unread: MutableSet<String> = ConcurrentHashMap.newKeySet()
        var ttlSeconds = 0
    }

    class Group(val id: String, val name: String, val owner: String) {
        val members: MutableSet<String> = ConcurrentHashMap.newKeySet()
        val messages = CopyOnWriteArrayList<Message>()
    }

    class Voice(val owner: String, val bytes: ByteArray, val durationMs: Long)

    class NowPlaying(val track: String, val artist: String)

    private val rooms = ConcurrentHashMap<String, MutableList<Message>>()
    private val conversations = ConcurrentHashMap<Set<String>, Conversation>()
    val groups = ConcurrentHashMap<String, Group>()
    private val voices = ConcurrentHashMap<String, Voice>()
    val notifications = ConcurrentHashMap<String, MutableList<JSONObject>>()
    val pushTokens = ConcurrentHashMap<String, MutableSet<String>>()
    val reports = CopyOnWriteArrayList<JSONObject>()
    private val waiting = linkedMapOf<String, Set<String>>()
    private val matches = ConcurrentHashMap<String, String>()
    val news = CopyOnWriteArrayList<JSONObject>()
    private val newsSeen = ConcurrentHashMap<String, MutableSet<String>>()
    val referredBy = ConcurrentHashMap<String, String>()
    val ratingAnswered: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Last.fm accounts that exist, with what each is playing (null: nothing). */
    val lastfm = ConcurrentHashMap<String, NowPlaying?>()
    private var nextNotificationId = 1L

    fun room(id: String): MutableList<Message> = rooms.getOrPut(id.lowercase()) { CopyOnWriteArrayList() }

    fun conversation(a: String, b: String): Conversation {
        val conversation = conversations.getOrPut(setOf(a.lowercase(), b.lowercase())) { Conversation(setOf(a.lowercase(), b.lowercase())) }
        conversation.messages.removeIf { it.expiresAt in 1..now() }
        return conversation
    }

    fun notify(to: BackendStandIn.Account, type: String, actor: String, message: String, tag: String, url: String) {
        val id = synchronized(this) { nextNotificationId++ }
        notifications.getOrPut(to.username.lowercase()) { CopyOnWriteArrayList() }.add(
            JSONObject().put("id", id).put("type", type).put("title", actor).put("message", message.take(500)).put("actor", actor)
                .put("referenceId", tag).put("targetUrl", url).put("created_at", java.time.Instant.now().toString()).put("read", false),
        )
    }

    fun notifyMentions(from: BackendStandIn.Account, text: String, tag: String) {
        Regex("@([A-Za-z0-9_.]{3,32})").findAll(text).mapNotNull { standIn.account(it.groupValues[1]) }.distinct()
            .filter { it != from }.forEach { notify(it, "mention", from.username, text, tag, "/") }
    }

    fun route(route: String, user: BackendStandIn.Account, body: JSONObject): BackendStandIn.Reply? {
        val method = route.substringBefore(' ')
        val path = route.substringAfter(' ').substringBefore('?')
        val query = route.substringAfter('?', "").split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val segments = path.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
        val me = user.username.lowercase()
        fun ok(json: Any = standIn.ok()) = BackendStandIn.Reply(200, json)
        fun fail(status: Int, message: String) = BackendStandIn.Reply(status, standIn.error(message))
        fun secondFactorOk() = secondFactorOrBackup(user, body.optString("code"))
        return when ("$method /${segments.first()}") {
            "POST /update-password" -> when {
                body.optString("oldPassword") != user.password -> fail(403, "Mot de passe actuel incorrect")
                !secondFactorOk() -> fail(403, "Code invalide")
                body.optString("newPassword").length < 8 -> fail(400, "8 caractères minimum")
                else -> {
                    user.password = body.optString("newPassword")
                    standIn.sessions.entries.removeIf { it.value == me && it.key != standIn.currentSession.get() }
                    ok()
                }
            }
            "POST /setup-2fa" -> if (body.optString("password") != user.password) fail(403, "Mot de passe incorrect") else {
                val secret = (1..32).map { "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"[random.nextInt(32)] }.joinToString("")
                user.pendingTotpSecret = secret
                user.backupCodes.clear()
                repeat(8) { user.backupCodes.add((1..10).map { "abcdefghjkmnpqrstuvwxyz23456789"[random.nextInt(31)] }.joinToString("")) }
                ok(JSONObject().put("qr", qrDataUrl("otpauth://totp/Backend%20Social:${user.username}?secret=$secret&issuer=Backend%20Social"))
                    .put("secret", secret).put("backupCodes", JSONArray(user.backupCodes.toList())))
            }
            "POST /verify-2fa" -> {
                val pending = user.pendingTotpSecret
                if (pending == null || !BackendStandIn.totpMatches(pending, body.optString("code"))) fail(400, "Code invalide") else {
                    user.totpSecret = pending
                    user.pendingTotpSecret = null
                    ok()
                }
            }
            "POST /disable-2fa" -> when {
                body.optString("password") != user.password -> fail(403, "Mot de passe incorrect")
                !secondFactorOk() -> fail(403, "Code invalide")
                else -> {
                    user.totpSecret = null
                    user.backupCodes.clear()
                    ok()
                }
            }
            "GET /get-connected-devices" -> ok(JSONArray(standIn.sessions.filter { it.value == me }.keys.map { session ->
                val device = standIn.devices[session]
                JSONObject().put("id", deviceId(session)).put("ip", "127.0.0.1").put("user_agent", device?.first ?: "")
                    .put("created_at", device?.second ?: "").put("last_active", device?.second ?: "")
                    .put("is_current", session == standIn.currentSession.get())
            }))
            "POST /delete-device" -> {
                val session = standIn.sessions.filter { it.value == me }.keys.find { deviceId(it) == body.optString("id") }
                when {
                    session == null -> fail(404, "Appareil introuvable")
                    body.optString("password") != user.password -> fail(403, "Mot de passe incorrect")
                    !secondFactorOk() -> fail(403, "Code invalide")
                    else -> {
                        standIn.sessions.remove(session)
                        standIn.revokeRefresh(session)
                        ok(standIn.ok().put("current", session == standIn.currentSession.get()))
                    }
                }
            }
            "POST /update-language" -> body.optString("language").let {
                if (it !in LANGUAGES) fail(400, "Langue inconnue") else ok().also { _ -> user.language = it }
            }
            "POST /update-room" -> body.optString("roomId").let {
                if (it != "global" && it !in LANGUAGES) fail(400, "Salon inconnu") else ok().also { _ -> user.room = it }
            }
            "POST /update-privacy" -> {
                user.privacy.keys.toList().forEach { key -> if (body.has(key)) user.privacy[key] = body.optBoolean(key) }
                ok()
            }
            "POST /update-profile-details" -> {
                val name = body.optString("displayName").trim()
                if (name.length > 32 || body.optString("bio").length > 120 || body.optString("status").length > 48) fail(400, "Texte trop long") else {
                    user.displayName = name
                    user.bio = body.optString("bio").trim()
                    user.status = body.optString("status").trim()
                    user.showProfileDetails = body.optBoolean("showProfileDetails", true)
                    ok()
                }
            }
            "POST /update-avatar" -> body.optString("avatarData").let {
                if (!it.startsWith("data:image/")) fail(400, "Image invalide") else ok().also { _ -> user.avatar = it }
            }
            "POST /update-profile-banner" -> body.optString("bannerData").let {
                if (it.isNotEmpty() && !it.startsWith("data:image/")) fail(400, "Image invalide") else ok().also { _ -> user.banner = it }
            }
            "GET /api" -> api(method, segments.drop(1), query, user, body)
            "POST /api" -> api(method, segments.drop(1), query, user, body)
            "DELETE /api" -> api(method, segments.drop(1), query, user, body)
            "GET /search-users" -> {
                val q = query["q"].orEmpty().trim().lowercase()
                ok(JSONArray(standIn.accounts.values.filter {
                    q.length >= 2 && it != user && it.privacy["allowSearch"] == true && q in it.username.lowercase() &&
                        me !in it.blocked
                }.take(10).map { JSONObject().put("username", it.username) }))
            }
            "GET /get-user-avatar" -> standIn.account(segments.getOrElse(1) { "" })?.avatar?.takeIf { it.isNotEmpty() }
                ?.let { ok(JSONObject().put("avatar", it)) } ?: fail(404, "Pas d'avatar")
            "POST /block-user", "POST /unblock-user" -> {
                val target = standIn.account(body.optString("targetUsername")) ?: return fail(404, "Utilisateur introuvable")
                if (path == "/block-user") user.blocked.add(target.username.lowercase()) else user.blocked.remove(target.username.lowercase())
                ok()
            }
            "POST /report-user" -> {
                reports.add(JSONObject().put("reporter", user.username).put("targetUsername", body.optString("targetUsername")).put("serverMsgId", body.optString("serverMsgId")))
                ok()
            }
            "GET /get-conversations" -> ok(JSONArray(conversations.values.filter { me in it.users }.map { conversation(it.users.first(), it.users.last()) }
                .filter { it.messages.isNotEmpty() }.map {
                    val last = it.messages.last()
                    val other = (it.users - me).firstOrNull() ?: me
                    JSONObject().put("SENDER", last.sender).put("RECEIVER", if (last.sender.equals(user.username, true)) standIn.account(other)?.username ?: other else user.username)
                        .put("MESSAGE_TEXT", last.text).put("CREATED_AT", last.timestamp).put("PINNED", me in it.pinnedBy).put("UNREAD", me in it.unread)
                }))
            "GET /get-messages" -> {
                val conversation = conversation(user.username, query["contact"].orEmpty())
                conversation.unread.remove(me)
                ok(JSONArray(conversation.messages.takeLast(300).map { m ->
                    JSONObject().put("SENDER", m.sender).put("MESSAGE_TEXT", m.text).put("SERVER_MSG_ID", m.id).put("CREATED_AT", m.timestamp)
                        .put("REPLY_TO", m.replyTo ?: JSONObject.NULL).put("REACTIONS", m.counts()).put("EDITED", m.edited)
                        .apply { m.voice?.let { v -> v.keys().forEach { put(it, v.get(it)) } } }
                }))
            }
            "POST /delete-chat" -> ok().also { conversations.remove(setOf(me, body.optString("contact").lowercase())) }
            "POST /delete-my-private-messages" -> ok().also {
                conversation(user.username, body.optString("contact")).messages.removeIf { it.sender.equals(user.username, true) }
            }
            "POST /toggle-pin-chat" -> {
                val pinned = conversation(user.username, body.optString("contact")).pinnedBy.let { if (!it.add(me)) !it.remove(me) else true }
                ok(standIn.ok().put("pinned", pinned))
            }
            "GET /get-message-reactions" -> {
                val id = query["serverMsgId"].orEmpty()
                val message = (conversations.values.filter { me in it.users }.flatMap { it.messages } + rooms.values.flatten()).find { it.id == id }
                ok(JSONObject().put("reactions", JSONObject().apply { message?.reactions?.forEach { (e, u) -> put(e, JSONArray(u.toList())) } }))
            }
            "GET /groups" -> if (segments.size == 1) ok(JSONArray(groups.values.filter { me in it.members }.map(::groupJson))) else {
                val group = groups[segments[1].lowercase()]?.takeIf { me in it.members } ?: return fail(404, "Groupe introuvable")
                when {
                    segments.getOrNull(2) == "messages" && segments.size == 3 -> {
                        val limit = query["limit"]?.toIntOrNull()?.coerceIn(1, 300) ?: 60
                        val end = group.messages.indexOfFirst { it.id == query["before"] }.takeIf { it >= 0 } ?: group.messages.size
                        val start = maxOf(0, end - limit)
                        val slice = group.messages.subList(start, end)
                        ok(JSONObject().put("messages", JSONArray(slice.map { it.json().put("createdAt", it.timestamp) }))
                            .put("hasMore", start > 0).put("nextCursor", if (start > 0) slice.first().id else ""))
                    }
                    segments.getOrNull(4) == "reactions" -> ok(JSONObject().put("reactions", JSONObject().apply {
                        group.messages.find { it.id == segments[3] }?.reactions?.forEach { (e, u) -> put(e, JSONArray(u.toList())) }
                    }))
                    else -> null
                }
            }
            "POST /groups" -> if (segments.size == 1) {
                val name = body.optString("name").trim()
                val members = (0 until (body.optJSONArray("members")?.length() ?: 0)).map { body.getJSONArray("members").getString(it).lowercase() }.distinct()
                when {
                    name.isEmpty() || name.length > 80 -> fail(400, "Nom de groupe invalide")
                    members.size > 19 -> fail(400, "20 membres maximum")
                    members.any { standIn.account(it) == null } -> fail(404, "Utilisateur introuvable")
                    else -> {
                        val group = Group(UUID.randomUUID().toString().take(8), name, user.username)
                        group.members.add(me)
                        invite(group, user, members)
                        groups[group.id] = group
                        ok(JSONObject().put("group", groupJson(group)))
                    }
                }
            } else {
                val group = groups[segments[1].lowercase()]?.takeIf { me in it.members } ?: return fail(404, "Groupe introuvable")
                when (segments.getOrNull(2)) {
                    "members" -> {
                        val names = (0 until (body.optJSONArray("usernames")?.length() ?: 0)).map { body.getJSONArray("usernames").getString(it).lowercase() }
                        if (group.members.size + names.filter { it !in group.members }.distinct().size > 20) fail(400, "20 membres maximum") else ok().also { invite(group, user, names) }
                    }
                    "leave" -> ok().also {
                        group.members.remove(me)
                        if (body.optBoolean("deleteMyMessages")) group.messages.removeIf { it.sender.equals(user.username, true) }
                        if (group.members.isEmpty()) groups.remove(group.id)
                    }
                    "delete-my-messages" -> ok().also { group.messages.removeIf { it.sender.equals(user.username, true) } }
                    else -> null
                }
            }
            "DELETE /groups" -> {
                val group = groups[segments.getOrElse(1) { "" }.lowercase()] ?: return fail(404, "Groupe introuvable")
                if (!group.owner.equals(user.username, true)) fail(403, "Seul le créateur peut supprimer le groupe") else ok().also { groups.remove(group.id) }
            }
            "GET /private-voices" -> {
                val voice = voices[segments.getOrElse(1) { "" }] ?: return fail(404, "Message vocal introuvable")
                BackendStandIn.Reply(200, voice.bytes, contentType = "audio/mp4")
            }
            "GET /get-notifications" -> ok(JSONArray(notifications[me].orEmpty().takeLast(80).reversed()))
            "POST /notifications" -> {
                val ids = (0 until (body.optJSONArray("ids")?.length() ?: 0)).map { body.getJSONArray("ids").getLong(it) }.toSet()
                notifications[me].orEmpty().filter { it.getLong("id") in ids }.forEach { it.put("read", true) }
                ok()
            }
            "GET /random-chat" -> {
                val contact = matches.remove(me)
                ok(when {
                    contact != null -> JSONObject().put("status", "matched").put("contact", contact)
                    synchronized(waiting) { me in waiting } -> JSONObject().put("status", "waiting").put("waiting", synchronized(waiting) { waiting.size })
                    else -> JSONObject().put("status", "idle")
                })
            }
            "POST /random-chat" -> when (segments.getOrNull(1)) {
                "join" -> if (user.privacy["acceptDms"] == false) ok(JSONObject().put("status", "dms_disabled")) else {
                    val excluded = body.optJSONArray("exclude").let { list -> (0 until (list?.length() ?: 0)).map { list!!.optString(it).trim().lowercase() } }.filter { it.isNotEmpty() }.toSet()
                    val partner = synchronized(waiting) {
                        waiting.entries.firstOrNull { (other, theirs) ->
                            other != me && other !in excluded && me !in theirs && standIn.account(other)?.let { me !in it.blocked && other !in user.blocked } == true
                        }?.key?.also { waiting.remove(it) } ?: null.also { waiting[me] = excluded }
                    }
                    if (partner == null) ok(JSONObject().put("status", "waiting").put("waiting", synchronized(waiting) { waiting.size })) else {
                        val other = standIn.account(partner)!!
                        matches[partner] = user.username
                        ok(JSONObject().put("status", "matched").put("contact", other.username))
                    }
                }
                "cancel" -> ok().also { synchronized(waiting) { waiting.remove(me) }; matches.remove(me) }
                else -> null
            }
            else -> null
        }
    }

    private fun api(method: String, segments: List<String>, query: Map<String, String>, user: BackendStandIn.Account, body: JSONObject): BackendStandIn.Reply? {
        val me = user.username.lowercase()
        fun ok(json: Any = standIn.ok()) = BackendStandIn.Reply(200, json)
        fun fail(status: Int, message: String) = BackendStandIn.Reply(status, standIn.error(message))
        return when ("$method ${segments.firstOrNull()}") {
            "GET profiles" -> {
                val other = standIn.account(segments.getOrElse(1) { "" }) ?: return fail(404, "Utilisateur introuvable")
                val visible = other.privacy["showOnlineStatus"] == true
                ok(JSONObject().put("username", other.username).put("avatar", other.avatar).put("banner", other.banner)
                    .put("bio", other.bio).put("status", other.status).put("joined_at", other.joinedAt).put("details_visible", other.showProfileDetails)
                    .put("online", visible && standIn.sockets.online(other.username)).put("presence_visible", visible)
                    .put("founder_number", other.id).put("public_message_count", room(other.room).count { it.sender == other.username })
                    .put("display_name", other.displayName))
            }
            "POST display-names" -> ok(JSONObject().put("names", JSONObject().apply {
                val names = body.optJSONArray("usernames") ?: JSONArray()
                for (i in 0 until minOf(names.length(), 100)) standIn.account(names.getString(i))?.takeIf { it.displayName.isNotBlank() }?.let { put(it.username, it.displayName) }
            }))
            "POST moderation" -> {
                val target = standIn.account(body.optString("username"))
                val minutes = body.optInt("minutes")
                when {
                    !user.isModerator -> fail(403, "Réservé aux modérateurs")
                    target == null -> fail(404, "Utilisateur introuvable")
                    minutes !in 1..43200 -> fail(400, "Durée invalide")
                    else -> ok().also { target.timedOutUntil = System.currentTimeMillis() + minutes * 60_000L }
                }
            }
            "GET founder" -> {
                val referrals = referredBy.values.count { it.equals(user.username, true) }
                ok(JSONObject().put("founder_number", if (referrals >= 3) user.id else 0).put("referrals", referrals).put("referrals_needed", 3)
                    .put("founder_spots_left", maxOf(0, 1000 - standIn.accounts.size))
                    .put("invite_url", System.getProperty("backend.url", "") + "/register?ref=" + user.username))
            }
            "GET app-news" -> ok(JSONObject().put("news", news.lastOrNull { it.getString("id") !in newsSeen[me].orEmpty() } ?: JSONObject.NULL))
            "POST app-news" -> ok().also { newsSeen.getOrPut(me) { ConcurrentHashMap.newKeySet() }.add(segments.getOrElse(1) { "" }) }
            "GET private" -> ok(JSONObject().put("ttlSeconds", conversation(user.username, segments.getOrElse(2) { "" }).ttlSeconds))
            "POST private" -> {
                val ttl = body.optInt("ttlSeconds")
                val peer = standIn.account(body.optString("contact"))
                when {
                    ttl !in listOf(0, 86400, 604800, 2592000) -> fail(400, "Durée invalide")
                    peer == null -> fail(404, "Utilisateur introuvable")
                    else -> {
                        conversation(user.username, peer.username).ttlSeconds = ttl
                        standIn.sockets.connections.filter { it.user == peer || it.user == user }.forEach {
                            it.socket.send(JSONObject().put("type", "private_ephemeral_updated").put("ty", "private_ephemeral_updated")
                                .put("contact", if (it.user == user) peer.username else user.username).put("by", user.username).put("ttlSeconds", ttl).toString())
                        }
                        ok(JSONObject().put("ttlSeconds", ttl))
                    }
                }
            }
            "POST mobile", "DELETE mobile" -> {
                val token = body.optString("token").trim()
                if (token.isEmpty() || token.length > 4096) fail(400, "Jeton invalide") else ok().also {
                    val tokens = pushTokens.getOrPut(me) { ConcurrentHashMap.newKeySet() }
                    if (method == "POST") tokens.add(token) else tokens.remove(token)
                }
            }
            "GET connections" -> ok(JSONObject().put("lastfm", JSONObject().put("available", user.lastfm.isNotEmpty()).put("username", user.lastfm)))
            "POST connections" -> {
                val name = body.optString("username").trim()
                when {
                    name.isEmpty() -> ok(JSONObject().put("username", "")).also { user.lastfm = "" }
                    !Regex("[A-Za-z0-9_-]{2,15}").matches(name) -> fail(400, "invalid")
                    lastfm.keys.none { it.equals(name, true) } -> fail(404, "not_found")
                    else -> ok(JSONObject().put("username", name)).also { user.lastfm = name }
                }
            }
            "GET now-playing" -> {
                val owner = standIn.account(segments.getOrElse(1) { "" })
                val playing = owner?.lastfm?.takeIf { it.isNotEmpty() }?.let { name -> lastfm.entries.find { it.key.equals(name, true) }?.value }
                if (segments.getOrNull(2) == "art") {
                    if (playing == null) fail(404, "Pas de pochette") else BackendStandIn.Reply(200, art(playing), contentType = "image/png")
                } else {
                    ok(JSONObject().put("playing", playing != null).put("track", playing?.track ?: "").put("artist", playing?.artist ?: "")
                        .put("url", if (playing == null) "" else "https://www.last.fm/music/" + playing.artist.replace(' ', '+')).put("hasArt", playing != null))
                }
            }
            "GET link-preview" -> linkPreview(query["url"].orEmpty(), segments.getOrNull(1) == "image")
            "GET feature-rollouts" -> ok(JSONObject().put("features", JSONObject().put("play-store-rating-prompt", true)))
            "POST rating-prompt" -> when (segments.getOrNull(1)) {
                "ping" -> ok(JSONObject().put("eligible", me !in ratingAnswered))
                "ack" -> ok().also { ratingAnswered.add(me) }
                else -> null
            }
            else -> null
        }
    }

    fun uploadVoice(user: BackendStandIn.Account, request: RecordedRequest, raw: ByteArray): BackendStandIn.Reply {
        val boundary = request.getHeader("Content-Type").orEmpty().substringAfter("boundary=", "").trim()
        if (boundary.isEmpty()) return BackendStandIn.Reply(400, standIn.error("Envoi invalide"))
        val parts = split(raw, "--$boundary".toByteArray())
        var audio: ByteArray? = null
        var duration = 0L
        for (part in parts) {
            val headerEnd = indexOf(part, "\r\n\r\n".toByteArray()).takeIf { it >= 0 } ?: continue
            val headers = String(part, 0, headerEnd)
            val content = part.copyOfRange(headerEnd + 4, maxOf(headerEnd + 4, part.size - 2))
            when {
                "name=\"audio\"" in headers -> audio = content
                "name=\"durationMs\"" in headers -> duration = String(content).trim().toLongOrNull() ?: 0
            }
        }
        return when {
            audio == null || audio.isEmpty() -> BackendStandIn.Reply(400, standIn.error("Fichier audio manquant"))
            audio.size > 5 * 1024 * 1024 -> BackendStandIn.Reply(413, standIn.error("Message vocal trop lourd"))
            duration !in 1..120_000 -> BackendStandIn.Reply(400, standIn.error("Durée invalide"))
            else -> {
                val id = UUID.randomUUID().toString()
                voices[id] = Voice(user.username, audio, duration)
                BackendStandIn.Reply(200, JSONObject().put("voiceId", id).put("durationMs", duration).put("mimeType", "audio/mp4").put("sizeBytes", audio.size))
            }
        }
    }

    private fun invite(group: Group, from: BackendStandIn.Account, usernames: List<String>) {
        usernames.mapNotNull(standIn::account).filter { it.privacy["acceptGroupInvites"] == true && from.username.lowercase() !in it.blocked }.forEach {
            if (group.members.add(it.username.lowercase())) notify(it, "group_invite", from.username, group.name, "group:${group.id}", "/?group=${group.id}")
        }
    }

    private fun groupJson(group: Group): JSONObject {
        val last = group.messages.lastOrNull()
        return JSONObject().put("id", group.id).put("name", group.name).put("owner", group.owner).put("membersCount", group.members.size)
            .put("maxMembers", 20).put("lastMessage", last?.text ?: "").put("lastMessageSender", last?.sender ?: "").put("lastMessageAt", last?.timestamp ?: 0)
    }

    private fun linkPreview(url: String, image: Boolean): BackendStandIn.Reply {
        val fail = BackendStandIn.Reply(404, standIn.error("Aperçu indisponible"))
        if (!url.startsWith("http://") && !url.startsWith("https://")) return fail
        val response = runCatching { http.newCall(Request.Builder().url(url).build()).execute() }.getOrNull() ?: return fail
        response.use {
            if (!it.isSuccessful) return fail
            if (image) return BackendStandIn.Reply(200, it.body!!.bytes(), contentType = it.header("Content-Type") ?: "image/png")
            val html = it.body!!.string()
            fun meta(name: String) = Regex("<meta[^>]+(?:property|name)=\"$name\"[^>]+content=\"([^\"]*)\"", RegexOption.IGNORE_CASE).find(html)?.groupValues?.get(1).orEmpty()
            val title = meta("og:title").ifEmpty { Regex("<title>([^<]*)</title>", RegexOption.IGNORE_CASE).find(html)?.groupValues?.get(1).orEmpty() }.trim()
            if (title.isEmpty()) return fail
            return BackendStandIn.Reply(200, JSONObject().put("url", url).put("title", title).put("description", meta("og:description").ifEmpty { meta("description") })
                .put("image", meta("og:image")).put("site", meta("og:site_name").ifEmpty { it.request.url.host }))
        }
    }

    private fun qrDataUrl(text: String): String {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        val image = java.awt.image.BufferedImage(matrix.width, matrix.height, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0x000000 else 0xFFFFFF)
        val out = ByteArrayOutputStream()
        javax.imageio.ImageIO.write(image, "png", out)
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(out.toByteArray())
    }

    /** A GIF of the catalog: a plain square in a colour drawn from its name (the files are not shipped). */
    fun gif(name: String): BackendStandIn.Reply {
        if (!Regex("[a-z0-9-]{1,48}\\.gif").matches(name)) return BackendStandIn.Reply(404, standIn.error("GIF introuvable"))
        val image = java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val colour = name.hashCode() and 0xFFFFFF
        for (x in 0 until 48) for (y in 0 until 48) image.setRGB(x, y, colour)
        return BackendStandIn.Reply(200, ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "gif", it) }.toByteArray(), contentType = "image/gif")
    }

    /** Album art: a square in a colour drawn from the track's name. */
    private fun art(playing: NowPlaying): ByteArray {
        val image = java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val colour = (playing.artist + playing.track).hashCode() and 0xFFFFFF
        for (x in 0 until 64) for (y in 0 until 64) image.setRGB(x, y, colour)
        return ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun deviceId(session: String) = session.hashCode().toUInt().toString(16)

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int = 0): Int =
        (from..data.size - pattern.size).firstOrNull { i -> pattern.indices.all { data[i + it] == pattern[it] } } ?: -1

    private fun split(data: ByteArray, boundary: ByteArray): List<ByteArray> {
        val parts = mutableListOf<ByteArray>()
        var start = indexOf(data, boundary).takeIf { it >= 0 } ?: return parts
        while (true) {
            val next = indexOf(data, boundary, start + boundary.size).takeIf { it >= 0 } ?: break
            parts.add(data.copyOfRange(start + boundary.size + 2, maxOf(start + boundary.size + 2, next)))
            start = next
        }
        return parts
    }

    private val random = SecureRandom()
    private val http = OkHttpClient.Builder().callTimeout(10, TimeUnit.SECONDS).build()

    // priv:
    /** How far a test has moved the clock of the disappearing messages forward. */
    @Volatile
    var clockOffsetMs = 0L

    fun now() = System.currentTimeMillis() + clockOffsetMs

    // settings: the security dialogs take "Code 2FA ou code de secours": a backup code of the
    // account passes the second factor once, then is used up.
    private fun secondFactorOrBackup(user: BackendStandIn.Account, code: String) =
        user.totpSecret == null || BackendStandIn.totpMatches(user.totpSecret!!, code) || user.backupCodes.remove(code.trim())

    companion object {
        val LANGUAGES = setOf("en", "fr", "es", "ru", "pt", "ja", "zh", "ar", "de", "it", "hi", "id", "tr", "ko", "vi", "nl", "pl", "uk", "fa", "th", "ro")
    }
}
