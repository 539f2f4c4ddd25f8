package com.backend.social.nativeapp

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState

/** The counter's current value (ChatSearchUi.LinkPreview). */
fun MutableIntState.current(): Int = intValue

/**
 * DisposableEffect body of LinkPreview ([kind] 8, the merged-class id): leaving the composition
 * advances DefaultStates.counterState, which the other previews' NativeSyncCollector observe.
 */
class SharedLambda(private val kind: Int) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = scope.onDispose {
        DefaultStates.counterState.intValue = DefaultStates.counterState.intValue + 1
    }
}
