/*
 * Holds a set of chat-screen actions that each change the same four Compose states. An instance is
 * built with one kind, and that kind picks its action each time it is invoked. The states are
 * given by position, so each kind reads them with its own meaning. Kind 0 gives them to
 * resetSearch as open, query, filter and result. Kind 1 clears one level per call, going from the
 * first state to the last. Every branch returns Unit.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import app.auth.clearFlag

class ChatUiActions(
    private val firstState: MutableState<Any?>,
    private val secondState: MutableState<Any?>,
    private val flagState: MutableState<Any?>,
    private val tabState: MutableState<Any?>,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> resetSearch(firstState, secondState, flagState, tabState)
        1 -> {
            when {
                // Only the first matching case runs, so each call undoes one level. For example,
                // with first and second null, flag true and tab "members", one call sets tab to
                // "overview" and the next sets flag to false.
                firstState.value != null -> firstState.value = null
                secondState.value != null -> secondState.value = null
                flagState.value == true && tabState.value != "overview" -> tabState.value = "overview"
                flagState.value == true -> flagState.value = false
            }
            Unit
        }
        2 -> {
            // Puts the four states back to closed values: first false, second empty, filter All
            // and tab null.
            firstState.value = false
            secondState.value = ""
            flagState.value = ConversationFilter.All
            tabState.value = null
            Unit
        }
        else -> {
            // A non-null first state is cleared together with the second and flag states, and tab
            // is left as it is. Tab is cleared only when first is already null.
            if (firstState.value != null) {
                firstState.value = null
                secondState.clearFlag()
                flagState.value = ""
            } else {
                tabState.value = null
            }
            Unit
        }
    }
}

/**
 * The conversation's search opens afresh (ChatUiActions kind 0, the search button while the search
 * is closed): no query, every kind of message, no current result. Kind 2 closes it the same way.
 */
fun resetSearch(
    openState: MutableState<Any?>,
    queryState: MutableState<Any?>,
    filterState: MutableState<Any?>,
    resultState: MutableState<Any?>,
) {
    openState.value = true
    queryState.value = ""
    filterState.value = ConversationFilter.All
    resultState.value = null
}
