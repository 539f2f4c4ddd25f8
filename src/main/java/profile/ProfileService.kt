package profile

/**
 * Obfuscated name of the Compose snackbar host state (as `material.ProfileService` in compose_map.md);
 * its refresh(message) is com.backend.social.nativeapp.refresh.
 */
typealias ProfileService = androidx.compose.material3.SnackbarHostState
