/*
 * Renders one of four label bodies for a button or status row, chosen by kind. invoke casts the
 * untyped scope to RowScope for kinds 0 to 2 and to AnimatedVisibilityScope for any other kind, so
 * a caller must pass the matching scope or the cast throws. A null label renders as empty text,
 * except in kind 1.
 */
package com.backend.social.nativeapp

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.TypingDots

class ActionButtonContent2(private val label: String?, private val kind: Int,) : Function3<Any?, Composer, Int, Unit> {

    @Composable
    fun RowScope.buttonContent() {
        Text(label ?: "", fontWeight = S0.t_2.l)
    }

    @Composable
    fun RowScope.textButtonContent() {
        // With a label, kind 1 shows its translation; with a null label it asks for the
        // confirm_btn key and falls back to the text Confirmer.
        Text(
            label?.let { StringResources.translate(it) } ?: StringResources.translateWithFallback("confirm_btn", "Confirmer"),
            color = ColorPalette.paletteGray1,
        )
    }

    @Composable
    fun RowScope.labelContent() {
        Text(label ?: "", color = ColorPalette.paletteGray1, fontSize = 12.sp)
    }

    @Composable
    fun AnimatedVisibilityScope.animatedContent() {
        // Full-width row with 18dp side and 5dp vertical padding and 8dp gaps, placing the typing
        // dots before the label.
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 5.dp), Arrangement.spacedBy(8.dp), f0.b_2.o,) {
            TypingDots()
            // maxLines = 1 keeps the status to a single line, however long the label is.
            Text(label ?: "", color = ColorPalette.secondaryText, fontSize = 12.sp, maxLines = 1,)
        }
    }

    // compose: the class is the compiled content lambda its callers hand to rememberComposableLambda
    // (MessageContextMenu's timeout buttons take kind 2); kind picks the body, in the order above.
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = P.n3.compose(composer) {
        // Any kind outside 0 to 2, negative ones included, takes the animated branch.
        when (kind) {
            0 -> (scope as RowScope).buttonContent()
            1 -> (scope as RowScope).textButtonContent()
            2 -> (scope as RowScope).labelContent()
            else -> (scope as AnimatedVisibilityScope).animatedContent()
        }
    }
}
