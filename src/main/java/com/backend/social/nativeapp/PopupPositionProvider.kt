/*
 * Places an anchored Compose popup in window pixel coordinates. Horizontally it lines up with one
 * edge of the anchor and is clamped between side margins. Vertically it goes above the anchor if
 * that fits, otherwise below it, and otherwise it is centred on the anchor's top edge. The usable
 * vertical band leaves out a top strip and a bottom reserve.
 */
package com.backend.social.nativeapp

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider as ComposePopupPositionProvider

internal class AnchoredPopupPositionProvider(
    private val density: Density,
    private val alignToStart: Boolean
) : ComposePopupPositionProvider {
    /** Position the popup near its trigger. */
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        val margin = with(density) { 12.dp.roundToPx() }
        val minimumTop = with(density) { 96.dp.roundToPx() }
        val bottomReserve = with(density) { 104.dp.roundToPx() }
        val gap = with(density) { 8.dp.roundToPx() }
        val popupWidth = popupContentSize.width
        val minX = margin
        // If the popup is wider than the window minus the margins, maxX falls back to minX so
        // coerceIn keeps a valid range. For example, with a window 1000 px wide, a popup 990 px
        // wide and a 30 px margin, the value is -20, so maxX becomes 30 and the popup is pinned to
        // the left margin.
        val maxX = (windowSize.width - popupWidth - margin).let { if (it >= minX) it else minX }
        // When alignToStart is set, the popup's right edge lines up with the anchor's right edge;
        // otherwise the left edges line up.
        val preferredX = if (alignToStart) anchorBounds.right - popupWidth else anchorBounds.left
        val x = preferredX.coerceIn(minX, maxX)
        val popupHeight = popupContentSize.height
        val popupAboveY = anchorBounds.top - popupHeight - gap
        val popupBelowY = anchorBounds.bottom + gap
        // The same guard applies vertically, so minimumTop..maxY is never an empty range.
        val maxY = (windowSize.height - popupHeight - bottomReserve).let { if (it >= minimumTop) it else minimumTop }
        val y = when {
            // Placing the popup above the anchor is preferred. For example, with maxY 1288,
            // minimumTop 288, an anchor top of 1500, a popup 400 px high and a 24 px gap, the
            // result is 1076, which is in range.
            popupAboveY in minimumTop..maxY -> popupAboveY
            // The below position is checked only against maxY.
            popupBelowY <= maxY -> popupBelowY
            else -> (anchorBounds.top - popupHeight / 2).coerceIn(minimumTop, maxY)
        }
        return IntOffset(x, y)
    }
}
