package widgets

import androidx.compose.runtime.Composable
import com.backend.social.nativeapp.HapticsController

/** Same as app.auth.rememberHaptics (the settings screens' name for it). */
@Composable
fun rememberHaptics(): HapticsController = app.auth.rememberHaptics()
