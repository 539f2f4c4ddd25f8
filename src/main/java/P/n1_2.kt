package P

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * R8-merged material3 facades (ButtonKt, IconButtonKt, DividerKt, CardDefaults). Each `$default`
 * mask numbers the ORIGINAL parameters of the real function; arguments R8 dropped were constant
 * (always defaulted) at every call site.
 */
object n1_2 {
    /**
     * `TextButton(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding,
     * interactionSource, content)`: R8 kept 7 of the 10 value arguments (onClick, modifier, enabled,
     * two always-null style slots taken here as shape and colors, contentPadding, content).
     */
    @JvmStatic
    fun k(
        onClick: Any, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        contentPadding: PaddingValues?, content: Any, composer: Composer, changed: Int, default: Int,
    ) {
        fun d(i: Int) = default and (1 shl i) != 0
        n3.compose(composer) {
            TextButton(
                onClick = n3.cast<() -> Unit>(onClick),
                modifier = if (d(1) || modifier == null) Modifier else modifier,
                enabled = if (d(2)) true else enabled,
                shape = if (d(3) || shape == null) ButtonDefaults.textShape else shape,
                colors = if (d(4) || colors == null) ButtonDefaults.textButtonColors() else colors,
                contentPadding = if (d(7) || contentPadding == null) ButtonDefaults.TextButtonContentPadding else contentPadding,
                content = n3.cast<@Composable RowScope.() -> Unit>(content),
            )
        }
    }

    /** `TextButton(onClick, modifier, enabled, content = …)` called from composable code with named arguments. */
    @Composable
    @JvmStatic
    fun k(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, content: Any) {
        TextButton(onClick = onClick, modifier = modifier, enabled = enabled, content = n3.cast<@Composable RowScope.() -> Unit>(content))
    }

    /**
     * `Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding,
     * interactionSource, content)`: 9 value arguments kept; the three always-null slots after colors
     * are taken as elevation, border and contentPadding (interactionSource dropped).
     */
    @JvmStatic
    fun b(
        onClick: Any, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?, content: Any,
        composer: Composer, changed: Int, default: Int,
    ) {
        fun d(i: Int) = default and (1 shl i) != 0
        n3.compose(composer) {
            Button(
                onClick = n3.cast<() -> Unit>(onClick),
                modifier = if (d(1) || modifier == null) Modifier else modifier,
                enabled = if (d(2)) true else enabled,
                shape = if (d(3) || shape == null) ButtonDefaults.shape else shape,
                colors = if (d(4) || colors == null) ButtonDefaults.buttonColors() else colors,
                elevation = if (d(5) || elevation == null) ButtonDefaults.buttonElevation() else elevation,
                border = if (d(6)) null else border,
                contentPadding = if (d(7) || contentPadding == null) ButtonDefaults.ContentPadding else contentPadding,
                content = n3.cast<@Composable RowScope.() -> Unit>(content),
            )
        }
    }

    /** `IconButton(onClick, modifier, enabled, colors, interactionSource, content)`: interactionSource dropped; a null onClick does nothing. */
    @JvmStatic
    fun g(
        onClick: Any?, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?, content: Any,
        composer: Composer, changed: Int, default: Int,
    ) {
        fun d(i: Int) = default and (1 shl i) != 0
        n3.compose(composer) {
            IconButton(
                onClick = n3.cast<(() -> Unit)?>(onClick) ?: {},
                modifier = if (d(1) || modifier == null) Modifier else modifier,
                enabled = if (d(2)) true else enabled,
                colors = if (d(3) || colors == null) IconButtonDefaults.iconButtonColors() else colors,
                content = n3.cast<@Composable () -> Unit>(content),
            )
        }
    }

    /** `HorizontalDivider(modifier, thickness, color)`; thickness is a raw Dp float, color a packed Color. */
    @JvmStatic
    fun d(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, default: Int) {
        fun d(i: Int) = default and (1 shl i) != 0
        n3.compose(composer) {
            HorizontalDivider(
                modifier = if (d(0) || modifier == null) Modifier else modifier,
                thickness = if (d(1)) DividerDefaults.Thickness else Dp(thickness),
                color = if (d(2)) DividerDefaults.color else n3.color(color),
            )
        }
    }

    /** `CardDefaults.cardColors(containerColor = …)`, called from composable code. */
    @Composable
    @JvmStatic
    fun l(containerColor: Long): CardColors = CardDefaults.cardColors(containerColor = n3.color(containerColor))
}
