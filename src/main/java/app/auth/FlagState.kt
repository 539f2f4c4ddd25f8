package app.auth

import androidx.compose.runtime.MutableState

/** Sets a boolean flag state (the selection callbacks' name for `state.value = value`). */
fun setFlagState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
