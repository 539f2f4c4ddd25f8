package com.backend.social.nativeapp

/** A loaded account profile (id, username, ...), as the profile loaders hold it. */
typealias ProfileLoadState = NativeAccount
