package com.backend.social.nativeapp

/** The main shell's tabs; a logout (ActionDispatcher2 kind 2) sends the shell back to CHAT. */
enum class AppTab { CHAT }
