package P

/** Obfuscated `androidx.compose.material3.SnackbarData` (what a SnackbarHost hands its snackbar slot). */
typealias J2_2 = androidx.compose.material3.SnackbarData
