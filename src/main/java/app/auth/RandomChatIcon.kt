package app.auth

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Shuffle
import androidx.compose.ui.graphics.vector.ImageVector

/** The random-chat entry's icon (RandomChatButton). */
val RandomChatIcon: ImageVector get() = Icons.Filled.Shuffle
