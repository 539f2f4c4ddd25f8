package com.backend.social.nativeapp

import androidx.compose.ui.focus.FocusManager

// The room input's helpers under the names ChatActionLambda (mode 1) and the room's message
// actions (MessageActionLambda) give them.

/** The input's haptic feedback: the room's [VibrationHelper]. */
typealias ComposerFeedback = VibrationHelper

/** The input's focus: the screen's [FocusManager]. */
typealias ComposerFocus = FocusManager

/** Felt when a send, an edit or a delete could not go out. */
fun VibrationHelper.signalFailure() = vibrateLong()

fun VibrationHelper.onFailure() = vibrateLong()

/** Felt when an action starts (a GIF favourite toggled). */
fun VibrationHelper.onStart() = vibrateClick()

/** The input lets go of the focus (and the keyboard). */
fun FocusManager.release() = clearFocus()

/** A GIF as the favourites toggle names it; its key is the id the favourites set stores. */
typealias FavoriteItem = NativeGifEntry

internal val NativeGifEntry.key: String get() = id
