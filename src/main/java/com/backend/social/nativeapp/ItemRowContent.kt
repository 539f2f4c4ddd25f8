/*
 * Draws one selected-member chip in a lazy list. The row at a given index shows that username
 * followed by a cross in small white text on a rounded chip background. Tapping the chip writes a
 * new list to the shared selection, so every view reading it recomposes.
 */
package com.backend.social.nativeapp

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.sp

class ItemRowContent(
    private val items: List<String>,
    private val selectedMembers: MutableState<List<String>>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
                                val username = items[index]
                                // Tapping removes every case-insensitive match of this username
                                // and keeps the other members in their order.
                                TextButton(onClick = {
                                  selectedMembers.value = selectedMembers.value.filterNot { it.equals(username, ignoreCase = true) }
                                }, modifier = Modifier.clip(RoundedCornerShape(12)).background(AppColors.chipBackground)) {
                                  Text("$username ×", color = Color.White, fontSize = 12.sp)
                                }
    }
}
