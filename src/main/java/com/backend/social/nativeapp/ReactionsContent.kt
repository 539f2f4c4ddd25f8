/*
 * Composable content selected by kind. It either shows reaction details from two shared
 * MutableState holders or shows one of two text buttons built on those same holders. For kind 0,
 * the branches are checked in order. A non-null error is shown first. A null map means loading and
 * shows a spinner. An empty map shows a translated "no reactions" message. Otherwise each emoji
 * gets a row listing its users. Kind 1 and every other kind show a TextButton whose click handler
 * is a DialogStateAction given both states plus the code 12 or 13, with its label taken from
 * ProfileButtonContents.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class ReactionsContent(
    val reactions: MutableState<Map<String, List<String>>?>,
    val error: MutableState<String?>,
    val kind: Int,
) {

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // Reading both values during composition ties this block to them, so assigning
                // either state recomposes it.
                val reactionsMap = reactions.value
                val errorValue = error.value
                // An error wins even when a map is also present. Testing null before isEmpty lets
                // reactionsMap be used as non-null in the later branches.
                when {
                    errorValue != null -> {
                        // Unlike the other translate calls, the error value is passed alone, with
                        // no fallback text.
                        Text(
                            text = translate(errorValue),
                            color = paletteTeal1,
                        )
                    }
                    reactionsMap == null -> {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 20.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(22.dp),
                                color = paletteRed1,
                                strokeWidth = 2.dp,
                            )
                        }
                    }
                    reactionsMap.isEmpty() -> {
                        Text(
                            text = translate(
                                "reactions_details_empty",
                                "Aucune réaction pour le moment.",
                            ),
                            color = paletteTeal1,
                        )
                    }
                    else -> {
                        val rowSpacing = Arrangement.spacedBy(10.dp)
                        Column(
                            verticalArrangement = rowSpacing,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // Rows follow the map's own iteration order. For example, an entry
                            // mapping "x" to ["u1", "u2"] shows "x" followed by "u1, u2" in grey.
                            for ((reactionEmoji: String, reactedUsers: List<String>) in
                                reactionsMap.entries) {
                                Row {
                                    Text(
                                        text = reactionEmoji,
                                        modifier = Modifier.padding(end = 10.dp),
                                        fontSize = 18.sp,
                                    )
                                    Text(
                                        text = reactedUsers.joinToString(", "),
                                        color = Color.Gray,
                                        fontSize = 13.sp,
                                    )
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                // remember keeps one handler object across recompositions, so TextButton receives
                // the same onClick instance each time.
                val onClick = remember { DialogStateAction(reactions, error, 12) }
                TextButton(
                    onClick = onClick,
                    content = ProfileButtonContents.firstTextButtonLabel,
                )
            }
            else -> {
                // This branch differs from kind 1 only in the code 13 and the second label, and it
                // also catches every kind other than 0 and 1.
                val onClick = remember { DialogStateAction(reactions, error, 13) }
                TextButton(
                    onClick = onClick,
                    content = ProfileButtonContents.secondTextButtonLabel,
                )
            }
        }
    }
}
