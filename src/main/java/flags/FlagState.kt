package flags

import androidx.compose.runtime.MutableState

/** Sets a boolean flag held in an untyped state (a loading flag). */
fun MutableState<Any?>.setFlagState(value: Boolean) {
    this.value = value
}
