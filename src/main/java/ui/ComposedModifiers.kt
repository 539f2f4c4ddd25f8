/*
 * Passes a composer and modifier to ModifierMaterializer.materialize and returns its result, under
 * a ui-package name.
 */
package ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import modifier.ModifierMaterializer as Materializer

/** `materializeModifier` under another name: [modifier.ModifierMaterializer.materialize]. */
object ComposedModifiers {
    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier): Modifier = Materializer.materialize(composer, modifier)
}
