/*
 * Shows the create button's label: while the shared creating flag is true it reads as the
 * in-progress text, otherwise as the create-group text, each looked up by key with a French
 * fallback.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class CreateButtonLabel(
    private val creating: MutableState<Boolean>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
      Text(
        text = if (creating.value) Translations.translateWithFallback("mobile_creating", "Création…") else Translations.translateWithFallback("groups_create_button", "Créer le groupe"),
        fontWeight = S0.t_2.l,
      )
    }
}
