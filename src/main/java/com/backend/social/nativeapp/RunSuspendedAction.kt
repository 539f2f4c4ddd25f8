/*
 * Builds start, update, release and cancel handlers over one Animatable and passes them to
 * F2.b3_2.b through u.C_2. Only the update handler gets limit and options. Both the release and
 * update handlers get threshold.
 */
package com.backend.social.nativeapp

import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Animatable
import kotlinx.coroutines.CoroutineScope

internal suspend fun PointerInputScope.RunSuspendedAction(
    state: Animatable<Float, AnimationVector1D>,
    threshold: Float,
    callback: () -> Unit,
    scope: CoroutineScope,
    limit: Float,
    options: VibrationHelper
) {
    // Shared between the start handler and the update handler.
    val offset = kotlin.jvm.internal.Ref.BooleanRef()
    val onStart = RefUpdateLambda(4, offset)
    val onRelease = ReleaseHandler(state, threshold, callback, scope)
    val onCancel = StateResetLambda(scope, 1, state)
    val onUpdate = SliderAnimationUpdater(state, limit, offset, threshold, options, scope)
    // Handlers are passed in the order start, update, release, cancel, which differs from the
    // order they are built in.
    F2.b3_2.b(this, u.C_2(onStart, onUpdate, onRelease, onCancel, null))
}
