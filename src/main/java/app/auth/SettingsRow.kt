/*
 * Composable with no UI of its own that drives push-permission setup for a profile. It remembers
 * the default Firebase app and a permission launcher whose result goes to onPushPermissionResult.
 * Each time text changes it runs tryPushContinuation with these, the backend, the context and a
 * composition-scoped coroutine scope.
 */
package app.auth

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.backend.social.nativeapp.BackendClient
import com.backend.social.nativeapp.onPushPermissionResult
import com.backend.social.nativeapp.tryPushContinuation
import com.google.firebase.FirebaseApp

@Composable
fun SettingsRow(backend: BackendClient, text: String) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The default Firebase app, if one has been initialised.
    val firebaseApp = remember(context) {
        // Looked up once per context, so an app initialised afterwards is not picked up until the
        // context changes.
        FirebaseApp.getApps(context).firstOrNull { it.name == "[DEFAULT]" }
    }

    // Registered during composition, so the launcher exists before the effect below receives it.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(), onResult = { granted ->
            onPushPermissionResult(
                backend = backend,
                coroutineScope = scope,
                granted = granted
            )
        })

    // Restarts whenever text changes, running tryPushContinuation again with the new value as
    // profileId.
    LaunchedEffect(text) {
        tryPushContinuation(
            firebaseApp = firebaseApp,
            backend = backend,
            appContext = context,
            coroutineScope = scope,
            permissionLauncher = permissionLauncher,
            profileId = text
        )
    }
}
