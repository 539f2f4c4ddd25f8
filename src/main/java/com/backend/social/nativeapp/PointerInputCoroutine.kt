/*
 * Pointer-input handler that runs PointerGestureBlock for every gesture in the scope, passing it
 * the target list, listener, scope and counter state.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.pointer.PointerInputScope

class PointerInputCoroutine(
    private val target: SnapshotStateList<Any?>,
    private val listener: GestureListener,
    private val counterState: MutableIntState,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // awaitEachGesture repeats until the pointerInput coroutine is cancelled, and it waits for
        // all pointers to lift before starting each new gesture.
        scope.awaitEachGesture(PointerGestureBlock(target, listener, scope, counterState))
    }
}
