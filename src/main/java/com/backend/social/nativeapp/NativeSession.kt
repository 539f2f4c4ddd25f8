package com.backend.social.nativeapp

/** The signed-in session's account (GET /get-profile), under the name the invite and security screens give it. */
typealias NativeSession = NativeAccount
