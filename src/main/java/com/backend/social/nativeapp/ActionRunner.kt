/*
 * Packs one of ten UI actions into a single no-argument callable. Each constructor stores a mode
 * number in $instance and spreads its arguments over five untyped slots, and invoke() switches on
 * that mode and casts the slots back to the types that branch expects. The same slot holds
 * different things per mode, so a constructor and its branch must agree on slot order, or a cast
 * throws ClassCastException when the action runs rather than when it is built. The branches cover
 * debounced taps, sharing, clipboard copy, coroutine launches of request, paging, scroll and
 * submit tasks, a menu choice, message sending and a form submit.
 */
package com.backend.social.nativeapp

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Implements both the Kotlin function type and app.functional.NullaryFunction, so the same object
 * can be passed where either is expected; nothing runs until invoke() is called.
 */
class ActionRunner : () -> Unit, app.functional.NullaryFunction<Unit> {
    /**
     * Branch selector fixed at construction: values 0 to 8 pick a numbered branch, and any other
     * value, including the 9 set by the form constructor, falls to the else branch.
     */
    val `$instance`: Int
    /**
     * None of the five slots has a fixed meaning; each mode reads them under its own casts, e.g.
     * $token is a MutableState<Long?> in mode 0 but a Context in mode 1.
     */
    val `$scope`: Any?
    val `$onEvent`: Any?
    val `$host`: Any?
    val `$path`: Any?
    val `$token`: Any?

    constructor(
        selection: MutableState<String>,
        onBlock: () -> Unit,
        onOwn: () -> Unit,
        onOther: () -> Unit,
        haptics: HapticsController,
    ) {
        // Mode 6 wiring: haptics goes to $scope, the block, own and other callbacks to $onEvent,
        // $host and $path, and the selection state to $token.
        `$instance` = 6
        `$scope` = haptics
        `$onEvent` = onBlock
        `$host` = onOwn
        `$path` = onOther
        `$token` = selection
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (`$instance`) {
            0 -> {
                val eventType = `$host` as String
                // A blank event type makes the tap a no-op, with no haptics and no state change.
                if (!eventType.isBlank()) {
                    val time = SystemClock.elapsedRealtime()
                    val state = `$token` as MutableState<Long?>
                    val lastTime = state.value
                    val haptics = `$scope` as HapticsController
                    // A tap within 900 ms of the previous one is only counted.
                    if (lastTime != null && time - lastTime < 900L) {
                        // Repeats only bump the counter and never refresh the stored time, so the
                        // 900 ms window runs from the last tap that fired: after a fire at 1000
                        // ms, taps at 1500 and 1800 are counted, and one at 1950 fires again.
                        val repeatCount = `$path` as MutableState<Int>
                        repeatCount.value = repeatCount.value + 1
                        haptics.vibrateTick()
                    } else {
                        state.value = time
                        haptics.vibrateClick()
                        (`$onEvent` as () -> Unit).invoke()
                    }
                }
            }
            1 -> {
                val context = `$token` as Context
                val chooserTitle = `$path` as String
                (`$scope` as HapticsController).vibrateClick()
                val intent = Intent("android.intent.action.SEND")
                intent.setType("text/plain")
                val shareUrl = (`$onEvent` as ShareLink).url
                // The shared text is the message, a newline, then the link URL, so a message "Hi"
                // becomes "Hi" on the first line and the URL on the second.
                intent.putExtra("android.intent.extra.TEXT", (`$host` as String) + "\n" + shareUrl)
                // Any exception from startActivity is discarded, so a failed launch is silent
                // apart from the click vibration already given.
                runCatching {
                    context.startActivity(Intent.createChooser(intent, chooserTitle))
                }
            }
            2 -> {
                val cbPre = (`$onEvent` as Context).getSystemService("clipboard") as ClipboardManager
                // Only the link URL goes to the clipboard under a fixed label; the $host message
                // is passed to the callback, not copied.
                cbPre.setPrimaryClip(ClipData.newPlainText("Backend Social", (`$token` as ShareLink).url))
                (`$scope` as HapticsController).vibrateSoft()
                (`$path` as (String) -> Unit).invoke(`$host` as String)
            }
            3 -> {
                // The launch returns at once; the request runs later in the scope held in $host,
                // and this call does not wait for it.
                val task = ApiRequestTask(
                    `$onEvent` as SnackbarHostState,
                    `$token` as MutableState<*>,
                    `$path` as MutableState<*>,
                    null,
                    `$scope` as ApiClient,
                )
                (`$host` as CoroutineScope).launch(block = task)
            }
            4 -> {
                (`$scope` as HapticsController).vibrateClick()
                // With a list of 3 entries (lastIndex 2), pages 0 and 1 launch an advance, while
                // page 2 sends PanelMode.None to the $path callback.
                val pagerState = `$host` as PagerState
                // Advance while there is a next page, otherwise close.
                if (pagerState.currentPage < (`$onEvent` as List<*>).lastIndex) {
                    (`$token` as CoroutineScope).launch(block = AdvancePageTask(pagerState, null))
                } else {
                    (`$path` as (PanelMode) -> Unit).invoke(PanelMode.None)
                }
            }
            5 -> {
                // Like mode 3, this only starts the scroll task in the $host scope and returns
                // without waiting.
                val task = ScrollTask(
                    `$scope` as LazyListState,
                    `$token` as MutableState<*>,
                    `$path` as MutableState<*>,
                    `$onEvent` as SnapshotStateList<*>,
                    null,
                )
                (`$host` as CoroutineScope).launch(block = task)
            }
            6 -> {
                val action = `$token` as MutableState<String>
                // The selection is cleared to "" before any callback runs, so the state is reset
                // even if a callback throws, and a second invoke sees "" and goes to the else
                // branch.
                val selected = action.value
                action.value = ""
                (`$scope` as HapticsController).vibrateClick()
                // Only the exact strings "block" and "own" select their callbacks; any other
                // value, "" included, calls $path.
                when (selected) {
                    "block" -> (`$onEvent` as () -> Unit).invoke()
                    "own" -> (`$host` as () -> Unit).invoke()
                    else -> (`$path` as () -> Unit).invoke()
                }
            }
            7 -> {
                val message = `$token` as NativeChatMessage
                // The message's server id and text are passed along with $host and the callback,
                // and $onEvent runs right after sendMessage returns.
                ComposerHelpers.sendMessage(
                    `$scope` as Context,
                    message.serverMessageId,
                    message.text,
                    `$host` as String,
                    `$path` as (String) -> Unit,
                )
                (`$onEvent` as () -> Unit).invoke()
            }
            8 -> {
                // The submit task is launched in the scope held in $scope; invoke returns before
                // it completes.
                val task = SubmitTask(
                    `$onEvent` as Function2<*, *, *>,
                    `$host` as String,
                    `$token` as MutableState<*>,
                    `$path` as MutableState<*>,
                    null,
                )
                (`$scope` as CoroutineScope).launch(block = task)
            }
            else -> {
                // The four states are read when invoke runs, so the callback gets the current form
                // values; only the note is trimmed, so "  hi " arrives as "hi" while the first two
                // strings pass unchanged.
                val firstValue = (`$token` as MutableState<String>).value
                val secondValue = (`$path` as MutableState<String>).value
                val flag = (`$scope` as MutableState<Boolean>).value
                val note = (`$onEvent` as MutableState<String>).value.trim()
                (`$host` as (String, String, Boolean, String) -> Unit).invoke(firstValue, secondValue, flag, note)
            }
        }
    }

