/*
 * Offers three text overloads that end in the same call. The first passes its arguments straight
 * to P.n3.b. The TextUnit one hands everything to MaterialText, whose invoke packs the size into a
 * Long and then reaches P.n3.b as well. The Color one turns its colour into a Long with
 * color.value.toLong() and then takes the TextUnit path. Callers can therefore give the colour and
 * size in either form, and the composer, both changed masks and default reach the end unchanged.
 */
package material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

/** material3 `Text` under another name: `text(…)` = [P.n3.b]. */
object ComposerLocals {
    /**
     * Here fontSize is already packed in the form MaterialText produces: 16.sp arrives as
     * 0x141800000, the sp flag 0x100000000 combined with the float bits 0x41800000. The colour is
     * the same Long the Color overload below produces.
     */
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?,
        fontWeight: FontWeight?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = P.n3.b(text, modifier, color, fontSize, fontStyle, fontWeight, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, default)

    /** [text] with the font size given as a [androidx.compose.ui.unit.TextUnit]. */
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: androidx.compose.ui.unit.TextUnit, fontStyle: FontStyle?,
        fontWeight: FontWeight?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = MaterialText(text, modifier, color, fontSize, fontStyle, fontWeight, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, default)

    /** [text] with the colour given as a [androidx.compose.ui.graphics.Color] and the size as a TextUnit. */
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: androidx.compose.ui.graphics.Color, fontSize: androidx.compose.ui.unit.TextUnit,
        fontStyle: FontStyle?, fontWeight: FontWeight?, letterSpacing: Long, textDecoration: TextDecoration?,
        textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = MaterialText(text, modifier, color.value.toLong(), fontSize, fontStyle, fontWeight, letterSpacing, textDecoration,
        textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, default)
}
