/*
 * Runs Gestures.detect on the pointer scope with a TapCounter built from the connected, error and
 * reconnect-delay states and the value 1.
 */
package com.backend.social.nativeapp

import gestures.Gestures
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.runtime.MutableState

internal suspend fun chatSyncContinuation(
    scope: PointerInputScope,
    connected: MutableState<Any?>,
    appError: MutableState<Any?>,
    reconnectDelay: MutableState<Any?>,
) {
    Gestures.detect(scope, TapCounter(connected, appError, reconnectDelay, 1))
}
