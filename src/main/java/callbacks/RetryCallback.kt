/*
 * Each invoke launches one more fetchStateCoroutine in scope and returns at once, so repeated taps
 * start overlapping fetches.
 */
package callbacks

import androidx.compose.runtime.MutableState
import com.backend.social.nativeapp.BackendClient
import com.backend.social.nativeapp.LoadState
import com.backend.social.nativeapp.fetchStateCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** "Réessayer" on the start flow's error screen: the state is fetched again. */
class RetryCallback(
    private val scope: CoroutineScope,
    private val client: BackendClient,
    private val screen: MutableState<*>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // The cast is unchecked, so screen must be the MutableState of LoadState that the fetch
        // expects.
        scope.launch { fetchStateCoroutine(client, screen as MutableState<LoadState>) }
    }
}
