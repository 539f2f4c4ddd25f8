package effects

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

/**
 * The dispose result of the code field's DisposableEffect (CodeInputHandler, mode 1): when the
 * field leaves the composition the typed code is cleared and the valid flag dropped.
 */
class StateDisposeResult(
    @Suppress("unused") private val scope: DisposableEffectScope,
    private val codeState: MutableState<String>,
    private val validState: MutableState<Boolean>,
) : DisposableEffectResult {
    override fun dispose() {
        codeState.value = ""
        validState.value = false
    }
}
