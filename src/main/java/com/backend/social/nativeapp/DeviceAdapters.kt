package com.backend.social.nativeapp

/** One signed-in session of the account, under the name the device list and its actions give it. */
typealias ActiveSession = NativeSessionDevice
