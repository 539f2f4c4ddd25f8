package com.backend.social.nativeapp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Labels of the dialogs' text buttons (AuthScreenContent, cases 11 to 13). */
object DialogButtonLabels {
    val confirmLabel: @Composable RowScope.() -> Unit = { Text(localized("confirm_btn", "Confirmer")) }
    val dismissLabel: @Composable RowScope.() -> Unit = { Text(localized("close", "Fermer")) }
    val retryLabel: @Composable RowScope.() -> Unit = { Text(localized("retry_btn", "Réessayer")) }
}

/**
 * The receiver of an inline Row's content in the compiled code (foundation's internal
 * RowScopeInstance); the screens read it without using it.
 */
object SetHolder {
    @JvmField val values: Any? = null
}
