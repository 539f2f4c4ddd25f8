/*
 * Stand-in for the social backend the app talks to (not part of the app): okhttp's MockWebServer
 * with a dispatcher that serves the app's real paths from in-memory state, as
 * ../shared/analysis/backend_api.md describes them. Sessions are cookies (`session`, `refresh`),
 * errors are `{"error": "..."}` bodies, and accounts with two-factor login are checked against a
 * real TOTP code (RFC 6238: HMAC-SHA1, 30 s steps, 6 digits). The launcher and the tests start it
 * on 127.0.0.1 with a free port and point the app at it through the `backend.url` property.
 */
package stubs.backend

import java.net.InetAddress
import java.nio.ByteBuffer
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject

class BackendStandIn : Dispatcher() {
    class Account(
        val id: Int,
        val username: String,
        var password: String,
        val birthDate: String,
        var totpSecret: String? = null,
        val backupCodes: MutableSet<String> = mutableSetOf(),
    ) {
        var displayName = ""
        var bio = ""
        var status = ""
        var avatar = ""
        var banner = ""
        var language = "fr"
        var room = "global"
        var showProfileDetails = true
        val privacy = mutableMapOf("acceptDms" to true, "acceptGroupInvites" to true, "allowSearch" to true, "showOnlineStatus" to true, "chatActivityNotifications" to true)
        val blocked: MutableSet<String> = mutableSetOf()
        var isModerator = false
        var timedOutUntil = 0L
        var lastfm = ""
        var pendingTotpSecret: String? = null
        val joinedAt: String = java.time.Instant.now().toString()
    }

    class Reply(val status: Int, val body: Any, val cookies: List<String> = emptyList(), val contentType: String = "application/json; charset=utf-8")

    private val server = MockWebServer()
    internal val accounts = ConcurrentHashMap<String, Account>()
    internal val sessions = ConcurrentHashMap<String, String>()
    internal val social = SocialRoutes(this)
    internal val sockets = SocketHub(this)
    private val refreshTokens = ConcurrentHashMap<String, String>()
    private val sessionRefresh = ConcurrentHashMap<String, String>()

    /** Each session's device: its platform (as the app's device card names it) and the time it logged in. */
    internal val devices = ConcurrentHashMap<String, Pair<String, String>>()

    /** The session of the request being answered (the device list marks it as this device). */
    internal val currentSession = ThreadLocal<String?>()

    internal fun revokeRefresh(session: String) {
        sessionRefresh.remove(session)?.let(refreshTokens::remove)
    }
    private val pendingTwoFactor = ConcurrentHashMap<String, String>()

    /** Starts the server and sets `backend.url` to it; returns that URL. */
    fun start(): String {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val url = "http://127.0.0.1:${server.port}"
        System.setProperty("backend.url", url)
        return url
    }

    fun stop() = server.shutdown()

    /** Seeds an account, as an earlier registration (and 2FA set-up) would have left it. */
    fun addAccount(username: String, password: String, totpSecret: String? = null, backupCodes: Set<String> = emptySet()): Account {
        val account = Account(accounts.size + 1, username, password, "2000-01-01", totpSecret, backupCodes.toMutableSet())
        accounts[username.lowercase()] = account
        return account
    }

    fun account(username: String): Account? = accounts[username.lowercase()]

    override fun dispatch(request: RecordedRequest): MockResponse {
        if (request.requestUrl?.encodedPath == "/socket") {
            val user = parseCookies(request.getHeader("Cookie"))["session"]?.let(sessions::get)?.let(accounts::get)
                ?: return MockResponse().setResponseCode(401)
            return MockResponse().withWebSocketUpgrade(sockets.connect(user))
        }
        val reply = try {
            route(request)
        } catch (error: Exception) {
            Reply(400, error("Requête invalide"))
        }
        return MockResponse().setResponseCode(reply.status)
            .setHeader("Content-Type", reply.contentType)
            .apply { reply.cookies.forEach { addHeader("Set-Cookie", it) } }
            .apply { if (reply.body is ByteArray) setBody(okio.Buffer().write(reply.body)) else setBody(reply.body.toString()) }
    }

    private fun route(request: RecordedRequest): Reply {
        val path = request.requestUrl?.encodedPath.orEmpty()
        val raw = request.body.readByteArray()
        val cookies = parseCookies(request.getHeader("Cookie"))
        val user = cookies["session"]?.let(sessions::get)?.let(accounts::get)
        currentSession.set(cookies["session"])
        userAgent.set(request.getHeader("User-Agent") ?: "")
        if (path == "/private-voices" && request.method == "POST" && user != null) return social.uploadVoice(user, request, raw)
        val body = String(raw).takeIf { it.isNotBlank() }?.let(::JSONObject) ?: JSONObject()
        return when ("${request.method} $path") {
            "POST /login" -> login(body)
            "POST /login-2fa" -> loginTwoFactor(body)
            "POST /register" -> register(body)
            "POST /reset-password-with-backup" -> resetWithBackup(body)
            "POST /refresh" -> refresh(cookies["refresh"])
            "POST /logout" -> logout(cookies)
            "GET ${path.takeIf { it.startsWith("/gifs/") }}" -> social.gif(path.removePrefix("/gifs/"))
            "GET ${path.takeIf { it.startsWith("/pages/") }}" -> pages[path.removePrefix("/pages/")]?.let { Reply(200, it, contentType = "text/html; charset=utf-8") } ?: Reply(404, error("Page introuvable"))
            else -> if (user == null) Reply(401, error("Session expirée")) else authenticated("${request.method} ${request.path}", user, body)
        }
    }

