package F2

import androidx.compose.runtime.MutableState

/** compose: `g(state)` reads a Boolean flag state (EasterGameContent's variant 2: the code is being sent). */
object l_2 {
    @JvmStatic
    fun g(state: MutableState<Any?>): Boolean = state.value as Boolean
}
