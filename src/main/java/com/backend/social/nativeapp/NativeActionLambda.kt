/*
 * NativeActionLambda packs twelve numbered UI actions plus a fallback into one no-argument
 * function type. The kind fixed at construction picks a branch of invoke, which casts param1 and
 * param2 to whatever that branch needs. Kind 0 returns onReconnect's result, kind 7 returns a
 * Triple of list measures and kind 10 returns a filtered list; every other branch returns Unit. A
 * kind paired with the wrong parameter types fails with ClassCastException only when invoke runs,
 * not at construction.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Animatable
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Shared no-argument callback; [kind] selects the action and the two parameters carry its inputs.
class NativeActionLambda(
    val param2: Any?,
    val kind: Int,
    val param1: Any?,
) : () -> Any? {
    /**
     * Puts the counter in param2 and the state in param1, which is the slot order the kind 5
     * branch casts.
     */
    constructor(state: MutableState<String>, counter: MutableIntState) : this(counter, ACTION_BUBBLE_GUESS_SUBMIT, state)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        // This branch returns whatever onReconnect returns.
        ACTION_CHAT_SOCKET_RECONNECT_SESSION ->
            ReconnectItem.onReconnect(
                param2 as NativeGroupClient,
                param1 as MutableState<String>,
            )
        // launch returns at once, so invoke does not wait for resetProgressCoroutine to finish.
        ACTION_LAUNCH_ANIMATION -> {
            (param2 as CoroutineScope).launch { resetProgressCoroutine(param1 as Animatable<Float, AnimationVector1D>) }
            Unit
        }
        ACTION_ITEM_CALLBACK -> {
            (param2 as (ChatItem) -> Any?).invoke(param1 as ChatItem)
            Unit
        }
        ACTION_GIF_MOOD_TOGGLE -> {
            val selectedMood = param1 as MutableState<String>
            val mood = param2 as GifCategory
            // Toggles the mood: with "happy" selected and mood.id "happy" the result is "all";
            // with any other selection it becomes mood.id.
            selectedMood.value = if (selectedMood.value == mood.id) "all" else mood.id
            Unit
        }
        ACTION_NOW_PLAYING_OPEN -> {
            val context = param2 as Context
            val track = param1 as NativeNowPlaying
            // runCatching swallows any failure of startActivity, such as no app able to view the
            // URL. Unlike kind 6, no FLAG_ACTIVITY_NEW_TASK is added.
            runCatching {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(track.url)))
            }
            Unit
        }
        ACTION_BUBBLE_GUESS_SUBMIT -> {
            (param1 as MutableState<String>).value = "playing"
            // The status is set to "playing" first, then the counter goes up by one, e.g. 2
            // becomes 3.
            val guessCount = param2 as MutableIntState
            guessCount.intValue = guessCount.intValue + 1
            Unit
        }
        ACTION_MESSAGE_OPEN_LINK -> {
            val context = param2 as Context
            val url = param1 as String
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a non-Activity Context. Any
            // failure is swallowed.
            runCatching {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                )
            }
            Unit
        }
        ACTION_LIST_METRICS -> {
            val configuration = param2 as LazyListState
            val drawScope = param1 as SnapshotStateList<*>
            val size = configuration.layoutInfo
            // The obfuscated layout-info fields m, l and k are read as totalItemsCount, viewportEndOffset and
            // viewportStartOffset (a best reading of the R8 field order).
            val paddingPx = size.totalItemsCount
            // One more than the list size, plus one extra when the list is empty: an empty list
            // gives 0 + 1 + 1 = 2, and three items give 3 + 1 + 0 = 4.
            val contentPaddingPx = drawScope.size + 1 + (if (drawScope.isEmpty()) 1 else 0)
            // The visible length of the viewport in pixels, end offset minus start offset.
            val tooltipPaddingPx = size.viewportEndOffset - size.viewportStartOffset
            Triple(paddingPx, contentPaddingPx, tooltipPaddingPx)
        }
        ACTION_CHAT_SOCKET_RECONNECT -> {
            val socket = param2 as ChatSocketClient
            val connectionState = param1 as MutableState<String>
            // The status text is written before the check, so it changes even when the socket is
            // closed or already connected and nothing reconnects.
            connectionState.value = "Connexion\u2026"
            // Only a socket that is neither closed nor connected is reset. Any pending retry job
            // is cancelled and dropped, and attempts go back to 0. The generation is bumped before
            // the old socket is cancelled and a new one is opened.
            if (!socket.closed && !socket.connected) {
                socket.reconnectJob?.cancel()
                socket.reconnectJob = null
                socket.reconnectAttempts = 0
                socket.generation.incrementAndGet()
                socket.socket?.cancel()
                socket.openSocket()
            }
            Unit
        }
        ACTION_GROUP_MEMBER_OPEN -> {
            val member = param1 as GroupMember
            val openProfile = param2 as (String) -> Any?
            openProfile.invoke(member.id)
            Unit
        }
        ACTION_NOTIFICATION_FILTER -> {
            val filter = param1 as MutableState<String>
            (param2 as List<*>).filter {
                // Filter "social" keeps notifications for which isNotificationType is true; any
                // other filter value keeps those for which it is false. The resulting List is
                // returned.
                isNotificationType(it as NativeNotification) == (filter.value == "social")
            }
        }
        ACTION_ACCOUNT_USERNAME_OPEN -> {
            val account = param1 as NativeAccount
            val openProfile = param2 as (String) -> Any?
            openProfile.invoke(account.username)
            Unit
        }
        else -> {
            (param2 as () -> Any?).invoke()
            (param1 as () -> Any?).invoke()
            Unit
        }
    }

    /**
     * These codes are private, so callers outside this class must pass the raw numbers, and those
     * numbers must match the branches of invoke.
     */
    companion object {
        private const val ACTION_CHAT_SOCKET_RECONNECT_SESSION: Int = 0
        private const val ACTION_LAUNCH_ANIMATION: Int = 1
        private const val ACTION_ITEM_CALLBACK: Int = 2
        private const val ACTION_GIF_MOOD_TOGGLE: Int = 3
        private const val ACTION_NOW_PLAYING_OPEN: Int = 4
        private const val ACTION_BUBBLE_GUESS_SUBMIT: Int = 5
        private const val ACTION_MESSAGE_OPEN_LINK: Int = 6
        private const val ACTION_LIST_METRICS: Int = 7
        private const val ACTION_CHAT_SOCKET_RECONNECT: Int = 8
        private const val ACTION_GROUP_MEMBER_OPEN: Int = 9
        private const val ACTION_NOTIFICATION_FILTER: Int = 10
        private const val ACTION_ACCOUNT_USERNAME_OPEN: Int = 11
    }
}
