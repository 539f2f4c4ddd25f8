/*
 * One callback class serves three uses, chosen by kind. Kind 0 adds group items to a
 * LazyListScope. Kind 1 clears the selection flag, then forwards a contact. Any other kind
 * forwards an emoji first, then clears the flag through setFlagState.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import app.auth.setFlagState
import androidx.compose.foundation.lazy.LazyListScope

private class SelectionCallbackHandler(
    private val onSelected: (String) -> Unit,
    private val selectedState: MutableState<Boolean>,
    private val kind: Int
) : (Any?) -> Any? {
    /**
     * This two-argument constructor always builds kind 0, the list-content case.
     */
    constructor(selectedState: MutableState<Boolean>, onSelected: (String) -> Unit) : this(
        onSelected = onSelected,
        selectedState = selectedState,
        kind = 0
    )

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> NativeGroupsDialog5.addGroupItems(
            selectedState = selectedState,
            onSelected = onSelected,
            value = p1 as LazyListScope
        )

        // Kind 1 turns the flag off before calling onSelected. The emoji case below calls
        // onSelected first.
        1 -> {
            val contact = p1 as String
            selectedState.value = false
            onSelected(contact)
        }

        else -> {
            val emoji = p1 as String
            onSelected(emoji)
            setFlagState(selectedState, false)
            Unit
        }
    }
}
