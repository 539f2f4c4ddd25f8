/*
 * Polls the clock so that a shared flag is true only during the local minute 05:55; run never
 * returns, so its coroutine must be cancelled to stop it.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import java.util.Calendar

class DailyTimeWatcher(private val timeMatchState: MutableState<Boolean>) {
    suspend fun run() {
        while (true) {
            val now = Calendar.getInstance()
            val hour = now.get(Calendar.HOUR_OF_DAY)
            val minute = now.get(Calendar.MINUTE)
            val isDailyPickTime = hour == 5 && minute == 55
            timeMatchState.value = isDailyPickTime
            // A 15-second pause means the flag turns on or off within 15 seconds of the minute
            // starting or ending.
            delay(15_000L)
        }
    }
}
