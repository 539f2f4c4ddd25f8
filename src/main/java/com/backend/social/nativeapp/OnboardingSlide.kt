package com.backend.social.nativeapp

import androidx.compose.ui.graphics.vector.ImageVector

/** A single onboarding carousel card: an icon, a kicker, a title and a body. */
data class NativeOnboardingSlide(
    val icon: ImageVector,
    val kicker: String,
    val title: String,
    val description: String
)

/** The name the onboarding screens use for [NativeOnboardingSlide]. */
typealias OnboardingSlide = NativeOnboardingSlide
