/*
 * Runs one of two settings effects. Mode 0 takes a Boolean, stores it in
 * NativeFeatureFlags.enabledState and persists it as "animated_avatars" in the private
 * "native_preferences" file. Any other mode treats the input as a DisposableEffectScope, registers
 * an accelerometer shake listener and unregisters it on dispose.
 */
package com.backend.social.nativeapp

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.compose.runtime.DisposableEffectScope
import kotlin.jvm.internal.Ref

internal class SettingsEffectHandler(
    private val context: Context,
    private val mode: Int,
) : (Any?) -> Any {
    override fun invoke(input: Any?): Any = when (mode) {
        0 -> {
            // The cast throws ClassCastException if mode 0 gets anything other than a Boolean.
            val value = input as Boolean
            NativeFeatureFlags.enabledState.value = value
            // The state is set first, so the UI sees the change while apply() writes the
            // preference asynchronously.
            context.getSharedPreferences("native_preferences", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("animated_avatars", value)
                .apply()
        }

        else -> {
            disposableSensorEffect(input as DisposableEffectScope)
        }
    }

    private fun disposableSensorEffect(
        effectScope: DisposableEffectScope,
    ): Any {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        // With no sensor service or no accelerometer, nothing is registered and ChatStateReset(1)
        // is returned.
        val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return ChatStateReset(1)
        // These Ref holders keep the listener's timing and count state across sensor callbacks for
        // the lifetime of this effect.
        val lastShakeTime = Ref.LongRef()
        val shakeCount = Ref.IntRef()
        val lastTriggerTime = Ref.LongRef()
        val listener = ShakeDetectorListener(lastShakeTime, shakeCount, lastTriggerTime)
        sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI)
        // Unregistering in onDispose keeps the listener from outliving the composition that
        // started it.
        return effectScope.onDispose { sensorManager.unregisterListener(listener) }
    }
}
