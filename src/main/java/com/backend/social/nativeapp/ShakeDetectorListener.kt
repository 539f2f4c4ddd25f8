/*
 * Detects bursts of strong motion from sensor readings and increments MessageEffects.shownCount
 * when three strong readings fall within one burst window. The timing state sits in caller-owned
 * Ref holders.
 */
package com.backend.social.nativeapp

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.jvm.internal.Ref
import kotlin.math.sqrt

class ShakeDetectorListener(
    private val lastShake: Ref.LongRef,
    private val shakes: Ref.IntRef,
    private val lastTrigger: Ref.LongRef,
) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        // Acceleration magnitude in g; anything below 2.5 g is not counted as a shake.
        val gravity = sqrt(
            event.values[0] * event.values[0] +
                event.values[1] * event.values[1] +
                event.values[2] * event.values[2],
        ) / SensorManager.GRAVITY_EARTH
        if (gravity < 2.5f) return

        val now = System.currentTimeMillis()
        // A strong reading more than 900 ms after the window start opens a new window and resets
        // the count, which then becomes 1.
        if (now - lastShake.element > 900) {
            lastShake.element = now
            shakes.element = 0
        }
        shakes.element += 1
        // Readings at 0, 300 and 600 ms reach 3. The count is not reset, so further readings in
        // the window pass this check too, and only the 3000 ms gate stops repeat triggers.
        if (shakes.element >= 3 && now - lastTrigger.element > 3_000) {
            lastTrigger.element = now
            MessageEffects.shownCount.intValue = MessageEffects.shownCount.intValue + 1
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
}
