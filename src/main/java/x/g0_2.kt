package x

import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * compose: a foundation.layout lambda group under its R8 name, handed to `composed {}` (f0.a_2.a).
 * The one instance called, `g0_2(3, 2)` (the full-screen bubble game's column), keeps the content
 * clear of the system bars.
 */
class g0_2(private val kind: Int, private val arity: Int) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        var padded: Modifier = modifier
        P.n3.compose(composer) { padded = modifier.systemBarsPadding() }
        return padded
    }
}
