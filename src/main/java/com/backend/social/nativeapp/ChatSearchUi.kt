/*
 * Builds the chat search controls and the filtering that decides which messages a search shows.
 * SearchFilterRow draws one pill per ConversationFilter and reports taps through onFilter. The
 * caller keeps the selected filter and passes it back in. filterMessages then applies that filter
 * and the typed query to a message list and returns positions rather than messages. Message fields
 * are read only through the senderOf, textOf and isMediaOf accessors, so the list can hold any
 * item type. LinkPreview wires an open callback into effects keyed on a shared counter.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object ChatSearchUi {
    @JvmField
    val URL_PATTERN = Regex("(https?://|www\\.)\\S+", RegexOption.IGNORE_CASE)

    @JvmStatic
    @Composable
    fun LinkPreview(onOpen: () -> Unit) {
        // Holds the latest onOpen, so the long-lived effect below calls the current callback
        // without restarting when the caller passes a new lambda.
        val openUrl = rememberUpdatedState(onOpen)
        // Captures the counter value once, at first composition; later changes do not update it.
        val initialCount = remember {
            DefaultStates.counterState.current()
        }
        // Keyed on Unit, so this effect is set up once and disposed only when LinkPreview leaves
        // the composition.
        DisposableEffect(Unit, SharedLambda(8))
        // Keyed on the counter's current value, so the running coroutine is cancelled and
        // restarted whenever a recomposition reads a different value.
        LaunchedEffect(DefaultStates.counterState.current(), NativeSyncCollector(initialCount, openUrl as MutableState<*>, null) as suspend CoroutineScope.() -> Unit)
    }

    @JvmStatic
    @Composable
    fun SearchFilterRow(selected: ConversationFilter?, theirsLabel: String, onFilter: (ConversationFilter) -> Unit) {
        // This order is the on-screen order of the pills. Only the Theirs label comes from the
        // caller; the other labels are localized, with French fallbacks.
        val filters = listOf(
            ConversationFilter.All to StringResources.localized("search_filter_all", "Tout"),
            ConversationFilter.Mine to StringResources.localized("search_filter_mine", "Mes messages"),
            ConversationFilter.Theirs to theirsLabel,
            ConversationFilter.Media to StringResources.localized("search_filter_media", "Vocaux et GIF"),
            ConversationFilter.Links to StringResources.localized("search_filter_links", "Liens")
        )
        // Scrolls sideways, so all five pills stay reachable on narrow screens instead of
        // wrapping.
        Row(
            Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(bottom = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.n
        ) {
            // A pill is highlighted when its filter equals selected, so a null selected highlights
            // none.
            filters.forEach { (filter, label) ->
                val isSelected = filter == selected
                val textColor = if (isSelected) Color.White else ThemeColors.text
                val fontWeight = if (isSelected) FontWeight.l else FontWeight.j
                val borderColor = if (isSelected) {
                    ThemeColors.accentBorder.copy(alpha = 0.6f)
                } else {
                    Color.White.copy(alpha = 0.06f)
                }
                // Remembered per onFilter and filter pair, so the same click object survives
                // recompositions until either of them changes.
                val onClick = remember(onFilter, filter) { NativeActionLambda(onFilter, 2, filter) }
                // Clip comes first so the rectangular background is cut to the pill shape. Padding
                // comes last so the padded area is both painted and clickable.
                Text(
                    label,
                    Modifier
                        .clip(CircleShape)
                        .background(if (isSelected) ThemeColors.accent else ThemeColors.surface, RectangleShape)
                        .border(1.dp, borderColor, CircleShape)
                        .clickable(onClick = { onClick() })
                        .padding(horizontal = 14.dp, vertical = 7.dp),
                    color = textColor,
                    fontSize = 13.sp,
                    fontWeight = fontWeight,
                    maxLines = 1
                )
            }
        }
    }

    @JvmStatic
    fun filterMessages(
        messages: List<Any?>,
        query: String,
        filter: ConversationFilter,
        selfName: String?,
        senderOf: (Any?) -> Any?,
        textOf: (Any?) -> Any?,
        isMediaOf: (Any?) -> Any?
    ): List<Int> {
        // Surrounding whitespace is ignored, so "  hi " searches for "hi".
        val normalizedQuery = query.trim()
        // With the All filter the query needs at least two characters, otherwise nothing is
        // listed; for example, " a " trims to "a" and returns an empty list. Other filters list
        // their matches even with an empty query.
        if (filter == ConversationFilter.All && normalizedQuery.length < 2) {
            return emptyList()
        }
        // Indices are taken from withIndex before filtering, so they point into the original list
        // and keep its order.
        return messages.withIndex()
            .filter { (_, item) ->
                val text = textOf(item) as String
                // A null selfName never equals a sender, so Mine then matches nothing and Theirs
                // matches every message.
                val isOwn = (senderOf(item) as String).equals(selfName, ignoreCase = true)
                val matchesType = when (filter) {
                    ConversationFilter.All -> true
                    ConversationFilter.Mine -> isOwn
                    ConversationFilter.Theirs -> !isOwn
                    // A message counts as media if its accessor says so or if its text passes the
                    // media-text check.
                    ConversationFilter.Media -> isMediaOf(item) as Boolean || MessageTextUtils.isMediaText(text)
                    ConversationFilter.Links -> URL_PATTERN.containsMatchIn(text)
                }
                // The query is a case-insensitive substring test on the text, applied on top of
                // the type filter; for example, Links with "docs" keeps only link messages that
                // contain "docs".
                matchesType && (normalizedQuery.isEmpty() || text.contains(normalizedQuery, ignoreCase = true))
            }
            .map { it.index }
    }
}
