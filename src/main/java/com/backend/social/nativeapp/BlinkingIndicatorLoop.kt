package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

internal class BlinkingIndicatorLoop(
    private val countState: MutableState<Int>,
    private val visibleState: MutableState<Boolean>,
    private val dotsState: MutableState<Boolean>
) {
    /** Execute the blinking-indicator loop from a suspend context. */
    suspend fun run() {
        // A zero count leaves the indicator untouched.
        if (countState.value == 0) return
        val activeCount = countState.value
        visibleState.value = true
        dotsState.value = false
        // Three blinks of 170 ms on and 190 ms off, then a 1100 ms hold: about 2180 ms in all.
        repeat(3) {
            dotsState.value = true
            kotlinx.coroutines.delay(170L)
            dotsState.value = false
            kotlinx.coroutines.delay(190L)
        }
        kotlinx.coroutines.delay(1_100L)
        // Hide only if the count did not change while blinking.
        if (countState.value == activeCount) visibleState.value = false
    }
}
