package activity

import androidx.activity.result.ActivityResultLauncher

/**
 * A runtime-permission request as the recording actions make it (StartRecordingAction): the
 * screen's RequestPermission launcher, whose answer goes to the screen's result callback.
 */
class PermissionLauncher(private val launcher: ActivityResultLauncher<String>) {
    fun request(permission: String) = launcher.launch(permission)
}
