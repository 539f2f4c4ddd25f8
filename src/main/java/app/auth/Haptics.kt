package app.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.backend.social.nativeapp.HapticsController
import com.backend.social.nativeapp.VibrationHelper

/**
 * One [VibrationHelper] per context, kept across recompositions. It stays silent while
 * VibrationSettings.vibrationEnabledState is false.
 */
@Composable
fun rememberVibrationHelper(): VibrationHelper {
    val context = LocalContext.current
    return remember(context) { VibrationHelper(context) }
}

@Composable
fun rememberHaptics(): HapticsController = rememberVibrationHelper()

/** The onboarding buttons' tap feedback: the same short click as the cards. */
fun HapticsController.tap() = vibrateClick()

/** Swipe-to-reply: the click felt when the drag passes the reply threshold. */
fun HapticsController.perform() = vibrateClick()
