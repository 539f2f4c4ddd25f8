package app.auth

import androidx.compose.runtime.MutableState

/** True while the state's flag is set (the share button's send in progress). */
fun isSheetVisible(state: MutableState<*>): Boolean = state.value == true
