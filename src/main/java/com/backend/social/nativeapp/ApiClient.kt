package com.backend.social.nativeapp

/** The backend client under the name the coroutine bodies give it (Kotlin callers only). */
typealias ApiClient = BackendClient
