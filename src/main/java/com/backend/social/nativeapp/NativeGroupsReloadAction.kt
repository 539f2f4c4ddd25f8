package com.backend.social.nativeapp

import kotlinx.coroutines.CoroutineScope

/**
 * Wraps reloadNativeGroups as a no-argument callback bound to this scope and state.
 */
private class NativeGroupsReloadAction(
    private val scope: CoroutineScope,
    private val loading: androidx.compose.runtime.MutableState<Boolean>,
    private val api: NativeApi,
    private val groups: androidx.compose.runtime.MutableState<List<NativeMatch>>,
    private val onError: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        reloadNativeGroups(scope, loading, api, groups, onError)
    }
}
