/*
 * Gathers several entry points that converge on a few calls. invoke, text and render with a Long
 * size all go to P.n3.b with their arguments unchanged. The TextUnit invoke packs its size and
 * re-enters the Long invoke, and renderUnpacked turns its Color into a Long and takes that same
 * TextUnit path. iconButton and textButton pass their handlers and content, typed only as Any, to
 * P.n1_2.g and P.n1_2.k.
 */
package material

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

/**
 * Catch-all name for material3 top-level composables: `text`/`render`/`MaterialText(…)` = `Text`
 * (see [P.n3.b]), `iconButton` = `IconButton` (see [P.n1_2.g]), `textButton` = `TextButton`
 * (see [P.n1_2.k]). Same R8-reduced argument lists as those.
 */
object MaterialText {
    /**
     * This is the base text path: every other text entry in this object either ends in this call
     * or makes the identical one.
     */
    @JvmStatic
    operator fun invoke(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?,
        fontWeight: FontWeight?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = P.n3.b(text, modifier, color, fontSize, fontStyle, fontWeight, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, default)

    /**
     * The body is identical to invoke; only the JVM name differs, so a Java caller using text gets
     * the same result.
     */
    @JvmStatic
    @JvmName("text")
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?,
        fontWeight: FontWeight?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = P.n3.b(text, modifier, color, fontSize, fontStyle, fontWeight, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, default)

    /**
     * This is another identical forward to P.n3.b, exposed as render. The overload below that
     * takes Color and TextUnit is a separate method named renderUnpacked.
     */
    @JvmStatic
    @JvmName("render")
    fun render(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?,
        fontWeight: FontWeight?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = P.n3.b(text, modifier, color, fontSize, fontStyle, fontWeight, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, default)

    /**
     * Unlike textButton, this takes no shape or content padding. onClick and content are handed
     * over exactly as received, without any cast here.
     */
    @JvmStatic
    fun iconButton(
        onClick: Any, modifier: Modifier?, enabled: Boolean, colors: androidx.compose.material3.IconButtonColors?,
        content: Any, composer: Composer, changed: Int, default: Int,
    ) = P.n1_2.g(onClick, modifier, enabled, colors, content, composer, changed, default)

    /**
     * The argument list and target are the same as MaterialButton.render, so both entries reach
     * the same call with the same values.
     */
    @JvmStatic
    fun textButton(
        onClick: Any, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        contentPadding: PaddingValues?, content: Any, composer: Composer, changed: Int, default: Int,
    ) = P.n1_2.k(onClick, modifier, enabled, shape, colors, contentPadding, content, composer, changed, default)

    /** [invoke] with the font size given as a [androidx.compose.ui.unit.TextUnit] (SpacingUnits.sp). */
    @JvmStatic
    operator fun invoke(
        text: String, modifier: Modifier?, color: Long, fontSize: androidx.compose.ui.unit.TextUnit, fontStyle: FontStyle?,
        fontWeight: FontWeight?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        // Packed as P.n3.textUnit reads it: unit type in bits 32-33 (1 sp, 2 em), float bits below.
        val type = if (fontSize.isSp) 0x100000000L else if (fontSize.isEm) 0x200000000L else 0L
        // The mask keeps a negative float from sign-extending into the unit bits. -1.sp has raw
        // bits 0xBF800000, which would otherwise widen to 0xFFFFFFFFBF800000; with the mask it
        // packs to 0x1BF800000. A size that is neither sp nor em keeps type 0 and only its float
        // bits.
        val packed = type or (fontSize.value.toRawBits().toLong() and 0xFFFFFFFFL)
        invoke(text, modifier, color, packed, fontStyle, fontWeight, letterSpacing, textDecoration, textAlign, lineHeight,
            overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, default)
    }

    // Render with the colour and size as their value classes (MessageContextMenu passes them unpacked).
    @JvmStatic
    @JvmName("renderUnpacked")
    fun render(
        text: String, modifier: Modifier?, color: androidx.compose.ui.graphics.Color, fontSize: androidx.compose.ui.unit.TextUnit, fontStyle: FontStyle?,
        fontWeight: FontWeight?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = invoke(text, modifier, color.value.toLong(), fontSize, fontStyle, fontWeight, letterSpacing, textDecoration, textAlign, lineHeight,
        overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, default)
}
