package com.backend.social.nativeapp

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/** The counter's current value (ChatSearchUi.LinkPreview). */
fun MutableIntState.current(): Int = intValue

/**
 * LinkPreview's effect: calls the latest callback only when DefaultStates.counterState no longer
 * equals the value captured at first composition (same as NativeSyncCollector).
 */
class CounterChangeWatcher(
    private val expectedValue: Int,
    private val callbackState: State<() -> Unit>,
    @Suppress("unused") private val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (DefaultStates.counterState.intValue != expectedValue) {
            callbackState.value()
        }
    }
}

/**
 * DisposableEffect body of LinkPreview ([kind] 8, the merged-class id): leaving the composition
 * advances DefaultStates.counterState, which the other previews' CounterChangeWatcher observe.
 */
class SharedLambda(private val kind: Int) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = scope.onDispose {
        DefaultStates.counterState.intValue = DefaultStates.counterState.intValue + 1
    }
}
