package com.backend.social.nativeapp

/** The backend client under the name the coroutine bodies give it (Kotlin callers only). */
typealias ApiClient = BackendClient

/** The same client under the name the screens and coroutines give it. */
typealias NativeApi = BackendClient

/** The signed-in account under the name the screens give it (NativeAccount holds it). */
typealias UserProfile = NativeAccount
