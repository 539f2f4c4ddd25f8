/*
 * Stand-in for the backend's `/socket` WebSocket (not part of the app): the public room, private chat
 * and group chat protocols of ../shared/analysis/backend_api.md §5, over the sockets MockWebServer
 * upgrades. State is shared with the HTTP routes (SocialRoutes), so what one client sends reaches
 * every other connected client and the history endpoints. Event names go out under both `type`
 * and `ty`, as the two public-room clients read one or the other.
 */
package stubs.backend

import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONArray
import org.json.JSONObject

/**
 * Hands each accepted socket a listener that records a Connection for the account on open, parses
 * every text frame as JSON (frames that fail to parse, or arrive before open, are dropped) and
 * runs it through handle while holding the hub's lock, so changes to the shared rooms,
 * conversations and groups happen one at a time. handle picks a branch by the frame's ty field,
 * reads or changes social state, and replies to the sender, to every connection in a room, or to
 * every connection of the named users, so one account with several sockets gets each copy. A
 * connection's room is set by the hello and join frames and otherwise falls back to the account's
 * room; on close or failure the connection is removed and the rest of its room get a new count of
 * distinct users.
 */
class SocketHub(private val standIn: BackendStandIn) {
    class Connection(val user: BackendStandIn.Account, val socket: WebSocket) {
        var room: String? = null
    }

    val connections = CopyOnWriteArrayList<Connection>()
    private val social get() = standIn.social

