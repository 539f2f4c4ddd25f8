package k0

/** Obfuscated `androidx.compose.ui.focus.FocusManager` (package k0 is androidx.compose.ui.focus). */
typealias g_2 = androidx.compose.ui.focus.FocusManager
