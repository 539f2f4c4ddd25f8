package com.backend.social.nativeapp

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable

/**
 * The app's start: one BackendClient for the process' lifetime, the incoming share or notification
 * link, and the content ComposableSlotLambda kind 1 draws (AppThemeContent { ObserveSessions(client) }).
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val client = BackendClient(applicationContext)
        IncomingShareHandler.consumeIncomingIntent(intent)
        @Suppress("UNCHECKED_CAST")
        setContent(content = ComposableSlotLambda(client, 1) as @Composable () -> Unit)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        IncomingShareHandler.consumeIncomingIntent(intent)
    }
}
