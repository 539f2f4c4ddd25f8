package common

import androidx.compose.runtime.MutableState

/** app.auth.readToggle under the package MessageContextMenu imports it from. */
fun readToggle(state: MutableState<*>): Boolean = app.auth.readToggle(state)
