package com.backend.social.nativeapp

/** The settings toggle's name for SettingsEffectHandler mode 0 (animated avatars on/off, saved). */
internal typealias AnimatedAvatarsSetter = SettingsEffectHandler

/** The settings toggle's name for MultiCaseLambda kind 0 (haptics on/off, saved, one click). */
typealias HapticsToggle = MultiCaseLambda
