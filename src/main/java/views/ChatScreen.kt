package views

import androidx.compose.runtime.Composer
import com.backend.social.nativeapp.BackendClient
import com.backend.social.nativeapp.NativeAccount

/**
 * The main shell's private-chat screens, as NativeGroupContent calls them with its composer: an
 * open private conversation ([channelView]) and the Private tab ([privateGroupView]).
 */
object ChatScreen {
    /**
     * The conversation with [channel] (a username). [draft] is the shell's pending shared text,
     * put into the composer once, after which [onClear] marks it used; [onDismiss] opens a
     * username's profile; [onBack] shows a message in the shell's snackbar (the shell's top bar
     * closes the conversation); [onOpenSheet], only for a contact met
     * through random chat, asks for the next random match.
     */
    @JvmStatic
    fun channelView(
        viewModel: BackendClient,
        state: NativeAccount,
        channel: String?,
        draft: String?,
        onClear: Function0<*>,
        onDismiss: Function1<*, *>,
        onBack: Function1<*, *>,
        onOpenSheet: Function0<*>?,
        composer: Composer,
        changed: Int,
    ) = app.auth.ChatScreen(viewModel, state, channel, draft, onClear, onDismiss, onBack, onOpenSheet, composer, changed)

    /**
     * The Private tab: the random-chat entry, the groups and the private conversations.
     * [onClose] opens a username's profile, [onSheet] a conversation, [onRequestToJoin] a group
     * (by id), [onFollow] the groups dialog. [isSubscribed] is a pending random-chat start request
     * (the start=random deep link or "next random match"): the search opens, and [onSubscribe]
     * marks the request handled. [onError] marks a pending invite start as handled.
     */
    @JvmStatic
    fun privateGroupView(
        viewModel: BackendClient,
        state: NativeAccount,
        onClose: Function1<*, *>,
        onSheet: Function1<*, *>,
        onRequestToJoin: Function1<*, *>,
        onFollow: Function0<*>,
        onBack: Function1<*, *>,
        isSubscribed: Boolean,
        onSubscribe: Function0<*>,
        onError: Function0<*>,
        composer: Composer,
        changed: Int,
    ) = app.auth.GroupsScreen(viewModel, state, onClose, onSheet, onRequestToJoin, onFollow, onBack, isSubscribed, onSubscribe, onError, composer, changed)
}
