/*
 * Runs one 20-second bubble round in a Compose frame loop, writing its progress into the state
 * holders it receives. Each pass suspends on withFrameMillis, so the loop advances once per frame:
 * it updates the timers, may spawn a bubble and drops expired ones. It returns only when time runs
 * out, after emptying the list, setting the status to "over" and saving a beaten best score.
 */
package com.backend.social.nativeapp

import android.content.SharedPreferences
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.graphics.Color
import kotlin.random.Random

class BubbleGameLoop(
    private val bubbles: SnapshotStateList<Bubble>,
    private val preferences: SharedPreferences,
    private val attempts: MutableIntState,
    private val score: MutableIntState,
    private val newBestFlag: MutableState<Boolean>,
    private val elapsedTime: MutableState<Long?>,
    private val remainingTime: MutableState<Long?>,
    private val status: MutableState<String>,
    private val bestScore: MutableIntState
) {
    private var startTime = 0L
    private var lastSpawnTime = 0L
    private var spawnCount = 0L
    private var random: Random? = null

    suspend operator fun invoke() {
        // With no attempts left, the call returns before any state is reset.
        if (attempts.intValue == 0) return
        bubbles.clear()
        score.intValue = 0
        newBestFlag.value = false
        startTime = withFrameMillis { it }
        // Reseeded each round; the spawn code uses random!!, so this must run first.
        random = Random(System.nanoTime())
        lastSpawnTime = startTime
        spawnCount = 0L
        while (true) {
            val now = withFrameMillis { it }
            elapsedTime.value = now
            val progress = now - startTime
            remainingTime.value = (20_000L - progress).coerceAtLeast(0L)
            if (remainingTime.value == 0L) {
                bubbles.clear()
                status.value = "over"
                // The check is strictly greater, so tying the best neither sets the flag nor
                // writes preferences.
                if (score.intValue > bestScore.intValue) {
                    bestScore.intValue = score.intValue
                    newBestFlag.value = true
                    preferences.edit().putInt("bubble_game_best", score.intValue).apply()
                }
                return
            }
            // Bubbles spawn faster as the round goes on, but never more often than every 260 ms.
            val spawnEvery = (650L - progress / 45).coerceAtLeast(260L)
            // Example: at 9 000 ms the interval is 650 - 200 = 450 ms, and the 260 ms floor
            // applies from 17 550 ms on.
            if (now - lastSpawnTime > spawnEvery) {
                spawnCount += 1
                // The first two values fall in 0.1–0.9 and 0.12–0.88, and the third in 26–48.
                bubbles.add(
                    Bubble(
                        random!!.nextFloat() * 0.8f + 0.1f,
                        random!!.nextFloat() * 0.76f + 0.12f,
                        random!!.nextFloat() * 22f + 26f,
                        colors[random!!.nextInt(colors.size)],
                        now
                    )
                )
                lastSpawnTime = now
            }
            // Each frame drops bubbles whose createdAt is more than 3 400 ms old.
            bubbles.removeAll { now - it.createdAt > 3400L }
        }
    }

}

// The colours a new bubble is drawn from, taken from the app palette.
private val colors: List<Color>
    get() = listOf(NativeColors.accent, NativeColors.accentEnd, NativeColors.paletteRed1, NativeColors.secondaryColor, NativeColors.paletteAmber3)
