package com.backend.social.nativeapp

import gestures.Gestures
import pointer.PointerScope
import state.MutableState

internal suspend fun chatSyncContinuation(
    scope: PointerScope,
    connected: MutableState<Boolean>,
    appError: MutableState<String>,
    reconnectDelay: MutableState<Long>,
) {
    // The tap count starts at 1; the three states are passed through unchanged.
    Gestures.detect(scope, TapCounter(connected, appError, reconnectDelay, 1))
}
