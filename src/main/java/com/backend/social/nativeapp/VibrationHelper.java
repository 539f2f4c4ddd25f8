/*
 * Wraps the device vibrator with version-specific calls and a global on/off switch. The
 * constructor looks up a Vibrator once. Any failure, missing service or device without a vibrator
 * leaves the field null. vibrate then returns early when the field is null or VibrationSettings is
 * off. The named helpers differ only in the effect id, amplitude and duration they pass.
 */
package com.backend.social.nativeapp;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import kotlin.Result.Failure;
import kotlin.ResultKt;

public final class VibrationHelper {
    /**
     * null means vibration is never attempted for this instance.
     */
    public final Vibrator vibrator;

    public VibrationHelper(Context context) {
        // The fallback value, used whenever no usable vibrator is found.
        Vibrator vibrator = null;
        Object systemService;
        try {
            // API 31 and later gets the default vibrator through VibratorManager. Earlier versions
            // ask for the vibrator service directly. A service of an unexpected type yields null.
            if (Build.VERSION.SDK_INT >= 31) {
                Object systemService2 = context.getSystemService("vibrator_manager");
                VibratorManager vibratorManager = systemService2 instanceof VibratorManager ? (VibratorManager) systemService2 : null;
                if (vibratorManager != null) {
                    systemService = vibratorManager.getDefaultVibrator();
                } else {
                    systemService = null;
                }
            } else {
                Object systemService3 = context.getSystemService("vibrator");
                systemService = systemService3 instanceof Vibrator ? (Vibrator) systemService3 : null;
            }
        } catch (Throwable th) {
            // Any exception during lookup is captured as a Failure and not rethrown.
            systemService = ResultKt.createFailure(th);
        }
        // A Failure becomes null, so the field holds either a real Vibrator or null.
        Vibrator vibrator2 = (Vibrator) (systemService instanceof Failure ? null : systemService);
        // A Vibrator whose hasVibrator() is false is replaced by null as well.
        this.vibrator = vibrator2 != null && vibrator2.hasVibrator() ? vibrator2 : vibrator;
    }

    public final void vibrate(int effectId, int amplitude, long durationMs) {
        Vibrator vibrator = this.vibrator;
        // The switch is read on every call, so toggling it takes effect at the next vibration.
        if (vibrator == null || !((Boolean) VibrationSettings.vibrationEnabledState.getValue()).booleanValue()) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                // On API 29 and later, only effectId is used. amplitude and durationMs are
                // ignored.
                vibrator.vibrate(VibrationEffect.createPredefined(effectId));
            } else if (Build.VERSION.SDK_INT >= 26) {
                // On API 26 to 28, a one-shot is used. For example, vibrateClick plays 20 ms at
                // amplitude 150.
                vibrator.vibrate(VibrationEffect.createOneShot(durationMs, amplitude));
            } else {
                // Before API 26, only the duration applies.
                vibrator.vibrate(durationMs);
            }
        } catch (Throwable th) {
            // Exceptions from the vibrator are swallowed, so a failed vibration never reaches the
            // caller.
            ResultKt.createFailure(th);
        }
    }

    public final void vibrateClick() {
        vibrate(0, 150, 20L);
    }

    public final void vibrateLong() {
        vibrate(1, 200, 45L);
    }

    public final void vibrateSoft() {
        vibrate(2, 90, 12L);
    }

    public final void vibrateTick() {
        // vibrateTick passes effect id 5, amplitude 200 and 35 ms to vibrate.
        vibrate(5, 200, 35L);
    }
}
