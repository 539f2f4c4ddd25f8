package com.backend.social.nativeapp

import android.content.SharedPreferences
import kotlin.coroutines.Continuation

// The names DisablePushCoroutine uses to turn push notifications off.

/** The client's preferences (push token, mobile_push_enabled), as DisablePushCoroutine edits them. */
val BackendClient.preferences: SharedPreferences get() = settingsPreferences

/**
 * PendingSubmitCoroutine as a job (compiled form: a null continuation last): drops this device's
 * push token on the server.
 */
fun PendingSubmitCoroutine(repository: BackendClient, completion: Continuation<*>?): suspend () -> Unit = {
    repository.submitFeedback(repository.getPushToken())
}

/** The value of the "notifications" setting: push notifications on or off. */
typealias NotificationSetting = Boolean
