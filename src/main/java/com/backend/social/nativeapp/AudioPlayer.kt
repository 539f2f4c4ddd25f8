package com.backend.social.nativeapp

/** The media player listeners' flags word (read, never set: always 0). */
@JvmField
val playerFlags: Int = 0
