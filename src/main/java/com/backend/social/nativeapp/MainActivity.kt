package com.backend.social.nativeapp

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * The app's start: one BackendClient for the process' lifetime, the incoming share or notification
 * link, the content ComposableSlotLambda kind 1 draws (AppThemeContent { ObserveSessions(client) }),
 * and the in-app review prompt (activityInit, once per process).
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val client = BackendClient(applicationContext)
        // The display and haptics switches of the settings keep their choice in native_preferences.
        getSharedPreferences("native_preferences", MODE_PRIVATE).let { preferences ->
            NativeFeatureFlags.animatedAvatarsEnabled.value = preferences.getBoolean("animated_avatars", NativeFeatureFlags.animatedAvatarsEnabled.value)
            VibrationSettings.hapticsEnabled.value = preferences.getBoolean("haptics_enabled", VibrationSettings.hapticsEnabled.value)
            VibrationSettings.vibrationEnabled = VibrationSettings.hapticsEnabled.value
        }
        IncomingShareHandler.consumeIncomingIntent(intent)
        @Suppress("UNCHECKED_CAST")
        setContent(content = ComposableSlotLambda(client, 1) as @Composable () -> Unit)
        lifecycleScope.launch { activityInit(client, this@MainActivity) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        IncomingShareHandler.consumeIncomingIntent(intent)
    }
}
