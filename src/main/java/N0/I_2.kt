package N0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/**
 * Obfuscated `androidx.compose.ui.text.TextStyle` as Java reaches it: the R8-reduced `$default`
 * constructor (`new N0.I_2(color, fontSize, fontWeight, fontFamily, 0L, 0, lineHeight, mask)`) and
 * the `$default` copy ([a]). TextStyle is final, so a Java constructor call cannot yield one:
 * [style] holds the real TextStyle.
 *
 * The masks number the 24 parameters of the real constructor / copy (color 0, fontSize 1,
 * fontWeight 2, fontFamily 5, letterSpacing 7, lineHeight 17, ...); a set bit means "default".
 * R8 kept two more arguments in the constructor (a long and an int) and three in the copy (two
 * longs and an object) that every call site passes as defaults (0L, 0, null) with their bits set;
 * which parameters they were is not recoverable, so they are not used.
 * Colors and text units arrive packed (Color as its ULong bits, TextUnit as type | float bits).
 */
class I_2(
    color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
    unknownLong: Long, unknownInt: Int, lineHeight: Long, mask: Int,
) {
    /** `new S0.l_2(...)` callers hold the family as the adapter object. */
    constructor(
        color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: S0.l_2?,
        unknownLong: Long, unknownInt: Int, lineHeight: Long, mask: Int,
    ) : this(color, fontSize, fontWeight, fontFamily?.family, unknownLong, unknownInt, lineHeight, mask)

    val style: TextStyle = TextStyle(
        color = if (isDefault(mask, 0)) Color.Unspecified else Color(color.toULong()),
        fontSize = if (isDefault(mask, 1)) TextUnit.Unspecified else textUnit(fontSize),
        fontWeight = if (isDefault(mask, 2)) null else fontWeight,
        fontFamily = if (isDefault(mask, 5)) null else fontFamily,
        lineHeight = if (isDefault(mask, 17)) TextUnit.Unspecified else textUnit(lineHeight),
    )

    companion object {
        /** `style.copy(color, fontSize, fontWeight, fontFamily, ...)` honouring the `$default` mask. */
        @JvmStatic
        fun a(
            style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
            unknownLong1: Long, unknownLong2: Long, unknownObject: Any?, mask: Int,
        ): TextStyle = style.copy(
            color = if (isDefault(mask, 0)) style.color else Color(color.toULong()),
            fontSize = if (isDefault(mask, 1)) style.fontSize else textUnit(fontSize),
            fontWeight = if (isDefault(mask, 2)) style.fontWeight else fontWeight,
            fontFamily = if (isDefault(mask, 5)) style.fontFamily else fontFamily,
        )

        /** The same copy for callers that hold the family as the `S0.l_2` adapter object. */
        @JvmStatic
        fun a(
            style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: S0.l_2?,
            unknownLong1: Long, unknownLong2: Long, unknownObject: Any?, mask: Int,
        ): TextStyle = a(style, color, fontSize, fontWeight, fontFamily?.family, unknownLong1, unknownLong2, unknownObject, mask)

        private fun isDefault(mask: Int, bit: Int) = mask and (1 shl bit) != 0

        /** A packed TextUnit: unit type in bits 32-33 (0 unspecified, 1 sp, 2 em), float bits below. */
        private fun textUnit(packed: Long): TextUnit {
            val value = Float.fromBits(packed.toInt())
            return when (packed and 0xFF00000000L) {
                0x100000000L -> TextUnit(value, TextUnitType.Sp)
                0x200000000L -> TextUnit(value, TextUnitType.Em)
                else -> TextUnit.Unspecified
            }
        }
    }
}
