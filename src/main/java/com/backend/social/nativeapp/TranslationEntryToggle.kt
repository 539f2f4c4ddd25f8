package com.backend.social.nativeapp

/** The translation bar's switch: the same entry showing the original instead, or back. */
internal fun NativeTranslationEntry.toggle(): NativeTranslationEntry = copy(showOriginal = !showOriginal)
