/*
 * Forwards the main shell's state holders, strings and callbacks unchanged to NativeGroupContent2,
 * then invokes the resulting composable with the current composer. The MutableState parameters are
 * the caller's own objects. A value the shell's content writes into one of them is therefore what
 * the caller reads on its next recomposition. Only two parameters are adapted rather than passed
 * straight through: showMessage is wrapped in a UnaryFunction that casts its argument to String,
 * and onLogout in a NullaryFunction. The argument order must match NativeGroupContent2's
 * constructor exactly. Many neighbouring parameters share a type, so swapping two of them would
 * still compile.
 */
package app.auth

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.functional.NullaryFunction
import app.functional.UnaryFunction
import com.backend.social.nativeapp.ActionFeedback
import com.backend.social.nativeapp.BackendClient
import com.backend.social.nativeapp.ChatMode
import com.backend.social.nativeapp.NativeAccount
import com.backend.social.nativeapp.NativeGroupContent2
import kotlinx.coroutines.CoroutineScope

/**
 * Body of the main shell = NativeGroupContent2 (scaffold with top bar, tab bar, snackbar and
 * screen content, then the overlays), with settingsScreen's states in its constructor order.
 */
@Composable
fun ChatHomeContent(
    notificationsOpen: MutableState<Boolean>,
    scope: CoroutineScope,
    client: BackendClient,
    settingsOpen: MutableState<Boolean>,
    contact: MutableState<String?>,
    group: MutableState<String?>,
    chatType: MutableState<String>,
    startRandom: MutableState<Boolean>,
    startInvite: MutableState<Boolean>,
    pendingMessage: MutableState<String?>,
    showMessage: (String) -> Unit,
    inviteOpen: MutableState<Boolean>,
    chatMode: ChatMode,
    groupsOpen: MutableState<Boolean>,
    title: String,
    settingsTab: MutableState<String>,
    profileUsername: MutableState<String?>,
    account: MutableState<NativeAccount>,
    unreadCount: MutableState<Int>,
    imeVisible: Boolean,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    hasNewMessages: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState,
    roomUpdated: String,
    avatarUpdated: String,
    bannerUpdated: String,
    bannerRemoved: String,
    context: Context,
    infoUnavailable: String,
    emailUnavailable: String,
    languageUpdated: String,
    profileSaved: String,
    notificationSaved: String,
    privacySaved: String,
    onLogout: () -> Unit,
    actionFeedback: MutableState<Map<String, ActionFeedback>>,
    notifications: MutableState<List<Any>>,
) {
    // The constructor only captures the arguments, and invoke runs the content straight away with
    // changed = 0, so no argument is marked as already known to be unchanged. The showMessage
    // wrapper throws ClassCastException if anything other than a String reaches it.
    NativeGroupContent2(
        notificationsOpen, scope, client, settingsOpen, contact, group, chatType, startRandom, startInvite,
        pendingMessage, UnaryFunction<Any?, Any?> { showMessage(it as String) }, inviteOpen, chatMode, groupsOpen,
        title, settingsTab, profileUsername, account, unreadCount, imeVisible, focusManager, keyboardController,
        hasNewMessages, snackbarHostState, roomUpdated, avatarUpdated, bannerUpdated, bannerRemoved, context,
        infoUnavailable, emailUnavailable, languageUpdated, profileSaved, notificationSaved, privacySaved,
        NullaryFunction<Any?> { onLogout() }, actionFeedback, notifications,
    ).invoke(currentComposer, 0)
}