    /**
     * Mode 7 wiring: the context goes to $scope, the message to $token, the value to $host, the
     * callback to $path and onDone to $onEvent.
     */
    constructor(
        context: Context,
        message: NativeChatMessage,
        value: String,
        callback: (String) -> Unit,
        onDone: () -> Unit,
    ) {
        `$instance` = 7
        `$scope` = context
        `$token` = message
        `$host` = value
        `$path` = callback
        `$onEvent` = onDone
    }

    constructor(
        context: Context,
        link: ShareLink,
        haptics: HapticsController,
        onCopied: (String) -> Unit,
        message: String,
    ) {
        `$instance` = 2
        `$onEvent` = context
        `$token` = link
        `$scope` = haptics
        `$path` = onCopied
        `$host` = message
    }

    /**
     * Sets mode 9, which no numbered branch matches, so invoke runs the else branch.
     */
    constructor(
        onSubmit: (String, String, Boolean, String) -> Unit,
        firstState: MutableState<String>,
        secondState: MutableState<String>,
        flagState: MutableState<Boolean>,
        noteState: MutableState<String>,
    ) {
        `$instance` = 9
        `$host` = onSubmit
        `$token` = firstState
        `$path` = secondState
        `$scope` = flagState
        `$onEvent` = noteState
    }

    /**
     * Shared by modes 1 and 4: the parameter named host lands in $token and source in $host, and
     * the caller's mode must match this layout.
     */
    constructor(
        haptics: HapticsController,
        source: Any?,
        data: Any?,
        host: Any?,
        sink: Any?,
        mode: Int,
    ) {
        `$instance` = mode
        `$scope` = haptics
        `$host` = source
        `$onEvent` = data
        `$token` = host
        `$path` = sink
    }

    constructor(
        eventType: String,
        haptics: HapticsController,
        onEvent: () -> Unit,
        lastTapState: MutableState<Long?>,
        repeatCountState: MutableState<Int>,
    ) {
        `$instance` = 0
        `$host` = eventType
        `$scope` = haptics
        `$onEvent` = onEvent
        `$token` = lastTapState
        `$path` = repeatCountState
    }

    /**
     * Used by modes 3 and 5: the coroutine scope goes to $host and target to $scope; any other
     * mode would cast these slots to unrelated types.
     */
    constructor(
        scope: CoroutineScope,
        target: Any?,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        dependency: Any?,
        mode: Int,
    ) {
        `$instance` = mode
        `$host` = scope
        `$scope` = target
        `$token` = firstState
        `$path` = secondState
        `$onEvent` = dependency
    }

    constructor(
        scope: CoroutineScope,
        action: Function2<*, *, *>,
        value: String,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
    ) {
        `$instance` = 8
        `$scope` = scope
        `$onEvent` = action
        `$host` = value
        `$token` = firstState
        `$path` = secondState
    }
}
