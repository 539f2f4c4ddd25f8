package com.backend.social.nativeapp

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope

/** SettingsRow's name for pushRegistrationContinuation (same arguments, other order). */
internal suspend fun tryPushContinuation(
    firebaseApp: FirebaseApp?,
    backend: BackendClient,
    appContext: Context,
    coroutineScope: CoroutineScope,
    permissionLauncher: ActivityResultLauncher<String>,
    profileId: String,
) = pushRegistrationContinuation(profileId, firebaseApp, backend, appContext, permissionLauncher, coroutineScope)

/**
 * Result of the POST_NOTIFICATIONS prompt that pushRegistrationContinuation launched: a grant
 * fetches the FCM token and registers it, as the no-prompt path does; a refusal does nothing (the
 * user is already recorded as prompted, so the question is not asked again).
 */
internal fun onPushPermissionResult(backend: BackendClient, coroutineScope: CoroutineScope, granted: Boolean) {
    if (granted) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenListener(coroutineScope, backend))
    }
}
