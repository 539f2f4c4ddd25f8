package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The app's error with a user-facing message, under the name the 2FA code submit catches. */
typealias AppException = NativeAppException

/** The haptics under the name NativeUiCallbacks gives them (vibrateLong when a send fails). */
typealias NativeUiState = VibrationHelper

/**
 * The second login step of a 2FA account: [code] with the step's username and token
 * (loginTwoFactor, which blocks), on the IO dispatcher when [onIo]. A rejected code throws.
 */
suspend fun BackendClient.completeLogin(credentials: TwoFactorCredentials, code: String, onIo: Boolean) {
    if (onIo) withContext(Dispatchers.IO) { loginTwoFactor(credentials.username, code, credentials.token) }
    else loginTwoFactor(credentials.username, code, credentials.token)
}
