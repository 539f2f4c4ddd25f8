package ui

import androidx.compose.ui.Alignment

/**
 * `androidx.compose.ui.Alignment.Companion`: `centerVertically` = `CenterVertically`, `start` =
 * `Start` (a Column's horizontal alignment), `verticalAlignment` = the vertical alignment of one Row;
 * the call site's `$changed` only says it is static, CenterVertically is the likely reading.
 */
object Alignments {
    @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val start: Alignment.Horizontal = Alignment.Start
    @JvmField val verticalAlignment: Alignment.Vertical = Alignment.CenterVertically
}
