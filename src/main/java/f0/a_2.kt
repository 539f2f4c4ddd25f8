package f0

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import modifier.ModifierMaterializer as Materializer

/**
 * Obfuscated, R8-merged `androidx.compose.ui.ComposedModifierKt`: `c(composer, modifier)` =
 * `materializeModifier` (see [modifier.ModifierMaterializer.materialize]). Its `a(modifier, x.g0_2)`
 * (`composed {}` with a foundation.layout lambda-group instance) is not adapted: the lambda group
 * x.g0_2 has no public counterpart.
 */
object a_2 {
    @JvmStatic
    fun c(composer: Composer, modifier: Modifier): Modifier = Materializer.materialize(composer, modifier)
}
