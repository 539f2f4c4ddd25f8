package com.backend.social.nativeapp

/** What POST /setup-2fa answers (QR data URL, secret, backup codes), under the name Setup2faCoroutine gives it. */
typealias AuthResponse = NativeTwoFactorSetup

/** Builds the setup from the backup codes in the order the server sent them. */
fun AuthResponse(qrDataUrl: String, secret: String, backupCodes: List<String>): AuthResponse =
    NativeTwoFactorSetup(qrDataUrl = qrDataUrl, secret = secret, backupCodes = LinkedHashSet(backupCodes))

/** Starts the 2FA setup (POST /setup-2fa) with the account password. */
internal suspend fun setup2faCoroutine(api: BackendClient, password: String): NativeTwoFactorSetup =
    Setup2faCoroutine(api, password)()

/** Turns 2FA off (POST /disable-2fa). */
internal suspend fun disable2faAction(api: BackendClient, password: String, code: String) =
    Disable2faAction(api, password, code).run()

/** Changes the password (POST /update-password). */
internal suspend fun updatePasswordRequest(api: BackendClient, oldPassword: String, newPassword: String, code: String) =
    UpdatePasswordRequest(api, oldPassword, newPassword, code).run()

/** Ends every session of the account (POST /logout-all), then the local one. */
internal suspend fun logoutAllCoroutine(api: BackendClient, password: String, code: String) =
    api.logoutAllCoroutine(password, code)

/** Revokes one session (POST /delete-device); true when it was this device's own. */
internal suspend fun deleteDeviceContinuation(api: BackendClient, sessionId: String?, password: String, code: String): Boolean =
    api.deleteDeviceWithCurrentFlag(sessionId.orEmpty(), password, code)

/** The account as /get-profile returns it, read again after a security change. */
typealias NativeConnectionSnapshot = NativeAccount

/** Reloads the account after 2FA was turned off. */
internal suspend fun sessionRefreshJob(api: BackendClient): NativeConnectionSnapshot = api.fetchUserProfile()

/** The 2FA setup under the name the setup dialog's body casts to. */
typealias TwoFactorSetup = NativeTwoFactorSetup

/** The API client under the name enableTwoFactor gives it. */
typealias ConversationStore = BackendClient

/** Turns 2FA on with the first code of the authenticator app (POST /verify-2fa). */
suspend fun ConversationStore.enable2fa(code: String) = verify2faCoroutine(this, code)

/** The backup codes of the setup, as enableTwoFactor hands them to the backup codes dialog. */
val AuthResponse.profile: List<String> get() = backupCodes.toList()
