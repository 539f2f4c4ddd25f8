package com.backend.social.nativeapp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Labels of compiled buttons that hand their content slot in as a singleton lambda. */
object NativeComposableLambdas {
    /** The room's timeout dialog confirm (ChatMessageDialogContent), as MessageActionsMenu labels it. */
    @JvmField
    val buttonContent: @Composable RowScope.() -> Unit = { Text(translate("Confirmer")) }
}