    private fun authenticated(route: String, user: Account, body: JSONObject): Reply = when (route.substringBefore('?')) {
        "GET /api/mobile/bootstrap" -> Reply(200, bootstrap(user))
        "GET /get-profile" -> Reply(200, profile(user))
        "POST /logout-all" -> when {
            body.optString("password") != user.password -> Reply(403, error("Mot de passe incorrect"))
            user.totpSecret != null && !totpMatches(user.totpSecret!!, body.optString("code")) -> Reply(403, error("Code invalide"))
            else -> {
                sessions.entries.removeIf { it.value == user.username.lowercase() }
                refreshTokens.entries.removeIf { it.value == user.username.lowercase() }
                Reply(200, ok(), clearedCookies())
            }
        }
        else -> social.route(route, user, body) ?: Reply(404, error("Introuvable"))
    }

    private fun login(body: JSONObject): Reply {
        val account = accounts[body.optString("username").trim().lowercase()]
        if (account == null || account.password != body.optString("password")) return Reply(401, error("Identifiants incorrects"))
        if (account.totpSecret != null) {
            val token = UUID.randomUUID().toString()
            pendingTwoFactor[token] = account.username.lowercase()
            return Reply(200, JSONObject().put("twoFAMethod", "totp").put("tfaToken", token))
        }
        return Reply(200, ok(), openSession(account))
    }

    private fun loginTwoFactor(body: JSONObject): Reply {
        val username = pendingTwoFactor[body.optString("tfaToken")]
        val account = username?.let(accounts::get)
        if (account == null || username != body.optString("username").trim().lowercase()) return Reply(401, error("Session de connexion expirée"))
        if (!totpMatches(account.totpSecret ?: return Reply(401, error("Code invalide")), body.optString("code"))) return Reply(401, error("Code invalide"))
        pendingTwoFactor.remove(body.optString("tfaToken"))
        return Reply(200, ok(), openSession(account))
    }

    private fun register(body: JSONObject): Reply {
        val username = body.optString("username").trim()
        val password = body.optString("password")
        val birthDate = runCatching { LocalDate.parse(body.optString("birthDate").trim()) }.getOrNull()
        return when {
            !Regex("[A-Za-z0-9_.]{3,32}").matches(username) -> Reply(400, error("Nom d'utilisateur invalide"))
            accounts.containsKey(username.lowercase()) -> Reply(409, error("Ce nom d'utilisateur est déjà pris"))
            password.length < 8 -> Reply(400, error("8 caractères minimum"))
            birthDate == null || birthDate.plusYears(16).isAfter(LocalDate.now()) -> Reply(400, error("Tu dois avoir au moins 16 ans"))
            !body.optBoolean("acceptTerms") || !body.optBoolean("acknowledgePrivacy") -> Reply(400, error("Conditions non acceptées"))
            else -> {
                accounts[username.lowercase()] = Account(accounts.size + 1, username, password, birthDate.toString())
                body.optString("referral").trim().takeIf { it.isNotEmpty() }?.let { social.referredBy[username.lowercase()] = it }
                Reply(200, ok())
            }
        }
    }

    private fun resetWithBackup(body: JSONObject): Reply {
        val account = accounts[body.optString("username").trim().lowercase()]
        val code = body.optString("backupCode").trim()
        val newPassword = body.optString("newPassword")
        return when {
            account == null || !account.backupCodes.remove(code) -> Reply(403, error("Code de secours invalide"))
            newPassword.length < 8 -> {
                account.backupCodes.add(code)
                Reply(400, error("8 caractères minimum"))
            }
            else -> {
                account.password = newPassword
                sessions.entries.removeIf { it.value == account.username.lowercase() }
                Reply(200, ok())
            }
        }
    }

    private fun refresh(token: String?): Reply {
        val username = token?.let(refreshTokens::get) ?: return Reply(401, error("Session expirée"))
        val session = UUID.randomUUID().toString()
        sessions[session] = username
        sessionRefresh.entries.find { it.value == token }?.let { old ->
            sessions.remove(old.key)
            devices.remove(old.key)?.let { devices[session] = it }
            sessionRefresh.remove(old.key)
        }
        sessionRefresh[session] = token
        return Reply(200, JSONObject().put("expired", 1), listOf("session=$session; Path=/; HttpOnly"))
    }

