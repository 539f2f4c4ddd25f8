/*
 * Click action for a member row. A selected user has every case-insensitive match removed.
 * Otherwise the username is appended, unless 19 members are already chosen, in which case onError
 * shows the limit message and the list stays as it was.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

private class ToggleMemberAction(
    private val selected: Boolean,
    private val user: GroupMember,
    private val onError: (String) -> Unit,
    private val selectedMembers: MutableState<List<String>>,
) : () -> Unit {
    override fun invoke() {
      val current = selectedMembers.value
      selectedMembers.value = when {
        selected -> current.filterNot { it.equals(user.username, ignoreCase = true) }
        // 19 selected members plus the current user reach the group limit
        current.size >= 19 -> {
          onError("Un groupe peut contenir 20 personnes, toi compris.")
          current
        }
        else -> current + user.username
      }
    }
}
