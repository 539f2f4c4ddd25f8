package com.backend.social.nativeapp

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import icons.CloseIconProvider
import icons.MoreIconProvider

/** The toolbar's icon-button slot (ComposableContent2 kind 0): back, as the top bar's back button. */
object ToolbarLambda {
    val buttonIcon: @Composable () -> Unit = { Icon(D2.o4_2.a(), localized("onboarding_back", "Retour")) }
}

/**
 * The icon-button slots of ComposableContent2 kinds 3 and 4: a conversation's options, and the close
 * button of the notification centre's header.
 */
object ConversationIcons {
    val actionIcon: @Composable () -> Unit = { Icon(MoreIconProvider.getIcon(), localized("options", "Options")) }
    val headerActionIcon: @Composable () -> Unit = { Icon(CloseIconProvider.getIcon(), localized("close", "Fermer")) }
}