    private fun logout(cookies: Map<String, String>): Reply {
        cookies["session"]?.let(sessions::remove)
        cookies["refresh"]?.let(refreshTokens::remove)
        return Reply(200, ok(), clearedCookies())
    }

    private val userAgent = ThreadLocal<String>()

    private fun openSession(account: Account): List<String> {
        val session = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        sessions[session] = account.username.lowercase()
        refreshTokens[refresh] = account.username.lowercase()
        sessionRefresh[session] = refresh
        val agent = userAgent.get() ?: ""
        val platform = listOf("Android", "iPhone", "Windows", "Mac", "Linux").find { agent.contains(it, ignoreCase = true) } ?: agent
        devices[session] = platform to java.time.Instant.now().toString()
        return listOf("session=$session; Path=/; HttpOnly", "refresh=$refresh; Path=/; HttpOnly")
    }

    private fun clearedCookies() = listOf("session=; Path=/; Max-Age=0", "refresh=; Path=/; Max-Age=0")

    private fun bootstrap(user: Account) = JSONObject()
        .put("schema_version", 1)
        .put("app", JSONObject().put("name", "Backend Social"))
        .put("user", JSONObject().put("username", user.username).put("avatar", ""))
        .put(
            "ui",
            JSONObject().put("schema_version", 1).put("title", "Backend Social").put(
                "components",
                JSONArray()
                    .put(JSONObject().put("type", "profile_summary").put("source", "user"))
                    .put(JSONObject().put("type", "text").put("value", "Bienvenue, ${user.username} !"))
                    .put(JSONObject().put("type", "button").put("id", "general").put("label", "Chat général").put("action", "open_general_chat"))
                    .put(JSONObject().put("type", "button").put("id", "private").put("label", "Messages privés").put("action", "open_private_messages")),
            ),
        )
        .put("capabilities", JSONArray().put("general_chat").put("private_messages").put("groups"))

    private fun profile(user: Account) = JSONObject()
        .put("id", user.id)
        .put("username", user.username)
        .put("avatar", user.avatar)
        .put("profile_banner", user.banner)
        .put("display_name", user.displayName)
        .put("profile_bio", user.bio)
        .put("profile_status", user.status)
        .put("language", user.language)
        .put("last_room", user.room)
        .put("accept_dms", user.privacy["acceptDms"])
        .put("accept_group_invites", user.privacy["acceptGroupInvites"])
        .put("allow_search", user.privacy["allowSearch"])
        .put("show_online", user.privacy["showOnlineStatus"])
        .put("show_profile_details", user.showProfileDetails)
        .put("two_fa_enabled", user.totpSecret != null)
        .put("is_moderator", user.isModerator)
        .put("notify_chat_activity", if (user.privacy["chatActivityNotifications"] == true) 1 else 0)
        .put("blocked_users", JSONArray(user.blocked.toList()).toString())

    internal fun ok() = JSONObject().put("success", true)

    internal fun error(message: String) = JSONObject().put("error", message)

    private fun parseCookies(header: String?): Map<String, String> =
        header.orEmpty().split(';').mapNotNull { part ->
            val separator = part.indexOf('=')
            if (separator > 0) part.substring(0, separator).trim() to part.substring(separator + 1).trim() else null
        }.toMap()

    // media:
    /**
     * Public web pages a message may link to (`GET /pages/<name>`, HTML), filled by the launcher or a
     * test; the link previews read their title, description and image.
     */
    val pages = ConcurrentHashMap<String, String>()

    companion object {
        /** The 6-digit TOTP code of a base32 secret for the 30-second step that holds [timeMillis]. */
        fun totp(secret: String, timeMillis: Long = System.currentTimeMillis()): String {
            val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(base32(secret), "HmacSHA1")) }
            val hash = mac.doFinal(ByteBuffer.allocate(8).putLong(timeMillis / 30_000).array())
            val offset = hash.last().toInt() and 0x0f
            val value = ByteBuffer.wrap(hash, offset, 4).int and 0x7fffffff
            return (value % 1_000_000).toString().padStart(6, '0')
        }

        /** One step of clock drift either way is accepted. */
        fun totpMatches(secret: String, code: String): Boolean {
            val now = System.currentTimeMillis()
            return (-1..1).any { totp(secret, now + it * 30_000L) == code.trim() }
        }

        private fun base32(secret: String): ByteArray {
            val alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"
            var buffer = 0
            var bits = 0
            val out = java.io.ByteArrayOutputStream()
            for (char in secret.uppercase().filter { it != '=' && !it.isWhitespace() }) {
                buffer = (buffer shl 5) or alphabet.indexOf(char).also { require(it >= 0) { "not base32" } }
                bits += 5
                if (bits >= 8) {
                    out.write((buffer shr (bits - 8)) and 0xff)
                    bits -= 8
                }
            }
            return out.toByteArray()
        }
    }
}
