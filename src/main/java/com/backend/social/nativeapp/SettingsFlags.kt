package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import app.chat.SettingsScreens

/** The Boolean a settings flag state holds, read as SettingsScreens.getFlag. */
fun SettingsScreens.getFlag(state: MutableState<*>): Boolean = state.value as Boolean