    fun connect(user: BackendStandIn.Account) = object : WebSocketListener() {
        private var connection: Connection? = null

        override fun onOpen(webSocket: WebSocket, response: Response) {
            connection = Connection(user, webSocket).also(connections::add)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val frame = runCatching { JSONObject(text) }.getOrNull() ?: return
            synchronized(this@SocketHub) { handle(connection ?: return, frame) }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = leave()

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = leave()

        private fun leave() {
            val left = connection ?: return
            connections.remove(left)
            left.room?.let(::sendPresence)
        }
    }

    fun online(username: String) = connections.any { it.user.username.equals(username, true) }

    private fun handle(from: Connection, frame: JSONObject) {
        val me = from.user
        when (frame.optString("ty")) {
            "public_hello" -> {
                from.room = me.room
                from.send(event("public_ready").put("sessionId", UUID.randomUUID().toString()))
                from.send(event("public_history").put("messages", JSONArray(social.room(me.room).takeLast(100).map { it.json() })))
            }
            "join_public_room" -> {
                // The app joins the general room as "global": the account's chosen public room
                // (POST /update-room) is the one it gets.
                val room = frame.optString("rid").lowercase().takeUnless { it.isBlank() || it == "global" } ?: me.room
                from.room = room
                from.send(page("public_room_joined", social.room(room), null))
                sendPresence(room)
            }
            "load_public_history" -> {
                val room = frame.optString("rid").lowercase().takeUnless { it.isBlank() || it == "global" } ?: from.room ?: me.room
                from.send(page("public_history_page", social.room(room), frame.optString("before")))
            }
            "public_message" -> {
                val room = from.room ?: me.room
                val text = frame.optString("tx").trim()
                when {
                    text.isEmpty() || text.length > 500 -> from.send(event("public_message_error").put("sub_type", "invalid"))
                    me.timedOutUntil > System.currentTimeMillis() -> from.send(event("public_message_error").put("sub_type", "timed_out"))
                    else -> {
                        val message = SocialRoutes.Message(frame.optString("smi").ifBlank { UUID.randomUUID().toString() }, me.username, text, replyTo(social.room(room), frame))
                        social.room(room).add(message)
                        val json = message.json()
                        inRoom(room).forEach {
                            it.send(JSONObject(json.toString()).put("type", "receive_public_message").put("ty", "public_message").put("message", json))
                        }
                        social.notifyMentions(me, text, "public:$room")
                    }
                }
            }
            "edit_public_message" -> {
                val room = from.room ?: me.room
                val message = social.room(room).find { it.id == frame.optString("smi") }
                val text = frame.optString("tx").trim()
                if (message == null || message.sender != me.username || text.isEmpty() || text.length > 500) {
                    from.send(event("public_message_edit_error").put("sub_type", "not_allowed"))
                } else {
                    message.text = text
                    message.edited = true
                    inRoom(room).forEach {
                        it.send(event("public_message_edited").put("serverMsgId", message.id).put("text", text))
                        it.send(event("public_message_updated").put("type", "public_message_edited").put("serverMsgId", message.id).put("text", text).put("message", message.json()))
                    }
                }
            }
            "delete_public_message" -> {
                val room = from.room ?: me.room
                val message = social.room(room).find { it.id == frame.optString("smi") }
                if (message != null && (message.sender == me.username || me.isModerator)) {
                    social.room(room).remove(message)
                    inRoom(room).forEach { it.send(event("public_message_deleted").put("serverMsgId", message.id)) }
                }
            }
            "react_public_message" -> {
                val room = from.room ?: me.room
                val message = social.room(room).find { it.id == frame.optString("smi") } ?: return
                message.toggle(frame.optString("em"), me.username)
                inRoom(room).forEach { it.send(event("public_message_reaction_update").put("serverMsgId", message.id).put("reactions", message.counts())) }
            }
            "typing_status_public" -> {
                val room = from.room ?: me.room
                inRoom(room).filter { it !== from }.forEach {
                    it.send(event("public_typing_status").put("sender", me.username).put("isTyping", frame.optBoolean("it")))
                }
            }
            "presence_check" -> {
                val peer = standIn.account(frame.optString("to"))
                val visible = peer?.privacy?.get("showOnlineStatus") != false
                from.send(event("user_presence").put("username", frame.optString("to")).put("online", visible && peer != null && online(peer.username)).put("visible", visible))
            }
            "private_message" -> {
                val peer = standIn.account(frame.optString("to"))
                val text = frame.optString("tx").trim()
                val voice = frame.optString("voiceId").takeIf { it.isNotBlank() && it != "null" }
                val refusal = when {
                    peer == null -> "not_found"
                    text.isEmpty() && voice == null || text.length > 500 -> "invalid"
                    peer.blocked.contains(me.username.lowercase()) || me.blocked.contains(peer.username.lowercase()) -> "blocked"
                    peer.privacy["acceptDms"] == false && social.conversation(me.username, peer.username).messages.isEmpty() -> "dms_disabled"
                    else -> null
                }
                if (refusal != null || peer == null) {
                    from.send(event("private_message_error").put("sub_type", refusal))
                    return
                }
                val conversation = social.conversation(me.username, peer.username)
                val message = SocialRoutes.Message(frame.optString("smi").ifBlank { "native-${UUID.randomUUID()}" }, me.username, text, replyTo(conversation.messages, frame))
                if (voice != null) message.voice = JSONObject().put("voiceId", voice).put("voiceDurationMs", frame.optLong("voiceDurationMs")).put("voiceMimeType", frame.optString("voiceMimeType", "audio/mp4"))
                if (conversation.ttlSeconds > 0) message.expiresAt = message.timestamp + conversation.ttlSeconds * 1000L
                conversation.messages.add(message)
                conversation.unread.add(peer.username.lowercase())
                val json = message.json().put("to", peer.username).put("receiver", peer.username).put("created_at", message.timestamp)
                toUsers(me.username, peer.username) { it.send(JSONObject(json.toString()).put("type", "receive_private_message").put("ty", "receive_private_message")) }
                social.notify(peer, "private_message", me.username, text.ifEmpty { "🎤" }, "private:${me.username}", "/?contact=${me.username}")
            }
            "typing_status" -> toUsers(frame.optString("to")) {
                it.send(event("typing_status").put("sender", me.username).put("isTyping", frame.optBoolean("it")))
            }
            "react_private_message", "edit_private_message", "delete_private_message" -> {
                val peer = standIn.account(frame.optString("to")) ?: return
                val conversation = social.conversation(me.username, peer.username)
                val message = conversation.messages.find { it.id == frame.optString("smi") } ?: return
                val update = when (frame.optString("ty")) {
                    "react_private_message" -> {
                        message.toggle(frame.optString("em"), me.username)
                        event("private_message_reaction_update").put("serverMsgId", message.id).put("reactions", message.counts())
                    }
                    "edit_private_message" -> {
                        val text = frame.optString("tx").trim()
                        if (message.sender != me.username || text.isEmpty() || text.length > 500) {
                            from.send(event("private_message_edit_error").put("sub_type", "not_allowed"))
                            return
                        }
                        message.text = text
                        message.edited = true
                        event("private_message_edited").put("serverMsgId", message.id).put("text", text)
                    }
                    else -> {
                        if (message.sender != me.username) return
                        conversation.messages.remove(message)
                        event("private_message_deleted").put("serverMsgId", message.id)
                    }
                }
                toUsers(me.username, peer.username) { it.send(update) }
            }
            "group_message" -> {
                val group = social.groups[frame.optString("gid").lowercase()]
                val text = frame.optString("tx").trim()
                val voice = frame.optString("voiceId").takeIf { it.isNotBlank() && it != "null" }
                val refusal = when {
                    group == null || me.username.lowercase() !in group.members -> "not_member"
                    text.isEmpty() && voice == null || text.length > 500 -> "restricted"
                    else -> null
                }
                if (refusal != null || group == null) {
                    from.send(event("group_message_error").put("groupId", frame.optString("gid")).put("sub_type", refusal))
                    return
                }
                val message = SocialRoutes.Message(frame.optString("smi").ifBlank { UUID.randomUUID().toString() }, me.username, text, replyTo(group.messages, frame))
                if (voice != null) message.voice = JSONObject().put("voiceId", voice).put("voiceDurationMs", frame.optLong("voiceDurationMs")).put("voiceMimeType", frame.optString("voiceMimeType", "audio/mp4"))
                group.messages.add(message)
                val json = message.json().put("groupId", group.id).put("createdAt", message.timestamp)
                toUsers(*group.members.toTypedArray()) { it.send(JSONObject(json.toString()).put("type", "receive_group_message").put("ty", "receive_group_message")) }
                group.members.filter { it != me.username.lowercase() }.mapNotNull(standIn::account).forEach {
                    social.notify(it, "group_message", me.username, text.ifEmpty { "🎤" }, "group:${group.id}", "/?group=${group.id}")
                }
            }
            "typing_status_group", "delete_group_message", "react_group_message" -> {
                val group = social.groups[frame.optString("gid").lowercase()] ?: return
                if (me.username.lowercase() !in group.members) return
                val update = when (frame.optString("ty")) {
                    "typing_status_group" -> event("group_typing_status").put("sender", me.username).put("isTyping", frame.optBoolean("it"))
                    else -> {
                        val message = group.messages.find { it.id == frame.optString("smi") } ?: return
                        if (frame.optString("ty") == "react_group_message") {
                            message.toggle(frame.optString("em"), me.username)
                            event("group_message_reaction_update").put("serverMsgId", message.id).put("reactions", message.counts())
                        } else if (message.sender == me.username) {
                            group.messages.remove(message)
                            event("group_message_deleted").put("serverMsgId", message.id)
                        } else {
                            from.send(event("group_message_delete_error").put("groupId", group.id).put("sub_type", "not_allowed"))
                            return
                        }
                    }
                }
                update.put("groupId", group.id)
                toUsers(*group.members.toTypedArray()) { if (it !== from || !update.has("sender")) it.send(update) }
            }
        }
    }

    private fun replyTo(messages: List<SocialRoutes.Message>, frame: JSONObject): JSONObject? =
        messages.find { it.id == frame.optString("rt") }?.let { JSONObject().put("sender", it.sender).put("text", it.text.take(120)) }

    /** A page of at most 50 messages before the cursor (a message id); the cursor of the next page is its oldest id. */
    private fun page(type: String, messages: List<SocialRoutes.Message>, before: String?): JSONObject {
        val end = messages.indexOfFirst { it.id == before }.takeIf { it >= 0 } ?: messages.size
        val start = maxOf(0, end - 50)
        val slice = messages.subList(start, end)
        return event(type).put("messages", JSONArray(slice.map { it.json() })).put("hasMore", start > 0)
            .put("nextCursor", if (start > 0) slice.first().id else "")
    }

    private fun sendPresence(room: String) {
        val members = inRoom(room)
        val active = members.map { it.user.username }.distinct().size
        members.forEach { it.send(event("public_room_presence").put("activeUsers", active)) }
    }

    private fun inRoom(room: String) = connections.filter { it.room == room }

    private fun toUsers(vararg usernames: String, send: (Connection) -> Unit) {
        val names = usernames.map { it.lowercase() }.toSet()
        connections.filter { it.user.username.lowercase() in names }.forEach(send)
    }

    private fun Connection.send(frame: JSONObject) = socket.send(frame.toString())

    private fun event(type: String) = JSONObject().put("type", type).put("ty", type)
}
