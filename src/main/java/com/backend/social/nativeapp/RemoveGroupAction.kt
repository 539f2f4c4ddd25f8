package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

/** Removes [group] (matched by id) from the list held in [groups]. */
internal class RemoveGroupAction(
    private val groups: MutableState<List<NativeGroup>>,
    private val group: NativeGroup
) : () -> Unit {

    override fun invoke() {
        // Drops every entry with this id, and assigns a new list so observers update.
        groups.value = groups.value.filter { it.id != group.id }
    }

    // NativeSendAction's call shape; the int is the decompiled merged-class id.
    constructor(groups: MutableState<List<NativeGroup>>, group: NativeGroup, kind: Int) : this(groups, group)
}
