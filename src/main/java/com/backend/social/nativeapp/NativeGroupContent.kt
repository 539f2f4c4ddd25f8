/*
 * Composes the groups screen body for the current ScreenState and picks one of five views: the
 * group list, a single group conversation, a channel view, a private-group view or a public-group
 * view. The class holds the screen's states, the view model, coroutine scope, snackbar host and
 * message strings, and invoke turns them into callbacks for the chosen view. Each callback is
 * cached in a remembered slot inside its own replace group and rebuilt only when the inputs in its
 * change check differ, so it keeps its identity between recompositions. State values are read
 * during invoke, so any change to them recomposes the content.
 */
package com.backend.social.nativeapp

import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.focus.FocusManager
import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import app.chat.SettingsScreens
import views.ChatScreen
import views.GroupViews

/**
 * Content shown by the groups screen for the current [ScreenState]: the group list,
 * an open conversation, a channel, a private group or a public group.
 */
class NativeGroupContent(
    val viewModel: GroupsViewModel,
    val scope: CoroutineScope,
    val queryState: MutableState<String>,
    val submitMessage: String,
    val joinMessage: String,
    val leaveMessage: String,
    val refreshMessage: String,
    val favoriteState: MutableState<*>,
    val context: Context,
    val shareMessage: String,
    val copyMessage: String,
    val updateMessage: String,
    val renameMessage: String,
    val reportTitle: String,
    val reportMessage: String,
    val onRefresh: Function0<*>,
    val draftState: MutableState<String>,
    val onBack: Function1<*, *>,
    val sheetState: MutableState<*>,
    val sheetTargetState: MutableState<*>,
    val subscribedState: MutableState<Boolean>,
    val focusManager: FocusManager,
    val keyboard: SoftwareKeyboardController,
    val closeState: MutableState<*>,
    val joinRequestState: MutableState<*>,
    val followState: MutableState<*>,
    val errorState: MutableState<*>,
    val loading: Boolean,
    val uiState: MutableState<GroupsUiState>,
    val mapState: MutableState<Map<*, *>>,
    val snackbar: SnackbarHostState,
) : Function4<AnimatedContentScope, ScreenState, Composer, Int, Unit> {
    /**
     * The same arguments, in the same order, under the names NativeScreenContent2 passes them by
     * (the shell's room, avatar, banner, info, e-mail, language, profile, notification and privacy
     * messages, its pending message, settings section, feedback map, account and overlay flags).
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        viewModel: GroupsViewModel,
        navigator: CoroutineScope,
        itemsState: MutableState<*>,
        userName: String,
        userId: String,
        currentTransport: String,
        detailLevel: String,
        autoImportPendingCount: MutableState<*>,
        context: Context,
        draft: String,
        callRemainingSec: String,
        callScreenState: String,
        callConnectedSince: String,
        callAudioVolume: String,
        onHangUp: String,
        onCallPeerId: Function0<*>,
        onCallConnectedSince: MutableState<*>,
        callStartedAt: Function1<*, *>,
        callEndsAt: MutableState<*>,
        callSpeaker: MutableState<*>,
        callMuted: MutableState<*>,
        callEnded: FocusManager,
        callIncoming: SoftwareKeyboardController,
        userId2: MutableState<*>,
        callPeerId: MutableState<*>,
        conversationId: MutableState<*>,
        onTypingChanged: MutableState<*>,
        sending: Boolean,
        messages: MutableState<*>,
        contacts: MutableState<*>,
        googlePhotos: SnackbarHostState,
        // Keeps this constructor's JVM signature apart from the primary one's.
        @Suppress("UNUSED_PARAMETER") signature: Unit = Unit,
    ) : this(
        viewModel, navigator, itemsState as MutableState<String>, userName, userId, currentTransport,
        detailLevel, autoImportPendingCount, context, draft, callRemainingSec, callScreenState,
        callConnectedSince, callAudioVolume, onHangUp, onCallPeerId, onCallConnectedSince as MutableState<String>,
        callStartedAt, callEndsAt, callSpeaker, callMuted as MutableState<Boolean>, callEnded, callIncoming,
        userId2, callPeerId, conversationId, onTypingChanged, sending, messages as MutableState<GroupsUiState>,
        contacts as MutableState<Map<*, *>>, googlePhotos,
    )

    /**
     * Branches are tested in a fixed order: showList, then groupId, then channel, then visibility
     * equal to "Private", with the public view as the fallback. A state with showList true is
     * shown as the list even when groupId or channel is set. flags is not consulted. The animated
     * scope is used only by the share and copy actions.
     */
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        screenState: ScreenState,
        composer: Composer,
        flags: Int,
    ) {
        if (screenState.showList) {
            // The outer group wraps the whole list branch. Each nested start below must close
            // before this branch's final endReplaceGroup, or the slot table goes out of step.
            composer.startReplaceGroup(-143378235)
            // These reads happen during composition, so a change to the UI state, the query or the
            // map recomposes the list.
            val state = uiState.value
            val query = queryState.value
            val map = mapState.value

            composer.startReplaceGroup(1519395991)
            // Only the scope instance is compared here. mapState and snackbar are captured but not
            // compared, so if they alone change, the old callback is kept.
            val mapChanged = composer.changedInstance(scope)
            var mapAction = composer.rememberedValue()
            if (mapChanged || mapAction === Composer.Empty) {
                mapAction = MapStateAction(scope, mapState, snackbar)
                composer.updateRememberedValue(mapAction)
            }
            val onMapAction = mapAction as Function2<*, *, *>
            composer.endReplaceGroup()

            composer.startReplaceGroup(1519390125)
            // changed compares with equals against the value stored on the last pass. The query
            // setter is rebuilt only when queryState itself is a different object, not when its
            // text changes.
            val queryChanged = composer.changed(queryState)
            var queryAction = composer.rememberedValue()
            if (queryChanged || queryAction === Composer.Empty) {
                queryAction = StateSetter(queryState, 15)
                composer.updateRememberedValue(queryAction)
            }
            val onQueryChange = queryAction as Function1<*, *>
            composer.endReplaceGroup()
            composer.startReplaceGroup(1519392165)
            // There is no change check here. The setter is built when the slot is empty and reused
            // after that, so it keeps the uiState it captured first.
            var stateAction = composer.rememberedValue()
            if (stateAction === Composer.Empty) {
                stateAction = StateSetter(uiState, 16)
                composer.updateRememberedValue(stateAction)
            }
            val onStateChange = stateAction as Function1<*, *>
            composer.endReplaceGroup()

            composer.startReplaceGroup(1519406088)
            // The checks are joined with or, not with a short-circuit operator. That way every
            // changed call runs and records its value in its slot on each pass, and skipping one
            // would shift the slots after it.
            val submitChanged = composer.changedInstance(viewModel) or composer.changedInstance(scope) or
                composer.changed(submitMessage)
            var submitAction = composer.rememberedValue()
            if (submitChanged || submitAction === Composer.Empty) {
                // Submit captures mapState, uiState and snackbar as well, but only the view model,
                // the scope and the message decide whether it is rebuilt.
                submitAction = SubmitGroupTask(viewModel, scope, mapState, uiState, snackbar, submitMessage, null)
                composer.updateRememberedValue(submitAction)
            }
            val onSubmit = submitAction as Function2<*, *, *>
            composer.endReplaceGroup()
            composer.startReplaceGroup(1519436658)
            val joinChanged = composer.changedInstance(scope) or composer.changedInstance(viewModel) or
                composer.changed(joinMessage)
            var joinAction = composer.rememberedValue()
            if (joinChanged || joinAction === Composer.Empty) {
                // Join and leave both use GroupMemberAction over the same states. They differ only
                // in their message and last argument, and each has its own group so their cached
                // instances stay apart.
                joinAction = GroupMemberAction(scope, mapState, viewModel, snackbar, joinMessage, uiState, 0)
                composer.updateRememberedValue(joinAction)
            }
            val onJoin = joinAction as Function1<*, *>
            composer.endReplaceGroup()
            composer.startReplaceGroup(1519470494)
            val leaveChanged = composer.changedInstance(scope) or composer.changedInstance(viewModel) or
                composer.changed(leaveMessage)
            var leaveAction = composer.rememberedValue()
            if (leaveChanged || leaveAction === Composer.Empty) {
                leaveAction = GroupMemberAction(scope, mapState, viewModel, snackbar, leaveMessage, uiState, 1)
                composer.updateRememberedValue(leaveAction)
            }
            val onLeave = leaveAction as Function1<*, *>
            composer.endReplaceGroup()
            composer.startReplaceGroup(1519503761)
            val refreshChanged = composer.changedInstance(scope) or composer.changedInstance(viewModel) or
                composer.changed(refreshMessage)
            var refreshAction = composer.rememberedValue()
            if (refreshChanged || refreshAction === Composer.Empty) {
                // The group refresh callback uses the same inputs as join and leave but a
                // different class, and it is rebuilt under the same three checks.
                refreshAction = GroupRefreshAction(scope, mapState, viewModel, snackbar, refreshMessage, uiState)
                composer.updateRememberedValue(refreshAction)
            }
            val onGroupRefresh = refreshAction as Function0<*>
            composer.endReplaceGroup()
            composer.startReplaceGroup(1519535747)
            val mapCallbackChanged = composer.changedInstance(scope)
            var mapCallback = composer.rememberedValue()
            if (mapCallbackChanged || mapCallback === Composer.Empty) {
                // The map callback and the snackbar action that follows are both keyed on the
                // scope alone. The snackbar host they capture is not compared.
                mapCallback = ScopedMapCallback(scope, mapState, snackbar, 1)
                composer.updateRememberedValue(mapCallback)
            }
            val onMapCallback = mapCallback as Function1<*, *>
            composer.endReplaceGroup()
            composer.startReplaceGroup(1519542243)
            val snackbarChanged = composer.changedInstance(scope)
            var snackbarAction = composer.rememberedValue()
            if (snackbarChanged || snackbarAction === Composer.Empty) {
                snackbarAction = SnackbarAction(scope, 5, snackbar)
                composer.updateRememberedValue(snackbarAction)
            }
            val onSnackbar = snackbarAction as Function1<*, *>
            composer.endReplaceGroup()

            composer.startReplaceGroup(1519545096)
            val favoriteChanged = composer.changed(favoriteState)
            var favoriteAction = composer.rememberedValue()
            if (favoriteChanged || favoriteAction === Composer.Empty) {
                // The favourite action is rebuilt when the favoriteState object changes. The group
                // closes before the cast, which does not touch any slot.
                favoriteAction = StateFunctionRef(favoriteState, 1)
                composer.updateRememberedValue(favoriteAction)
            }
            composer.endReplaceGroup()
            val onFavorite = favoriteAction as Function0<*>

            composer.startReplaceGroup(1519547331)
            val shareChanged = composer.changedInstance(animatedContentScope) or composer.changedInstance(context) or
                composer.changedInstance(scope) or composer.changed(shareMessage)
            var shareAction = composer.rememberedValue()
            if (shareChanged || shareAction === Composer.Empty) {
                // Share and copy are both ShareAction instances over the animated scope, Context,
                // coroutine scope and snackbar. They differ in message and last argument, and a
                // change to any of those four inputs rebuilds them.
                shareAction = ShareAction(animatedContentScope, context, scope, snackbar, shareMessage, 0)
                composer.updateRememberedValue(shareAction)
            }
            val onShare = shareAction as Function0<*>
            composer.endReplaceGroup()

            composer.startReplaceGroup(1519565478)
            val copyChanged = composer.changedInstance(animatedContentScope) or composer.changedInstance(context) or
                composer.changedInstance(scope) or composer.changed(copyMessage)
            var copyAction = composer.rememberedValue()
            if (copyChanged || copyAction === Composer.Empty) {
                copyAction = ShareAction(animatedContentScope, context, scope, snackbar, copyMessage, 1)
                composer.updateRememberedValue(copyAction)
            }
            val onCopy = copyAction as Function0<*>
            composer.endReplaceGroup()

            composer.startReplaceGroup(1519584119)
            val updateChanged = composer.changedInstance(viewModel) or composer.changedInstance(scope) or
                composer.changed(updateMessage)
            var updateAction = composer.rememberedValue()
            if (updateChanged || updateAction === Composer.Empty) {
                // Update takes the same arguments as submit but builds UpdateGroupTask, and it is
                // rebuilt under the same view model, scope and message checks.
                updateAction = UpdateGroupTask(viewModel, scope, mapState, uiState, snackbar, updateMessage, null)
                composer.updateRememberedValue(updateAction)
            }
            val onUpdate = updateAction as Function2<*, *, *>
            composer.endReplaceGroup()
            composer.startReplaceGroup(1519615376)
            val renameChanged = composer.changedInstance(scope) or composer.changedInstance(viewModel) or
                composer.changed(renameMessage)
            var renameAction = composer.rememberedValue()
            if (renameChanged || renameAction === Composer.Empty) {
                // Rename and report get mapState and uiState through unchecked casts to
                // MutableState<Any?>. The casts check only that the objects are MutableState, not
                // their value types.
                renameAction = RenameGroupAction(scope, mapState as MutableState<Any?>, viewModel, snackbar, renameMessage, uiState as MutableState<Any?>)
                composer.updateRememberedValue(renameAction)
            }
            val onRename = renameAction as Function4<*, *, *, *, *>
            composer.endReplaceGroup()
            composer.startReplaceGroup(1519656637)
            val reportChanged = composer.changedInstance(scope) or composer.changedInstance(viewModel) or
                // Report is rebuilt when its title or its message changes, as well as when the
                // scope or view model changes.
                composer.changed(reportTitle) or composer.changed(reportMessage)
            var reportAction = composer.rememberedValue()
            if (reportChanged || reportAction === Composer.Empty) {
                reportAction = ReportGroupAction(
                    scope, mapState as MutableState<Any?>, viewModel, reportTitle, snackbar, reportMessage, uiState as MutableState<Any?>, 1,
                )
                composer.updateRememberedValue(reportAction)
            }
            val onReport = reportAction as Function2<*, *, *>
            composer.endReplaceGroup()
            composer.startReplaceGroup(1519733523)
            val refreshCallbackChanged = composer.changedInstance(scope) or composer.changedInstance(viewModel) or
                composer.changed(onRefresh)
            var refreshCallback = composer.rememberedValue()
            if (refreshCallbackChanged || refreshCallback === Composer.Empty) {
                // The list's own refresh wraps the outer onRefresh together with the scope and
                // view model. It is rebuilt when any of the three changes, with onRefresh compared
                // by equals.
                refreshCallback = ActionDispatcher2(scope, onRefresh, viewModel, 4)
                composer.updateRememberedValue(refreshCallback)
            }
            val onListRefresh = refreshCallback as Function0<*>
            composer.endReplaceGroup()

            // All arguments are positional. Many callbacks share the same function type, so
            // putting two of them in the wrong order would still compile but wire the wrong
            // action.
            SettingsScreens.groupList(
                viewModel,
                state,
                query,
                map,
                onMapAction,
                onQueryChange,
                onStateChange,
                onSubmit,
                onJoin,
                onLeave,
                onGroupRefresh,
                onMapCallback,
                onSnackbar,
                onFavorite,
                onShare,
                onCopy,
                onUpdate,
                onRename,
                onReport,
                onListRefresh,
                composer,
                1572864,
            )
            composer.endReplaceGroup()
        } else {
            // groupId is checked before channel, so a state carrying both opens the conversation.
            val groupId = screenState.groupId
            if (groupId != null) {
                composer.startReplaceGroup(1519741698)
                val state = uiState.value
                val draft = draftState.value
                composer.startReplaceGroup(1519749170)
                val draftChanged = composer.changed(draftState)
                var draftAction = composer.rememberedValue()
                if (draftChanged || draftAction === Composer.Empty) {
                    // The draft action is rebuilt when the draftState object changes. The draft
                    // value itself is read above, so a new value recomposes this branch.
                    draftAction = StateToggle(draftState, 29)
                    composer.updateRememberedValue(draftAction)
                }
                val onDraft = draftAction as Function0<*>
                composer.endReplaceGroup()
                // The trailing 0 is the changed-flags argument. It gives the callee no change
                // hints, so the callee compares its own inputs.
                NativeGroupConversation(viewModel, state, screenState.groupId, draft, onDraft, onBack, composer, 0)
                composer.endReplaceGroup()
            } else {
                val channel = screenState.channel
                if (channel != null) {
                    composer.startReplaceGroup(-132256737)
                    val state = uiState.value
                    composer.startReplaceGroup(1519759460)
                    // The channel name is lowercased with Locale.ROOT, so matching does not depend
                    // on the device language. For example, "General" becomes "general" before it
                    // is looked up in KnownNames.names.
                    val lowerChannel = channel.lowercase(Locale.ROOT)
                    // Only known channels get the sheet action
                    val onOpenSheet: Function0<*>?
                    if (KnownNames.names.contains(lowerChannel)) {
                        // This nested group is entered only for known channels. Because it sits
                        // inside the outer group, the slots after that group stay in place whether
                        // or not the nested group runs.
                        composer.startReplaceGroup(1519761970)
                        val sheetChanged = composer.changed(sheetState) or composer.changed(sheetTargetState) or
                            composer.changed(subscribedState)
                        var sheetAction = composer.rememberedValue()
                        if (sheetChanged || sheetAction === Composer.Empty) {
                            sheetAction = SheetAction(sheetState, sheetTargetState, subscribedState, 4)
                            composer.updateRememberedValue(sheetAction)
                        }
                        onOpenSheet = sheetAction as Function0<*>
                        composer.endReplaceGroup()
                    } else {
                        // For unknown channels null is passed, so channelView gets no sheet
                        // action.
                        onOpenSheet = null
                    }
                    composer.endReplaceGroup()
                    val draft = draftState.value
                    composer.startReplaceGroup(1519772242)
                    val draftChanged = composer.changed(draftState)
                    var clearAction = composer.rememberedValue()
                    if (draftChanged || clearAction === Composer.Empty) {
                        // The clear action for the draft is rebuilt only when the draftState
                        // object changes.
                        clearAction = ClearStateAction(draftState, 0)
                        composer.updateRememberedValue(clearAction)
                    }
                    val onClear = clearAction as Function0<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1519774396)
                    // changedInstance compares the focus manager by identity, while changed
                    // compares the keyboard and closeState by equals. A change to any of the three
                    // rebuilds the dismiss action.
                    val dismissChanged = composer.changedInstance(focusManager) or composer.changed(keyboard) or
                        composer.changed(closeState)
                    var dismissAction = composer.rememberedValue()
                    if (dismissChanged || dismissAction === Composer.Empty) {
                        // The public view builds DismissKeyboardAction over the same three objects
                        // and differs only in the last argument.
                        dismissAction = DismissKeyboardAction(focusManager, keyboard, closeState, 2)
                        composer.updateRememberedValue(dismissAction)
                    }
                    val onDismiss = dismissAction as Function1<*, *>
                    composer.endReplaceGroup()
                    ChatScreen.channelView(
                        viewModel,
                        state,
                        screenState.channel,
                        draft,
                        onClear,
                        onDismiss,
                        onBack,
                        onOpenSheet,
                        composer,
                        0,
                    )
                    composer.endReplaceGroup()
                } else if (screenState.visibility == "Private") {
                    composer.startReplaceGroup(1519783955)
                    val state = uiState.value
                    composer.startReplaceGroup(1519787275)
                    val closeChanged = composer.changed(closeState)
                    var closeAction = composer.rememberedValue()
                    if (closeChanged || closeAction === Composer.Empty) {
                        // Close, sheet and join-request each get a setter that is rebuilt only
                        // when its own state object changes.
                        closeAction = StateSetter(closeState, 17)
                        composer.updateRememberedValue(closeAction)
                    }
                    val onClose = closeAction as Function1<*, *>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1519788972)
                    val sheetChanged = composer.changed(sheetState)
                    var sheetAction = composer.rememberedValue()
                    if (sheetChanged || sheetAction === Composer.Empty) {
                        sheetAction = StateSetter(sheetState, 18)
                        composer.updateRememberedValue(sheetAction)
                    }
                    val onSheet = sheetAction as Function1<*, *>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1519790863)
                    val joinRequestChanged = composer.changed(joinRequestState)
                    var joinRequestAction = composer.rememberedValue()
                    if (joinRequestChanged || joinRequestAction === Composer.Empty) {
                        joinRequestAction = StateSetter(joinRequestState, 14)
                        composer.updateRememberedValue(joinRequestAction)
                    }
                    val onRequestToJoin = joinRequestAction as Function1<*, *>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1519792938)
                    val followChanged = composer.changed(followState)
                    var followAction = composer.rememberedValue()
                    if (followChanged || followAction === Composer.Empty) {
                        // Follow, subscribe and error use StateToggle instead of StateSetter, so
                        // their callbacks take no argument.
                        followAction = StateToggle(followState, 25)
                        composer.updateRememberedValue(followAction)
                    }
                    val onFollow = followAction as Function0<*>
                    composer.endReplaceGroup()
                    // This value is read during composition, so flipping subscribedState through
                    // onSubscribe recomposes this view with the new value.
                    val isSubscribed: Boolean = subscribedState.value
                    composer.startReplaceGroup(1519798452)
                    val subscribedChanged = composer.changed(subscribedState)
                    var subscribeAction = composer.rememberedValue()
                    if (subscribedChanged || subscribeAction === Composer.Empty) {
                        subscribeAction = StateToggle(subscribedState, 26)
                        composer.updateRememberedValue(subscribeAction)
                    }
                    val onSubscribe = subscribeAction as Function0<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1519800490)
                    val errorChanged = composer.changed(errorState)
                    var errorAction = composer.rememberedValue()
                    if (errorChanged || errorAction === Composer.Empty) {
                        errorAction = StateToggle(errorState, 27)
                        composer.updateRememberedValue(errorAction)
                    }
                    val onError = errorAction as Function0<*>
                    composer.endReplaceGroup()
                    ChatScreen.privateGroupView(
                        viewModel,
                        state,
                        onClose,
                        onSheet,
                        onRequestToJoin,
                        onFollow,
                        onBack,
                        isSubscribed,
                        onSubscribe,
                        onError,
                        composer,
                        0,
                    )
                    composer.endReplaceGroup()
                } else {
                    // This is the fallback branch. loading is a plain Boolean fixed by the
                    // constructor, so a new value needs a new NativeGroupContent rather than a
                    // state change.
                    composer.startReplaceGroup(1519803086)
                    val state = uiState.value
                    val draft = draftState.value
                    composer.startReplaceGroup(1519808690)
                    val draftChanged = composer.changed(draftState)
                    var draftAction = composer.rememberedValue()
                    if (draftChanged || draftAction === Composer.Empty) {
                        draftAction = StateToggle(draftState, 28)
                        composer.updateRememberedValue(draftAction)
                    }
                    val onDraft = draftAction as Function0<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1519810844)
                    val dismissChanged = composer.changedInstance(focusManager) or composer.changed(keyboard) or
                        composer.changed(closeState)
                    var dismissAction = composer.rememberedValue()
                    if (dismissChanged || dismissAction === Composer.Empty) {
                        dismissAction = DismissKeyboardAction(focusManager, keyboard, closeState, 1)
                        composer.updateRememberedValue(dismissAction)
                    }
                    val onDismiss = dismissAction as Function1<*, *>
                    composer.endReplaceGroup()
                    // onBack is passed straight through, the same as in the other views, so every
                    // non-list view returns through the same callback.
                    GroupViews.publicGroupView(viewModel, state, draft, onDraft, onDismiss, onBack, loading, composer, 0)
                    composer.endReplaceGroup()
                }
            }
        }
    }
}
