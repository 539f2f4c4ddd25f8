package f0

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import modifier.ModifierMaterializer as Materializer

/**
 * Obfuscated, R8-merged `androidx.compose.ui.ComposedModifierKt`: `c(composer, modifier)` =
 * `materializeModifier` (see [modifier.ModifierMaterializer.materialize]); `a(modifier, x.g0_2)` =
 * `composed {}` with a foundation.layout lambda-group instance (x.g0_2 stands for the one used).
 */
object a_2 {
    @JvmStatic
    fun c(composer: Composer, modifier: Modifier): Modifier = Materializer.materialize(composer, modifier)

    // compose: `a(modifier, factory)` = `modifier.composed(factory = …)`, the factory a
    // `@Composable Modifier.() -> Modifier` passed untyped (x.g0_2).
    @JvmStatic
    fun a(modifier: Modifier, factory: Any): Modifier = modifier.composed(factory = P.n3.cast(factory))
}
