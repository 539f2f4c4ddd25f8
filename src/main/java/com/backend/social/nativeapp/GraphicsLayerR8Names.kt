package com.backend.social.nativeapp

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.GraphicsLayerScope

// MultiCaseLambda kind 4 is the pulse modifier's graphicsLayer block (PulseModifierFactory:
// CapturedStateCallback(firstProgress, 4, secondProgress)) and calls two GraphicsLayerScope setters
// by their R8 letters. The first animatable is the jump that rises to a travel distance and springs
// back (translationY); the second is the wobble tilt in degrees, in [-18, 18) (rotationZ).

internal fun GraphicsLayerScope.s(value: Float) {
    translationY = value
}

internal fun GraphicsLayerScope.f(value: Float) {
    rotationZ = value
}

/** The pulse layer's block: MultiCaseLambda kind 4 on the jump and the tilt. */
internal fun CapturedStateCallback(first: Animatable<Float, *>, kind: Int, second: Animatable<Float, *>): GraphicsLayerScope.() -> Unit =
    { MultiCaseLambda(first, kind, second)(this) }
