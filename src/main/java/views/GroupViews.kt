package views

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.auth.GlobalChatScreen
import com.backend.social.nativeapp.BackendClient
import com.backend.social.nativeapp.NativeAccount

/**
 * The general room as the main shell's body calls it (compiled form: composer and changed flags
 * last): [publicGroupView] = [GlobalChatScreen], its arguments in the same order; [setFlag] is the
 * flag setter the room's socket effect (NativeGroupEffect) resets its sending flag with.
 */
object GroupViews {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun publicGroupView(
        client: BackendClient?,
        account: NativeAccount,
        highlightMessageId: String?,
        onHighlightConsumed: Function0<*>,
        onProfile: Function1<*, *>,
        onError: Function1<*, *>,
        active: Boolean,
        composer: Composer,
        changed: Int,
    ) = P.n3.compose(composer) {
        GlobalChatScreen(
            client, account, highlightMessageId, onHighlightConsumed as () -> Unit,
            onProfile as (String) -> Unit, onError as (String) -> Unit, active,
        )
    }

    /** [app.auth.setFlag] on a Boolean state the caller holds untyped. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun setFlag(state: MutableState<*>, value: Boolean) = app.auth.setFlag(state as MutableState<Boolean>, value)
}
