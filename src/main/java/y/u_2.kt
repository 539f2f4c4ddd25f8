package y

import androidx.compose.foundation.lazy.LazyListState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Obfuscated `androidx.compose.foundation.lazy.LazyListState`: static `f(state, index, continuation)`
 * = `state.animateScrollToItem(index)` (scrollOffset defaulted). The caller is a hand-written
 * state machine that passes its continuation explicitly, so this returns COROUTINE_SUSPENDED or the result.
 */
object u_2 {
    @JvmStatic
    fun f(state: LazyListState, index: Int, continuation: Continuation<Any?>): Any? {
        val block: suspend () -> Unit = { state.animateScrollToItem(index) }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
