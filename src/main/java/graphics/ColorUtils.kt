package graphics

import androidx.compose.ui.graphics.Color

/**
 * Packed colors under the names the decompiled code reads. [black], [Black] and [iconFill] are
 * Color.Black (the icon fill every `Icons.*` vector uses). The map could not recover the other three;
 * each takes the value of the call sites that do the same job elsewhere:
 * [DEFAULT] is the context-menu item color, which MessageContextMenu2 and ConversationContextMenu
 * pass as Color.White (`m0.y_2.c`); [contrast] (icon tints in SocialUiLambda) and [contentColor]
 * (text in AuthScreenContent) are taken as Color.White too, the text color of the app's dark
 * surfaces (e.g. the member chips and the Last.fm card).
 */
object ColorUtils {
    @JvmField val black: Long = Colors.BLACK
    @JvmField val Black: Long = Colors.BLACK
    @JvmField val iconFill: Long = Colors.BLACK
    @JvmField val DEFAULT: Long = m0.y_2.c
    @JvmField val contrast: Long = m0.y_2.c
    @JvmField val contentColor: Long = m0.y_2.c
}
