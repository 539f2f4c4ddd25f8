package com.backend.social.nativeapp

import androidx.compose.ui.graphics.Color

/**
 * One bubble of the easter-egg game: its centre as fractions of the play area, its radius in dp,
 * its colour and the frame time it appeared at.
 */
data class Bubble(
    val x: Float,
    val y: Float,
    val radius: Float,
    val color: Color,
    val createdAt: Long,
)
