package app.auth

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.backend.social.nativeapp.ActionFeedback
import com.backend.social.nativeapp.BackendClient
import com.backend.social.nativeapp.NotificationCardContent
import com.backend.social.nativeapp.NotificationPermissionLambda
import com.backend.social.nativeapp.RequestState
import com.backend.social.nativeapp.SendMessageAction
import com.backend.social.nativeapp.TaskCallback
import com.backend.social.nativeapp.preferences
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope

/**
 * The settings composables Kotlin and Java callers reach as `SettingsComposablesKt.x`. The
 * Java callers use the compiled forms (composer and changed flags last).
 */
object SettingsComposablesKt {
    /** Compiled form of [app.auth.showInfoCard] (ClickAction's restart). */
    @JvmStatic
    fun showInfoCard(title: String, text: String, composer: Composer, changed: Int) =
        P.n3.compose(composer) { app.auth.showInfoCard(title, text) }

    /** Round avatar of [size] dp for [username] (a data:image URI in [avatar]); [showOnline] is not drawn here. */
    @JvmStatic
    @Composable
    fun Avatar(username: String, avatar: String, size: Int, showOnline: Boolean) {
        UserAvatar(avatar, username, size)
    }

    /** Compiled form of the avatar composable (D2.a7.b). */
    @JvmStatic
    fun UserAvatar(
        avatarUrl: String,
        username: String,
        size: Float,
        showOnline: Boolean,
        client: BackendClient?,
        onClick: Function0<*>?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = D2.a7.b(avatarUrl, username, size, showOnline, client, onClick?.let { { it.invoke() } }, composer, changed, defaults)

    /**
     * The push notifications button. It offers to turn push off while it is enabled on this device
     * (mobile_push_enabled); a click goes through NotificationPermissionLambda: turning it off
     * drops the token (DisablePushCoroutine), turning it on asks for the notification permission
     * when Android needs it, then registers the FCM token (requestPushToken). Each stage is
     * reported to [onFeedback].
     */
    @JvmStatic
    @Composable
    @Suppress("UNCHECKED_CAST")
    fun PushSettingsScreen(client: BackendClient, onFeedback: (ActionFeedback) -> Unit) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val enabled = remember(client) {
            mutableStateOf(client.preferences.getBoolean(BackendClient.PUSH_ENABLED_KEY, false))
        }
        val loading = remember { mutableStateOf(false) }
        val pending = "Enregistrement du r\u00e9glage\u2026"
        val enabledMessage = "Notifications push activ\u00e9es."
        val disabledMessage = "Notifications push d\u00e9sactiv\u00e9es."
        val errorFallback = "Impossible de modifier les notifications push."
        val unavailable = "Notifications push indisponibles sur cet appareil."
        val firebaseApp = remember(context) { FirebaseApp.getApps(context).firstOrNull() }
        // A grant asks for the token (requestPushToken), a refusal reports why.
        val launcher = rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission(),
            SendMessageAction(
                onFeedback, "Autorise les notifications dans les r\u00e9glages d'Android.", firebaseApp, enabledMessage, pending,
                loading, errorFallback, scope, client, unavailable, enabled,
            ) as (Boolean) -> Unit,
        )
        Button(
            onClick = {
                if (!loading.value) {
                    NotificationPermissionLambda(
                        scope, context, launcher, enabled, onFeedback, pending, loading, client, disabledMessage,
                        errorFallback, firebaseApp, enabledMessage, unavailable,
                    ).invoke()
                }
            },
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The label by state: "Mise à jour…", "Désactiver", the unavailable text or "Activer les notifications".
            NotificationCardContent(firebaseApp, unavailable, loading, enabled)(this, currentComposer, 0)
        }
    }

    /**
     * Turns push notifications on: fetches this device's FCM token and registers it (POST
     * /api/mobile/push-tokens), keeps it (setPushToken, which also sets mobile_push_enabled), then
 * switches [enabled] on.
     * [loading] is set meanwhile; [onFeedback] gets the pending, success or error stage. Without
     * Firebase ([firebaseApp] null), [unavailableMessage] is reported.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun requestPushToken(
        firebaseApp: FirebaseApp?,
        onFeedback: Function1<*, *>,
        successMessage: String,
        pendingMessage: String,
        loading: MutableState<*>,
        errorFallback: String,
        scope: CoroutineScope,
        client: BackendClient,
        unavailableMessage: String,
        enabled: MutableState<*>,
    ) {
        val report = onFeedback as (ActionFeedback) -> Unit
        val busy = loading as MutableState<Boolean>
        if (firebaseApp == null) {
            report(ActionFeedback(RequestState.Error, unavailableMessage))
            return
        }
        busy.value = true
        report(ActionFeedback(RequestState.Pending, pendingMessage))
        // The token's task ends in TaskCallback: it registers the token (submitTaskResult), which
        // switches [enabled] on; the callback holds that state under its decompiled String? type.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            TaskCallback(report, errorFallback, scope, busy, client, successMessage, enabled as MutableState<String?>),
        )
    }
}
