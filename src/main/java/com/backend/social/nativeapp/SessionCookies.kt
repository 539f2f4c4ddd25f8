package com.backend.social.nativeapp

/** The stored session cookie header, sent with the socket handshakes. */
fun BackendClient.sessionCookies(): String = getSessionCookies()

val BackendClient.sessionCookies: String get() = getSessionCookies()
