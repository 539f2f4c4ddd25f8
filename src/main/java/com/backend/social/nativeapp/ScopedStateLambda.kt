package com.backend.social.nativeapp

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The list's size-change callback (ComposableContent, kind 2): [heightState] keeps the last height
 * (-1 before the first layout); when the list gets shorter (the keyboard opens) the list is kept
 * on its last item.
 */
class ScopedStateLambda(
    private val scope: CoroutineScope,
    private val heightState: MutableState<Int>,
    private val listState: LazyListState,
    private val kind: Int,
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        val previous = heightState.value
        heightState.value = size.height
        if (previous != -1 && size.height < previous) {
            val last = listState.layoutInfo.totalItemsCount - 1
            if (last >= 0) scope.launch { listState.scrollToItem(last) }
        }
    }
}
