/*
 * Asks each user at most once to turn on push notifications. Nothing happens without a user or
 * Firebase app, when push is already enabled, or when the stored prompted user equals this one,
 * ignoring case. Otherwise the user is recorded first. On Android 13 and later without the
 * notification permission, the permission request is launched. Else the FCM token is fetched and
 * passed to FcmTokenListener.
 */
package com.backend.social.nativeapp

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope

internal suspend fun pushRegistrationContinuation(
    user: String,
    firebase: FirebaseApp?,
    session: BackendClient,
    ctx: Context,
    permRequester: ActivityResultLauncher<String>,
    scope: CoroutineScope,
) {
    if (user.isBlank() || firebase == null) return
    val pref = session.preferences
    if (pref.getBoolean("mobile_push_enabled", false)) return
    // Both sides are compared in trimmed form, cut to 64 characters, the same form that is stored
    // below.
    if ((pref.getString("mobile_push_prompted_user", "") ?: "").equals(user.trim().take(64), ignoreCase = true)) return
    // Stored before asking, so a denied or ignored prompt is not shown again to the same user.
    pref.edit()
        .putString("mobile_push_prompted_user", user.trim().take(64))
        .apply()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
        ctx.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
    ) {
        permRequester.launch(Manifest.permission.POST_NOTIFICATIONS)
    } else {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenListener(scope, session))
    }
}
