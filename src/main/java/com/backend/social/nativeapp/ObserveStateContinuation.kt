/*
 * Suspends collecting the store's updates, passing each value to apiBaseUrl through a
 * DataStoreFlowMapper created with 0.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import store.StateStore

internal suspend fun observeStateContinuation(
    preferences: StateStore,
    apiBaseUrl: MutableState<String>,
) {
    preferences.source.updates.collect(DataStoreFlowMapper({ apiBaseUrl.value = it }, 0))
}
