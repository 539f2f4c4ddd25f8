package com.backend.social.nativeapp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Static composable slots the compiled screens pass on. */
object ComposableContents {
    /**
     * The label of the confirm button that MessageContentComposable variant 0 draws (its click runs
     * the pending choice, ActionRunner 6): "Confirmer".
     */
    @JvmField
    val iconContent: @Composable RowScope.() -> Unit = { Text(translateWithFallback("common_confirm", "Confirmer")) }
}
