package components

import androidx.compose.runtime.Composer
import app.auth.computeGrouping
import com.backend.social.nativeapp.NativeMessageRun

/**
 * [computeGrouping] with the two keys as the room's row ([com.backend.social.nativeapp.NativeChatMessageItem])
 * passes them: the sender and the time of a message.
 */
fun <T> messageGrouping(messages: List<T>, index: Int, sender: (T) -> Any?, timestamp: (T) -> Any?): NativeMessageRun =
    computeGrouping(messages, index, { sender(it) as String }, { timestamp(it) as Long })

/** The compiled form of [app.auth.DateHeader] as the room's row calls it. */
fun DateHeader(timestamp: Long, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
    P.n3.compose(composer) { app.auth.DateHeader(timestamp) }
