/*
 * Builds a material3 Snackbar from a flat argument list. An argument whose bit in default is set
 * is replaced by the Snackbar default, and a null modifier or shape also falls back. The action
 * slots and content arrive untyped and are cast to composable lambdas, and colors arrive as packed
 * longs.
 */
package P

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * Obfuscated `androidx.compose.material3.SnackbarKt`: [a] is `Snackbar(modifier, action,
 * dismissAction, actionOnNewLine, shape, containerColor, contentColor, actionContentColor,
 * dismissActionContentColor, content)` with the always-false actionOnNewLine dropped; colors are
 * packed. The `$default` mask numbers the ten original parameters.
 */
object T2_2 {
    /**
     * changed is not read; content has no default bit, so it must always be a composable lambda.
     */
    @JvmStatic
    fun a(
        modifier: Modifier?, action: Any?, dismissAction: Any?, shape: Shape?, containerColor: Long,
        contentColor: Long, actionContentColor: Long, dismissActionContentColor: Long, content: Any,
        composer: Composer, changed: Int, default: Int,
    ) {
        // Bit i stands for Snackbar parameter i: 0 modifier, 1 action, 2 dismissAction, 3
        // actionOnNewLine (never read, always false), 4 shape, 5 to 8 the colors. For example,
        // default = 49 (bits 0, 4, 5) keeps both actions but uses the default modifier, shape and
        // container color.
        fun d(i: Int) = default and (1 shl i) != 0
        n3.compose(composer) {
            Snackbar(
                modifier = if (d(0) || modifier == null) Modifier else modifier,
                action = if (d(1)) null else n3.cast<(@Composable () -> Unit)?>(action),
                dismissAction = if (d(2)) null else n3.cast<(@Composable () -> Unit)?>(dismissAction),
                actionOnNewLine = false,
                shape = if (d(4) || shape == null) SnackbarDefaults.shape else shape,
                containerColor = if (d(5)) SnackbarDefaults.color else n3.color(containerColor),
                contentColor = if (d(6)) SnackbarDefaults.contentColor else n3.color(contentColor),
                actionContentColor = if (d(7)) SnackbarDefaults.actionContentColor else n3.color(actionContentColor),
                dismissActionContentColor =
                    if (d(8)) SnackbarDefaults.dismissActionContentColor else n3.color(dismissActionContentColor),
                content = n3.cast<@Composable () -> Unit>(content),
            )
        }
    }
}
