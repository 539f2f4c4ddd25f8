package com.backend.social.nativeapp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
 * The buttons of AccountSecuritySection (the account and security card). Its states are, in
 * order: the account, the current, new and confirm password fields, the 2FA code field, the scope,
 * the client, the notice callback, the pending action ("" = no dialog; "setup", "disable",
 * "password", "revoke", "logout_all"), the confirm code, the devices dialog flag, the devices
 * loading flag, the device list and the feedback banner.
 */

@Suppress("UNCHECKED_CAST")
private fun <T> MutableState<*>.write(value: T) {
    (this as MutableState<T>).value = value
}

/** Opens the confirm dialog of [action] with every field emptied. */
private fun openSecurityDialog(
    action: String,
    pendingAction: MutableState<*>,
    confirmCode: MutableState<*>,
    currentPassword: MutableState<*>,
    newPassword: MutableState<*>,
    confirmPassword: MutableState<*>,
    passwordCode: MutableState<*>,
) {
    currentPassword.write("")
    newPassword.write("")
    confirmPassword.write("")
    passwordCode.write("")
    confirmCode.write("")
    pendingAction.write(action)
}

/** The 2FA button (setup while 2FA is off, disable once it is on) and the devices button. */
class SecurityActions private constructor(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()

    constructor(
        account: UserProfile,
        pendingAction: MutableState<*>,
        confirmCode: MutableState<*>,
        currentPassword: MutableState<*>,
        newPassword: MutableState<*>,
        confirmPassword: MutableState<*>,
        passwordCode: MutableState<*>,
    ) : this({
        val action = if (account.twoFaEnabled) "disable" else "setup"
        openSecurityDialog(action, pendingAction, confirmCode, currentPassword, newPassword, confirmPassword, passwordCode)
    })

    /** Opens the devices dialog and loads the list; a failure goes to the banner and [onNotice]. */
    @Suppress("UNCHECKED_CAST")
    constructor(
        showDeviceDialog: MutableState<*>,
        scope: CoroutineScope,
        devicesLoading: MutableState<*>,
        api: BackendClient,
        devices: MutableState<*>,
        onNotice: (String) -> Unit,
        feedback: MutableState<*>,
    ) : this({
        showDeviceDialog.write(true)
        scope.launch {
            loadDevices(
                api,
                devices as MutableState<List<ActiveSession>>,
                devicesLoading as MutableState<Boolean>,
                feedback as MutableState<ActionFeedback>,
                onNotice,
            )
        }
    })
}

/** The password button: opens the "password" dialog with every field emptied. */
class ChangePasswordAction(
    private val pendingAction: MutableState<*>,
    private val confirmCode: MutableState<*>,
    private val currentPassword: MutableState<*>,
    private val newPassword: MutableState<*>,
    private val confirmPassword: MutableState<*>,
    private val passwordCode: MutableState<*>,
) : () -> Unit {
    override fun invoke() =
        openSecurityDialog("password", pendingAction, confirmCode, currentPassword, newPassword, confirmPassword, passwordCode)
}

/** Label of the 2FA button. */
@Composable
fun TwoFactorButtonLabel(account: UserProfile) {
    Text(if (account.twoFaEnabled) "D\u00e9sactiver la 2FA" else "Configurer la 2FA")
}

/** Labels of the password and devices buttons: the first commit's StateKeys slots. */
object SecurityButtonContents {
    val password: @Composable RowScope.() -> Unit = P.n3.cast(StateKeys.keyFifteen)
    val sessions: @Composable RowScope.() -> Unit = P.n3.cast(StateKeys.keySixteen)
}

/**
 * Reloads the device list after a device was logged out (securityActionTask "revoke"): its states
 * are the device list, the devices loading flag and the feedback banner, held untyped there.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun deviceLoadJob(
    devices: MutableState<*>,
    api: BackendClient,
    devicesLoading: MutableState<*>,
    onNotice: (String) -> Unit,
    feedback: MutableState<*>,
) = loadDevices(
    api,
    devices as MutableState<List<ActiveSession>>,
    devicesLoading as MutableState<Boolean>,
    feedback as MutableState<ActionFeedback>,
    onNotice,
)
