/*
 * Draws a foundation Canvas from Java-style calls: the untyped onDraw is cast to a DrawScope
 * receiver lambda before Canvas gets it.
 */
package F2

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Obfuscated `androidx.compose.foundation.CanvasKt`: `a(modifier, onDraw, composer, changed)` = `Canvas(modifier, onDraw)`. */
object R2_2 {
    /**
     * changed is accepted but not read; Canvas receives only modifier and onDraw.
     */
    @JvmStatic
    fun a(modifier: Modifier, onDraw: Any, composer: Composer, changed: Int) {
        P.n3.compose(composer) { Canvas(modifier, P.n3.cast<DrawScope.() -> Unit>(onDraw)) }
    }
}
