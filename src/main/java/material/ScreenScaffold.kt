/*
 * Lets callers that hold slot lambdas as plain objects and colours as Long values build a
 * material3 Scaffold. scaffold passes each non-null slot through P.n3.cast and hands
 * containerColor through P.n3.color. It turns the integer FAB position into a FabPosition with
 * fabPosition. The whole Scaffold call runs inside P.n3.compose with the given composer.
 */
package material

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * material3 `Scaffold(modifier, topBar, bottomBar, snackbarHost, floatingActionButton,
 * floatingActionButtonPosition, containerColor, contentColor, contentWindowInsets, content)`
 * (`Scaffold-TvnljyQ`). R8 dropped the `$default` int; the one call site defaulted modifier,
 * floatingActionButton, floatingActionButtonPosition and contentColor (passed as null / 0 / 0L),
 * so null / 0L here mean "default".
 */
object ScreenScaffold {
    @JvmStatic
    fun scaffold(
        modifier: Modifier?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?,
        floatingActionButtonPosition: Int, containerColor: Long, contentColor: Long,
        contentWindowInsets: WindowInsets, content: Any, composer: Composer, changed: Int,
    ) {
        // One shared no-op lambda fills every absent slot, so a null topBar, bottomBar,
        // snackbarHost or floatingActionButton draws nothing.
        val empty: @Composable () -> Unit = {}
        P.n3.compose(composer) {
            // Converted once so the same Color feeds both containerColor and the contentColorFor
            // fallback below.
            val background = P.n3.color(containerColor)
            Scaffold(
                modifier = modifier ?: Modifier,
                topBar = if (topBar == null) empty else P.n3.cast(topBar),
                bottomBar = if (bottomBar == null) empty else P.n3.cast(bottomBar),
                snackbarHost = if (snackbarHost == null) empty else P.n3.cast(snackbarHost),
                floatingActionButton = if (floatingActionButton == null) empty else P.n3.cast(floatingActionButton),
                floatingActionButtonPosition = if (floatingActionButtonPosition == 0) FabPosition.End else fabPosition(floatingActionButtonPosition),
                containerColor = background,
                contentColor = if (contentColor == 0L) contentColorFor(background) else P.n3.color(contentColor),
                contentWindowInsets = contentWindowInsets,
                content = P.n3.cast<@Composable (PaddingValues) -> Unit>(content),
            )
        }
    }

    /**
     * 1 gives Center and 3 gives EndOverlay, while values outside the listed cases give End, for
     * example 2 or -1.
     */
    private fun fabPosition(value: Int): FabPosition = when (value) {
        0 -> FabPosition.Start
        1 -> FabPosition.Center
        3 -> FabPosition.EndOverlay
        else -> FabPosition.End
    }
}
