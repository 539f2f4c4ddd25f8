/*
 * Shows a snackbar message from Java: b suspends until the snackbar is dismissed or its action is
 * pressed, then returns which of the two happened.
 */
package P

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

/** `androidx.compose.material3.SnackbarHostState`: static `b(state, message)` = `state.showSnackbar(message)` (suspend). */
object M2_2 {
    @JvmStatic
    suspend fun b(state: SnackbarHostState, message: String): SnackbarResult = state.showSnackbar(message)
}
