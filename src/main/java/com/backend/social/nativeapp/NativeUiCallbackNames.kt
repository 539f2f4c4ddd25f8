package com.backend.social.nativeapp

/** The app's error with a user-facing message, under the name the 2FA code submit catches. */
typealias AppException = NativeAppException

/** The haptics under the name NativeUiCallbacks gives them (vibrateLong when a send fails). */
typealias NativeUiState = VibrationHelper
