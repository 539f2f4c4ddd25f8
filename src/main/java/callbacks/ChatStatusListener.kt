package callbacks

import com.backend.social.nativeapp.NativeChatMessage

/** What [com.backend.social.nativeapp.NativeChatSocket] reports about the general room. */
interface ChatStatusListener {
    /** connected, with a short status line ("Connecté • …", "Reconnexion…"). */
    fun onStatus(connected: Boolean, status: String)

    /** The room's history, replacing what was shown. */
    fun onMessages(messages: List<NativeChatMessage>)

    /** A new or updated message. */
    fun onMessage(message: NativeChatMessage)

    /** The room's typing line (status at most 80 characters). */
    fun onTyping(isBot: Boolean, status: String)

    fun onError(message: String)
}
