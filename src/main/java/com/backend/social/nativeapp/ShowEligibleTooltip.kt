/*
 * Marks the tooltip shown once the profile is complete and no room is active, first calling
 * scrollToBottom with the tooltip states when messages exist.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.auth.scrollToBottom

internal suspend fun showEligibleTooltip(
    profileCompleted: MutableState<Boolean>,
    eligibleTooltipShown: MutableState<Boolean>,
    eligibleTooltipText: MutableState<Boolean>,
    eligibleTooltipEnabled: MutableState<String?>,
    eligibleTooltipMessage: MutableState<List<String>?>,
    activeRoomId: String?,
    messages: SnapshotStateList<*>,
    listState: LazyListState,
) {
    // While a room is active nothing happens and the shown flag stays false.
    if (profileCompleted.value && !eligibleTooltipShown.value && activeRoomId == null) {
        if (!messages.isEmpty()) {
            scrollToBottom(
                listState,
                eligibleTooltipText,
                eligibleTooltipEnabled,
                messages,
                eligibleTooltipMessage,
                false,
                true,
            )
        }
        // This is set even when the list is empty, so the step runs at most once until the flag is
        // reset.
        eligibleTooltipShown.value = true
    }
}
