package com.backend.social.nativeapp

import kotlinx.coroutines.CoroutineScope

/**
 * Wraps refreshGroups as a no-argument callback bound to this scope and state.
 */
private class NativeGroupsReloadAction(
    private val scope: CoroutineScope,
    private val loading: androidx.compose.runtime.MutableState<Boolean>,
    private val api: NativeApi,
    private val groups: androidx.compose.runtime.MutableState<List<NativeGroup>>,
    private val onError: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        refreshGroups(scope, loading, api, groups, onError)
    }
}
