package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

/** Kind 0 takes a selected id: clears the first state, stores the id in the second
 *  and resets the third. Any other kind counts taps: seven taps, each within 700 ms
 *  of the previous one, set the third state to true and reset the counter. */
internal class TapCounter(
    private val lastTapTime: MutableState<Any?>,
    private val tapCount: MutableState<Any?>,
    private val limitReached: MutableState<Any?>,
    private val kind: Int,
) : Function1<Any?, Unit>, app.functional.UnaryFunction<Any?, Unit> {
    /**
     * Kind 0 writes false and a String into the first two states, while other kinds cast them to
     * numbers, so the two kinds must not share states.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val id = arg as String
                lastTapTime.value = false
                tapCount.value = id
                limitReached.value = null
            }
            else -> {
                val now = System.currentTimeMillis()
                // Taps at 0, 500 and 1100 ms count 1, 2 and 3. A gap of 700 ms or more restarts
                // the count at 1.
                tapCount.value = if (now - (lastTapTime.value as Number).toLong() < 700) (tapCount.value as Number).toInt() + 1 else 1
                lastTapTime.value = now
                if ((tapCount.value as Number).toInt() >= 7) {
                    // After a reset the next tap counts 1 whatever the gap.
                    tapCount.value = 0
                    limitReached.value = true
                }
            }
        }
    }
}
