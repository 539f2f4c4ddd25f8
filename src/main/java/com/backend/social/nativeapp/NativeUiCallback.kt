/*
 * Packs several unrelated two-argument callbacks into one class. Each constructor stores its
 * arguments in five untyped slots and fixes kind, and invoke switches on kind to cast the slots
 * back and act. Kinds 0, 2 and 3 treat the first argument as a Composer and render PasswordPrompt,
 * SelectableList or NativeSecuritySettings. Kind 1 launches a login task with the two arguments as
 * user name and password, and any other kind handles a seek slider. The constructors store
 * arguments in slots out of parameter order and invoke reads them back in the matching order, so
 * the two must change together.
 */
package com.backend.social.nativeapp

import android.media.MediaPlayer
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import settings.NativeSecuritySettings

class NativeUiCallback : (Any?, Any?) -> Unit {
    /**
     * Set by each constructor. Only the second constructor takes it as an argument, so kind 1 and
     * the slider case are reachable only through that constructor.
     */
    val kind: Int
    val captured1: Any?
    val captured2: Any?
    val captured3: Any?
    val captured4: Any?
    val captured5: Any?

    constructor(
        session: NativeAccount,
        onAction: (Any?) -> Unit,
        onResult: (Any?) -> Unit,
        onDismiss: () -> Unit,
        onBack: (Any?) -> Unit,
        flag: Int
    ) {
        kind = 3
        captured1 = session
        captured5 = onAction
        captured2 = onResult
        captured3 = onDismiss
        captured4 = onBack
    }

    /**
     * Used for login (kind 1) and for the slider (other kinds). For the slider, the first two
     * values are the seeking flag and the length, and the three states are the position, the flag
     * that allows seeking, and the player holder.
     */
    constructor(
        first: Any?,
        second: Any?,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        kind: Int
    ) {
        this.kind = kind
        captured1 = first
        captured2 = second
        captured3 = firstState
        captured4 = secondState
        captured5 = thirdState
    }

    constructor(
        message: String,
        password: String,
        onResult: () -> Unit,
        onError: (Any?) -> Unit,
        onDone: () -> Unit,
        flag: Int
    ) {
        kind = 0
        captured1 = message
        captured2 = password
        captured3 = onResult
        captured5 = onError
        captured4 = onDone
    }

    constructor(
        messages: List<*>,
        onFirst: () -> Unit,
        onSecond: () -> Unit,
        onThird: (Any?, Any?) -> Unit,
        onFourth: (Any?) -> Unit,
        flag: Int
    ) {
        kind = 2
        captured1 = messages
        captured3 = onFirst
        captured4 = onSecond
        captured2 = onThird
        captured5 = onFourth
    }

    /**
     * A cast fails with ClassCastException if the arguments or slots do not match what the kind
     * expects, for example a first argument that is not a Composer for kind 0.
     */
    override fun invoke(o1: Any?, o2: Any?) {
        when (kind) {
            0 -> {
                val composer = o1 as Composer
                val changed = updateChangedFlags(385)
                PasswordPrompt(
                    captured1 as String,
                    captured2 as String,
                    captured3 as () -> Unit,
                    captured5 as (Any?) -> Unit,
                    captured4 as () -> Unit,
                    composer,
                    changed
                )
            }
            1 -> {
                val username = o1 as String
                val password = o2 as String
                (captured1 as CoroutineScope).launch(
                    block = LoginTask(
                        captured2 as NativeApi,
                        username,
                        password,
                        captured3 as MutableState<*>,
                        captured4 as MutableState<*>,
                        captured5 as MutableState<*>,
                        null
                    )
                )
            }
            2 -> {
                val composer = o1 as Composer
                val changed = updateChangedFlags(1)
                SelectableList(
                    captured1 as List<*>,
                    captured3 as () -> Unit,
                    captured4 as () -> Unit,
                    captured2 as (Any?, Any?) -> Unit,
                    captured5 as (Any?) -> Unit,
                    composer,
                    changed
                )
            }
            3 -> {
                val composer = o1 as Composer
                val changed = updateChangedFlags(1)
                NativeSecuritySettings(
                    captured1 as NativeAccount,
                    captured5 as (Any?) -> Unit,
                    captured2 as (Any?) -> Unit,
                    captured3 as () -> Unit,
                    captured4 as (Any?) -> Unit,
                    composer,
                    changed
                )
            }
            else -> {
                val player: State<*> = captured5 as MutableState<*>
                val sliderPosition = o1 as Float
                val fromUser = o2 as Boolean
                val isSeeking = captured1 as MutableState<Boolean>

                // A negative position only ends the seek
                if (sliderPosition < 0.0f) {
                    isSeeking.value = false
                } else {
                    // A change made by the user clears the seeking flag, and any other change sets
                    // it.
                    isSeeking.value = !fromUser
                    // The slider value is a fraction of the length held in the second slot: 0.25
                    // with 200000 gives 50000 ms, which is also stored in the third slot.
                    val seekToMs = (sliderPosition * (captured2 as MutableIntState).intValue).toInt()
                    (captured3 as MutableIntState).intValue = seekToMs

                    // The player moves only when the fourth slot's flag is true; otherwise only
                    // the stored position changes.
                    if ((captured4 as MutableState<Boolean>).value) {
                        // runCatching drops any exception from the cast or from seekTo, and a null
                        // player is skipped.
                        runCatching {
                            val mediaPlayer = player.value as MediaPlayer?
                            mediaPlayer?.seekTo(seekToMs)
                        }
                    }
                }
            }
        }
    }
}
