package com.backend.social.nativeapp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * A message's reactions (ReactionSummary); a tap opens the who-reacted sheet
 * (ReactionDetailsSheet), whose names [load] fetches (GET /get-message-reactions for a private
 * message, GET /groups/{id}/messages/{mid}/reactions for a group message).
 */
@Composable
fun ReactionsWithDetails(reactions: Map<String, Int>, load: suspend () -> Map<String, Set<String>>?) {
    var open by remember { mutableStateOf(false) }
    ReactionSummary(reactions) { open = true }
    if (open) ReactionDetailsSheet({ open = false }) { load().orEmpty().mapValues { it.value.toList() } }
}
