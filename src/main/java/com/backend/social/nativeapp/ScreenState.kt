package com.backend.social.nativeapp

/**
 * The main shell's current screen (settings, an open group, an open private conversation, or a
 * tab), as AnimatedContent's target state: NativeScreenContent2 builds it, NativeChatLambda 15/16
 * give its transition and content key, and NativeGroupContent draws it under the names below.
 */
typealias ScreenState = NativeScreenState

/** The settings screen is open (NativeGroupContent then draws the settings list). */
val ScreenState.showList: Boolean get() = settingsOpen

/** The open group conversation's id. */
val ScreenState.groupId: String? get() = group

/** The username of the open private conversation. */
val ScreenState.channel: String? get() = contact

/** The selected chat tab: "Private" (conversation list) or the general room. */
val ScreenState.visibility: String get() = tab
