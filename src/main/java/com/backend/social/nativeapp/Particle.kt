package com.backend.social.nativeapp

import androidx.compose.ui.graphics.Color

/**
 * One particle of the particle effect (MultiCaseLambda kind 3 draws a list of them): its centre as
 * fractions of the drawing area, its radius in dp, its colour and the frame time it appeared at
 * (its age is measured against a 1500-unit lifetime from there).
 */
data class Particle(
    val x: Float,
    val y: Float,
    val size: Float,
    val color: Color,
    val startTime: Long,
)
