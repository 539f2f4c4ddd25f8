package material

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Misnamed: material3 `SnackbarHost(hostState, modifier, snackbar)`. `profileHeader(hostState,
 * modifier, snackbar, composer, changed)`: R8 dropped the `$default` int (a null modifier = default).
 */
object ProfileComposables {
    @JvmStatic
    fun profileHeader(hostState: SnackbarHostState, modifier: Modifier?, snackbar: Any, composer: Composer, changed: Int) {
        P.n3.compose(composer) {
            SnackbarHost(hostState, modifier ?: Modifier, P.n3.cast<@Composable (SnackbarData) -> Unit>(snackbar))
        }
    }
}
