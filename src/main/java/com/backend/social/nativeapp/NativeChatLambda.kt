/*
 * Builds one function object whose behaviour is fixed by the index given at construction; each
 * call casts the untyped input to the type that case expects and returns a key string, a view, a
 * mutex, an animation transform or a field of a message. An input of the wrong type throws
 * ClassCastException. Case 15 creates new instances with indices 17 and 18 and uses them as slide
 * offset functions. The only state touched outside the input is DefaultStates.flagState in case 8.
 */
package com.backend.social.nativeapp

import android.content.Context
import android.widget.ImageView
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.DisposableEffectScope

// Lambda bodies of the native chat UI, picked by caseIndex.
class NativeChatLambda(val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Needed for the casts to Map.Entry<*, *> and for casting an instance of this class to (Int)
     * -> Int, which erasure cannot check at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any?
    {
        // Any index other than 0 to 28 falls through to the final branch, which expects a
        // MatchResult.
        return when (caseIndex)
        {
            0 -> (input as String)
                .stringKey()
            1 -> (input as NativeGroup)
                .groupKey()
            2 -> (input as GroupMember)
                .memberKey()
            3 -> {
                val context = input as Context
                ImageView(context).apply {
                    scaleType = D2.W6.d()
                }
            }
            4 ->  {
                val entry = input as Map.Entry<*, *>
                val key = entry.key
                val value = entry.value
                "$key=$value"
            }
            5 -> {
                // The cast result is unused and only checks the input's type.
                input as String
                kotlinx.coroutines.sync.Mutex()
            }
            6 -> {
                (input as AnimatedContentTransitionScope<*>)
                val enter = fadeIn()
                val exit = fadeOut()
                ContentTransform(enter, exit)
            }
            7 -> {
                (input as String)
                Unit
            }
            8 -> {
                input as DisposableEffectScope
                // Each run sets the shared flag to true before it returns the ChatStateReset.
                DefaultStates.flagState.value = true
                ChatStateReset(0)
            }
            9 ->{
                val entry = input as Map.Entry<*, *>
                val key = entry.key
                val value = entry.value
                "$key $value"
            }
            10 -> (input as NativeGifEntry)
                .id
            // The value comes back unchanged.
            11 -> (input as Long)
                .toLong()
            12 -> (input as NativeGroupMessage)
                .getMessageText()
            13 -> (input as NativeGroupMessage)
                .hasVoiceMessage()
            14 -> (input as NativeGroupMessage)
                .getMessageSender()
            15 -> {
                // Slide direction depends on whether the target screen ranks above or below the initial one.
                val scope = (input as AnimatedContentTransitionScope<*>)
                // The two comparisons are strict, so equal ranks select neither slide and end in
                // the plain crossfade.
                val forward = (scope.targetState as ScreenState).computeKind() > (scope.initialState as ScreenState).computeKind()
                val backward = (scope.targetState as ScreenState).computeKind() < (scope.initialState as ScreenState).computeKind()
                if (forward)
                {
                    // Moving up in rank slides the new screen in from one third of its height
                    // lower while it fades in, and the old screen only fades out, faster, in 160
                    // ms.
                    ContentTransform(
                        slideInVertically(
                            animationSpec = tween(durationMillis = 260),
                            initialOffsetY = NativeChatLambda(17) as (Int) -> Int
                        ).plus(
                            fadeIn(
                                animationSpec = tween(durationMillis = 220)
                            )
                        ),
                        fadeOut(
                            animationSpec = tween(durationMillis = 160)
                        )
                    )
                }
                else if (backward)
                {
                    // Moving down in rank fades the new screen in while the old one slides out
                    // toward a point one third of its height lower and fades.
                    ContentTransform(
                        fadeIn(
                            animationSpec = tween(durationMillis = 220)
                        ),
                        slideOutVertically(
                            animationSpec = tween(durationMillis = 240),
                            targetOffsetY = NativeChatLambda(18) as (Int) -> Int
                        ).plus(
                            fadeOut(
                                animationSpec = tween(durationMillis = 200)
                            )
                        )
                    )
                }
                else
                {
                    // For equal ranks the transform only crossfades.
                    val enter = fadeIn(
                        animationSpec = tween(durationMillis = 200)
                    )
                    val exit = fadeOut(
                        animationSpec = tween(durationMillis = 150)
                    )
                    ContentTransform(enter, exit)
                }

            }
            // Precedence is settings, then group, then contact, then tab. For example,
            // settingsOpen false, group null and contact "c1" give "private:c1".
            16 -> {
                val state = input as ScreenState
                if (state.settingsOpen)
                {
                    "settings"
                }
                else
                {
                    val b = state.group
                    if (b != null)
                    {
                        "group:" + b
                    }
                    else
                    {
                        val c = state.contact
                        if (c != null)
                        {
                            "private:" + c
                        }
                        else
                        {
                            "tab:" + state.tab
                        }
                    }
                }
            }
            // The slide offset is the full height divided by 3 with integer truncation, so 900
            // gives 300 and 100 gives 33.
            17 -> (input as Int)
                .div(3)
            18 -> (input as Int)
                .div(3)
            19 -> {
                // Only the pair's first element is read, and its name becomes the result.
                val pair = (input as Pair<*, *>)
                (pair.first as EntryKind)
                    .name
            }
            20 -> {
                input as Long
                Unit
            }
            21 -> (input as NativePrivateMessage)
                .sender
            22 -> (input as NativePrivateMessage)
                .text
            23 -> (input as NativePrivateMessage)
                .voiceId != null
            24 -> (input as NativeConversation)
                .contact
            25 -> {
                 (input as NativeGroup)
                    .id
            }

            26 -> {
                // Two notifications with the same id but different createdAt values get different
                // keys.
                val notification = input as NativeNotification
                "${notification.id}-${notification.createdAt}"
            }

            27 -> {
                input as String
                Any()
            }

            28 ->  {
                input as Labeled
                input.toString()
            }

            else -> {
                // groupValues[1] is the first capture group and throws if the pattern has none.
                val match = (input as MatchResult)
                match.groupValues[1]
            }
        }
    }

}
