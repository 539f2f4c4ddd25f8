package com.backend.social.nativeapp

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.auth.scrollToBottom
import kotlinx.coroutines.flow.FlowCollector

// Holds two collectors: mode 0 keeps a pending text, mode 1 keeps a text state.
@Suppress("UNCHECKED_CAST")
class SearchQueryHandler : FlowCollector<String?> {
    private val mode: Int
    private val enabledState: MutableState<Boolean>
    private val queryState: MutableState<Boolean>
    private val coordinator: Any
    private val flagState: MutableState<Boolean>
    private val config: Any
    private val textState: Any?

    constructor(
        enabledState: MutableState<Boolean>,
        queryState: MutableState<Boolean>,
        coordinator: Any,
        flagState: MutableState<Boolean>,
        config: Any,
        textState: MutableState<Boolean>
    ) {
        mode = 1
        this.enabledState = enabledState
        this.queryState = queryState
        this.coordinator = coordinator
        this.flagState = flagState
        this.config = config
        this.textState = textState
    }

    /**
     * Mode 0 constructor: here textState is a String? rather than a state, and runSearch casts it
     * back to String?.
     */
    constructor(
        textState: String?,
        enabledState: MutableState<Boolean>,
        queryState: MutableState<Boolean>,
        coordinator: Any,
        flagState: MutableState<Boolean>,
        config: Any
    ) {
        mode = 0
        this.textState = textState
        this.enabledState = enabledState
        this.queryState = queryState
        this.coordinator = coordinator
        this.flagState = flagState
        this.config = config
    }

    override suspend fun emit(value: String?) {
        when (mode) {
            0 -> runSearch(value)
            else -> {
                // Null values are dropped; a sync runs only while enabledState is true and
                // queryState is true.
                if (value != null && enabledState.value && queryState.value) {
                    scrollToBottom(coordinator as LazyListState, queryState, flagState, config as List<*>, textState as MutableState<Boolean>, true)
                }
            }
        }
    }

    // RepositoryContinuation, its compiled frame, re-enters it under this name.
    @JvmName("search")
    suspend fun runSearch(query: String?) {
        // A search runs only if no text was given at construction, so a handler built with text
        // never searches.
        if (query != null && textState as String? == null && enabledState.value) {
            val cur = queryState.value
            // defaultValue is the inverse of the queryState value read just before the wait.
            scrollToBottom(coordinator as LazyListState, enabledState, flagState, config as List<*>, null, cur, !cur, false)
            // This is set only after the scroll returns, so it is skipped if it throws.
            queryState.value = true
        }
    }
}
