/*
 * Adjusts a resolved platform typeface so its weight and italic style match the request,
 * synthesizing bold when a heavy stored weight was resolved to a lighter font; the suppression
 * allows calling the internal TypefaceHelperMethodsApi28.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.Font
import android.graphics.Typeface
import android.os.Build
import androidx.compose.ui.text.font.TypefaceHelperMethodsApi28

fun resolveTypeface(
    kind: Int,
    base: Any?,
    target: Font,
    stored: FontWeight,
    weight: Int
): Any? {
    val typeface = base as? Typeface ?: return base
    // Example: kind 1, stored W700 and target W400 set mismatch, so API 28 and later recreate the
    // typeface at weight 700 and older versions use Typeface.BOLD.
    val mismatch = (kind == 1 || kind == 2) &&
        target.weight != stored &&
        stored.compareTo(FontWeight.W600) >= 0 &&
        target.weight.weight < FontWeight.W600.weight
    // A nonzero weight argument requests styling, and only the value 1 means italic.
    val style = (kind == 1 || kind == 3) && weight != 0
    if (!style && !mismatch) return typeface
    // Before API 28 only four fixed styles exist, so any mismatch becomes plain bold.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val desired = if (mismatch) stored.weight else target.weight.weight
        val italic = style && weight == 1
        TypefaceHelperMethodsApi28.create(typeface, desired, italic)
    } else {
        val wantItalic = style && weight == 1
        val style = if (wantItalic && mismatch) Typeface.BOLD_ITALIC
        else if (mismatch) Typeface.BOLD
        else if (wantItalic) Typeface.ITALIC
        else Typeface.NORMAL
        Typeface.create(typeface, style)
    }
}
