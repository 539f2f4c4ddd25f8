/*
 * Builds a Compose modifier that animates two progress values starting at 0 in a LaunchedEffect
 * keyed on an animation seed. A graphics layer callback reads both values, so the drawn transform
 * follows them.
 */
package com.backend.social.nativeapp

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import anim.animationSeed

internal fun Modifier.pulseModifier(sizeDp: Int): Modifier = composed {
    val seed = animationSeed()
    val enabled = isPulseEnabled()
    // remember keeps each Animatable across recompositions, so the effect and the layer share the
    // same instances.
    val firstProgress = remember { Animatable(0f) }
    val secondProgress = remember { Animatable(0f) }
    // Int.toDp treats 220 as pixels and converts it for the current screen density.
    val distance = with(LocalDensity.current) { 220.toDp() }
    // The effect is restarted whenever the seed changes.
    LaunchedEffect(seed, PulseAnimationEffect(seed, enabled, sizeDp, firstProgress, distance, secondProgress))
    graphicsLayer(CapturedStateCallback(firstProgress, 4, secondProgress))
}
