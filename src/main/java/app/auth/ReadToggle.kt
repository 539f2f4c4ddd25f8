@file:JvmName("ToggleStateKt")

package app.auth

import androidx.compose.runtime.MutableState

/** The Boolean a toggle state holds (its busy or on flag). */
fun readToggle(state: MutableState<*>): Boolean = state.value as Boolean
