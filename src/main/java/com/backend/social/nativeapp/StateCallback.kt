package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

/**
 * The callback ActionDispatcher2 kind 0 hands to its background job, like LazyValueCompute kind 0:
 * it adds one to the counter in [state] (a MutableIntState is a MutableState<Int>), so a list
 * keyed on that counter is read again once the job is done. [kind] is kept as the callers pass it;
 * 0 is the only kind they use.
 */
class StateCallback(
    val kind: Int,
    private val state: MutableState<*>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val counter = state as MutableState<Int>
        counter.value = counter.value + 1
    }
}
