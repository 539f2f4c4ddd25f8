package layout

import androidx.compose.ui.Modifier

/**
 * compose: foundation.layout's `SizeKt` as Java calls it (ComposableLambdaSwitch): `size(modifier, dp)`
 * = `modifier.size(dp.dp)`, whose real JVM name the Dp value class mangles.
 */
object SizeKt {
    @JvmStatic
    fun size(modifier: Modifier, size: Float): Modifier = androidx.compose.foundation.layout.d_2.n(modifier, size)
}
