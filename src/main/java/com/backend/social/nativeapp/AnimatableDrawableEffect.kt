/*
 * Ties a drawable's animation to a Compose disposable effect: it starts the animation when
 * visible, stops it otherwise, and stops it again when the effect is disposed.
 */
package com.backend.social.nativeapp

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

class AnimatableDrawableEffect(
    private val drawable: Drawable,
    private val visible: Boolean
) :
    (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // A drawable that is not Animatable gives null here, so each start and stop call below is
        // skipped.
        val animatable = drawable as? Animatable
        if (visible) {
            animatable?.start()
        } else {
            animatable?.stop()
        }
        return scope.onDispose { animatable?.stop() }
    }
}
