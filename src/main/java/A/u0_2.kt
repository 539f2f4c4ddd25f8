package A

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import com.backend.social.nativeapp.BackendClient

/**
 * Kind 8: the random-chat search dialog's dispose handler (MultiCaseLambda kind 8, [matched] the
 * dialog's "match found" flag, [backend] its client): leaving the dialog before a match cancels
 * the search on the backend, as RandomChat.kt's onDispose does.
 */
class u0_2(
    private val matched: State<*>,
    @Suppress("unused") private val kind: Int,
    private val backend: BackendClient,
) : DisposableEffectResult {
    override fun dispose() {
        if (matched.value != true) backend.cancelRandomChatSearch()
    }
}
