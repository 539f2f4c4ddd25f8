/*
 * Adds one NativeAccountGroupItem per account in title to a LazyListScope, keyed by account id,
 * forwarding every other constructor argument unchanged to each item.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState

/**
 * Implements (LazyListScope) -> Unit, so an instance can be passed wherever lazy-list content is
 * expected; it holds only references shared by all items.
 */
private class LazyRowBuilder(
    private val title: List<NativeAccount>,
    private val endpoint: NativeAccount,
    private val state: (NativeAccount) -> Unit,
    private val callback: ItemAccessor,
    private val itemKey: NativeSession,
    private val pendingAction: (NativeAccount) -> Unit,
    private val list: String,
    private val items: BackendClient,
    private val items2: String,
    private val selectedGroup: String,
    private val channels: String,
    private val options: String,
    private val bottomSheetState: MutableState<String>,
    private val toggleState: MutableState<Boolean>,
    private val inputState: MutableState<String>,
    private val dialogState: MutableState<Boolean>,
    private val pendingServerState: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Ids must be unique within title, since Compose rejects duplicate keys; a stable key
        // keeps each item's remembered state with its account when the list reorders.
        scope.items(title, key = { it.id }) { account ->
            NativeAccountGroupItem(account, endpoint, state, callback, itemKey, pendingAction, list, items, items2, selectedGroup, channels, options, bottomSheetState, toggleState, inputState, dialogState, pendingServerState)
        }
    }
}
