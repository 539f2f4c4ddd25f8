package com.backend.social.nativeapp

import androidx.compose.runtime.Composable

/**
 * The name several screens use for [VibrationHelper] (vibrateClick, vibrateSoft, vibrateLong,
 * vibrateTick).
 */
typealias HapticsController = VibrationHelper

/** Same as app.auth.rememberHaptics (the invite dialog's name for it). */
@Composable
fun rememberHaptics(): HapticsController = app.auth.rememberHaptics()

/** The swipe-to-reply's feedback (app.auth.perform: a click when a release would reply). */
@Composable
fun rememberReplyFeedback(): HapticsController = app.auth.rememberVibrationHelper()
