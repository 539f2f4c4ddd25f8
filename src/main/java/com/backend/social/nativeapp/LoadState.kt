package com.backend.social.nativeapp

/**
 * Where the start flow stands: loading, signed out (the auth form), waiting for the 2FA code
 * (TwoFactorCredentials), ready with the bootstrap (ReadyState), or failed with a message.
 */
sealed interface LoadState {
    data object Loading : LoadState

    data object Connected : LoadState

    data class Failure(val message: String) : LoadState

    companion object {
        fun Ready(bootstrap: NativeBootstrap): LoadState = ReadyState(bootstrap)
    }
}

/** A login answers either with a session (the caller then loads the bootstrap) or with a 2FA step. */
typealias LoginResult = LoadState

typealias TwoFactorCredentials = TwoFactor

val LoadingState: LoadState = LoadState.Loading
