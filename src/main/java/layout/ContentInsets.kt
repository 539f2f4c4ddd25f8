package layout

import androidx.compose.foundation.layout.WindowInsets

/** `WindowInsets(0, 0, 0, 0)`: the empty insets passed as a Scaffold's `contentWindowInsets`. */
class ContentInsets : WindowInsets by WindowInsets(0, 0, 0, 0)
