package com.backend.social.nativeapp

/** The founder programme status (GET /api/founder) under FetchFounderStatus's names. */
typealias FounderStatus = NativeFounderStatus

