/*
 * Click action that drops a username from the shared selection, matching case-insensitively and
 * keeping the other members in order.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

private class RemoveMemberAction(
    private val selectedMembers: MutableState<List<String>>,
    private val username: String,
) : () -> Unit {
    override fun invoke() {
      selectedMembers.value = selectedMembers.value.filterNot { it.equals(username, ignoreCase = true) }
    }
}
