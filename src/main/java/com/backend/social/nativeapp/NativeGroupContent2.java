/*
 * Draws one screen's content for a Compose composer and layers dialogs on top, steered by the
 * MutableState objects given to the constructor. When not skipping, invoke wraps four action
 * objects as composable lambdas, passes them with the background color and fresh insets to
 * ScreenScaffold.scaffold, then draws the reader status bar. Flags in showDialog, sheetState,
 * showInviteState, showGroupsState and usernameState then choose the notification list, two invite
 * dialogs, groups dialog and share-profile dialog, plus a mode prompt. Each dialog callback is
 * kept in a remembered slot and rebuilt only when a key changes or the slot is empty.
 */
package com.backend.social.nativeapp;

import android.content.Context;
import chat.ModePromptKt;
import androidx.compose.runtime.internal.ComposableLambda;
import composable.ComposableLambdaFactory;
import kotlin.Unit;
import app.functional.BinaryFunction;
import app.functional.NullaryFunction;
import app.functional.UnaryFunction;
import layout.ContentInsets;
import androidx.compose.material3.SnackbarHostState;
import material.ScreenScaffold;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.runtime.Composer;
import runtime.ComposerLocals;
import runtime.EmptySlot;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.ui.focus.FocusManager;
import app.chat.ChatMessageViews;

import java.util.List;

/**
 * A two-argument function receiving the Composer and an Integer of changed flags; the constructor
 * only stores references and all state is read inside invoke, so new state values are picked up on
 * the next call.
 */
public final class NativeGroupContent2 implements BinaryFunction {

    public final CoroutineScope scope;

    public final BackendClient apiClient;

    /**
     * Shared with the scaffold actions and several dialog callbacks, and a change key for the
     * message click handler, profile action and username edit, so passing a new state object
     * rebuilds those.
     */
    public final MutableState nameState;

    public final MutableState badgeState;

    public final MutableState bioState;

    public final MutableState selectedState;

    public final MutableState dialogState;

    /**
     * Must hold a non-null Boolean: true shows the notification list, whose dismiss callback is
     * built from this state.
     */
    public final MutableState showDialog;

    /**
     * Holds a username String or null; a non-null value opens the share-profile dialog for that
     * name.
     */
    public final MutableState usernameState;

    /**
     * Read as a NativeAccount whenever the groups dialog or the share-profile dialog is shown.
     */
    public final MutableState profileState;

    public final MutableState pendingState;

    /**
     * Passed unchanged to ToggleGroupItem and NativeScreenContent2; invoke itself never branches
     * on it.
     */
    public final boolean isLoading;

    public final MutableState selectedTabState;

    public final SnackbarHostState snackbarState;

    public final String userName;

    public final String userId;

    public final String avatarUrl;

    public final String bio;

    public final Context context;

    public final String title;

    public final String subtitle;

    public final String footer;

    public final String actionLabel;

    public final String hint;

    public final String tag;

    public final NullaryFunction onBack;

    public final MutableState listState;

    public final UnaryFunction onSelectAction;

    public final MutableState errorState;

    public final FocusManager theme;

    public final SoftwareKeyboardController navigator;

    /**
     * Holds the List handed to the notification list; it is read only while showDialog is true.
     */
    public final MutableState groupsList;

    /**
     * Must hold a non-null Boolean; true opens the groups dialog and makes a NativeAccount in
     * profileState required.
     */
    public final MutableState showGroupsState;

    /**
     * Must hold a non-null Boolean; true shows the invite dialog with false as its boolean
     * argument.
     */
    public final MutableState sheetState;

    /**
     * Must hold a non-null Boolean; true shows the second invite dialog and suppresses the mode
     * prompt.
     */
    public final MutableState showInviteState;

    /**
     * Compared by identity with ChatMode.None to decide whether the mode prompt may appear.
     */
    public final ChatMode screenMode;

    public final MutableState pageState;

    public final String token;

    /**
     * The parameter order differs from the field order, and many parameters share the MutableState
     * type, so a call that swaps two of them still compiles but wires the wrong state.
     */
    public NativeGroupContent2(
            MutableState showDialog,
            CoroutineScope scope,
            BackendClient apiClient,
            MutableState nameState,
            MutableState bioState,
            MutableState badgeState,
            MutableState selectedState,
            MutableState errorState,
            MutableState sheetState,
            MutableState listState,
            UnaryFunction onSelectAction,
            MutableState showInviteState,
            ChatMode screenMode,
            MutableState showGroupsState,
            String token,
            MutableState dialogState,
            MutableState usernameState,
            MutableState profileState,
            MutableState pendingState,
            boolean isLoading,
            FocusManager theme,
            SoftwareKeyboardController navigator,
            MutableState selectedTabState,
            SnackbarHostState snackbarState,
            String userName,
            String userId,
            String avatarUrl,
            String bio,
            Context context,
            String title,
            String subtitle,
            String footer,
            String actionLabel,
            String hint,
            String tag,
            NullaryFunction onBack,
            MutableState pageState,
            MutableState groupsList) {
        this.showDialog = showDialog;
        this.scope = scope;
        this.apiClient = apiClient;
        this.nameState = nameState;
        this.bioState = bioState;
        this.badgeState = badgeState;
        this.selectedState = selectedState;
        this.errorState = errorState;
        this.sheetState = sheetState;
        this.listState = listState;
        this.onSelectAction = onSelectAction;
        this.showInviteState = showInviteState;
        this.screenMode = screenMode;
        this.showGroupsState = showGroupsState;
        this.token = token;
        this.dialogState = dialogState;
        this.usernameState = usernameState;
        this.profileState = profileState;
        this.pendingState = pendingState;
        this.isLoading = isLoading;
        this.theme = theme;
        this.navigator = navigator;
        this.selectedTabState = selectedTabState;
        this.snackbarState = snackbarState;
        this.userName = userName;
        this.userId = userId;
        this.avatarUrl = avatarUrl;
        this.bio = bio;
        this.context = context;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
        this.actionLabel = actionLabel;
        this.hint = hint;
        this.tag = tag;
        this.onBack = onBack;
        this.pageState = pageState;
        this.groupsList = groupsList;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        Composer $composer2;

        // Skips only when the low two bits of the changed value equal 2 and the composer reports
        // skipping. For example, 6 & 3 = 2 can skip, but 7 & 3 = 3 cannot. The Composer cast
        // runs only after the bit test passes.
        if ((((Number) changedArg).intValue() & 0x3) == 0x2 && ($composer2 = (Composer) $composer).getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            // The color value is read from ColorPalette on each drawing pass and passed straight
            // to scaffold.
            final long brightness = ColorPalette.backgroundColor;
            // A new ContentInsets is created on each drawing pass and is not remembered.
            ContentInsets config = new ContentInsets();
            // OnDoneAction captures the token and nine states; it is rebuilt on every non-skipped
            // call, unlike the remembered dialog callbacks below.
            OnDoneAction action = new OnDoneAction(
                    token,
                    badgeState,
                    bioState,
                    nameState,
                    dialogState,
                    showGroupsState,
                    showDialog,
                    usernameState,
                    profileState,
                    pendingState);
            // The keys given to composableLambda are literals, so each wrapper gets the same key
            // on every pass.
            ComposableLambda composable = ComposableLambdaFactory.composableLambda(-392145402, action, $composer);

            ToggleGroupItem groupItem = new ToggleGroupItem(
                    isLoading,
                    theme,
                    navigator,
                    selectedState,
                    nameState,
                    bioState,
                    badgeState,
                    selectedTabState);
            ComposableLambda composable2 = ComposableLambdaFactory.composableLambda(53391909, groupItem, $composer);

            MultiContentLambda multiContent = new MultiContentLambda(1, snackbarState);
            ComposableLambda composable3 = ComposableLambdaFactory.composableLambda(498929220, multiContent, $composer);

            // The body content receives 32 of the captured values and is the only one of the four
            // wrappers that sees apiClient, scope and the screen strings.
            NativeScreenContent2 screenContent = new NativeScreenContent2(
                    nameState,
                    badgeState,
                    bioState,
                    selectedState,
                    apiClient,
                    scope,
                    dialogState,
                    userName,
                    userId,
                    avatarUrl,
                    bio,
                    showDialog,
                    context,
                    title,
                    subtitle,
                    footer,
                    actionLabel,
                    hint,
                    tag,
                    onBack,
                    listState,
                    onSelectAction,
                    errorState,
                    theme,
                    navigator,
                    usernameState,
                    showGroupsState,
                    sheetState,
                    isLoading,
                    profileState,
                    pageState,
                    snackbarState);
            ComposableLambda composable4 = ComposableLambdaFactory.composableLambda(2047631003, screenContent, $composer);

            // The four wrappers go in by position together with the color and insets; the final
            // integer is a fixed literal, not derived from changedArg.
            ScreenScaffold.scaffold(null, composable, composable2, composable3, null, 0, brightness, 0L, config, composable4, $composer, 806882736);

            // The status bar is drawn after the scaffold on every non-skipped pass, independent of
            // any dialog flag.
            ChatMessageViews.ReaderStatusBar($composer, 0);
            Composer composerImpl = (Composer) $composer;
            // Each optional dialog sits in its own replace group with a fixed key, so later slots
            // keep their position whether an earlier branch ran or not; every startReplaceGroup
            // here has a matching endReplaceGroup that must be kept.
            composerImpl.startReplaceGroup(-221451899);
            Boolean dialogVisible = (Boolean) showDialog.getValue();
            // Each remembered slot is compared by reference with this marker; a match means the
            // slot holds no callback yet and one must be built.
            Object emptySlot = ComposerLocals.empty;
            boolean onDismiss;
            if (dialogVisible.booleanValue()) {
                List groups = (List) groupsList.getValue();
                composerImpl.startReplaceGroup(-221449291);
                // changed compares against the value seen on the previous pass, so the dismiss
                // callback is rebuilt only when a different showDialog value arrives.
                onDismiss = composerImpl.changed(showDialog);
                Object rememberDismiss = composerImpl.rememberedValue();
                // Rebuild when a key changed or the slot is still empty, then store the new object
                // so the next pass reuses it; every callback below follows this pattern.
                if ((onDismiss) || (rememberDismiss) == emptySlot) {
                    // StateResetLambda gets this state and a fixed integer; each later dismiss
                    // callback passes its own state and a different integer.
                    rememberDismiss = new StateResetLambda(showDialog, 19);
                    composerImpl.updateRememberedValue(rememberDismiss);
                }
                NullaryFunction dismissCallback = (NullaryFunction) rememberDismiss;
                composerImpl.endReplaceGroup();
                composerImpl.startReplaceGroup(-221447188);
                // changedInstance compares by identity, and the retry callback is keyed only on
                // scope and apiClient, so it keeps the groupsList, pendingState and snackbarState
                // objects from its first build even if new ones are passed later; any added
                // capture needs its own key here.
                onDismiss = composerImpl.changedInstance(scope) | composerImpl.changedInstance(apiClient);
                Object rememberRetry = composerImpl.rememberedValue();
                if ((onDismiss) || (rememberRetry) == emptySlot) {
                    MutableState groupsRef = groupsList;
                    MutableState pendingRef = pendingState;
                    SnackbarHostState snackbarRef = snackbarState;
                    rememberRetry = new ActionRunner(
                            scope,
                            apiClient,
                            groupsRef,
                            pendingRef,
                            snackbarRef,
                            3);
                    composerImpl.updateRememberedValue(rememberRetry);
                }
                NullaryFunction retryCallback = (NullaryFunction) rememberRetry;
                composerImpl.endReplaceGroup();
                composerImpl.startReplaceGroup(-221434232);
                // Only apiClient is a key, so the remembered MarkNotificationsReadAction keeps its
                // first snackbar, groups and pending states.
                onDismiss = composerImpl.changedInstance(apiClient);
                Object rememberLoadAll = composerImpl.rememberedValue();
                if ((onDismiss) || (rememberLoadAll) == emptySlot) {
                    SnackbarHostState snackbarRef = snackbarState;
                    MutableState groupsRef = groupsList;
                    MutableState pendingRef = pendingState;
                    rememberLoadAll = new MarkNotificationsReadAction(
                            snackbarRef,
                            groupsRef,
                            pendingRef,
                            null,
                            apiClient);
                    composerImpl.updateRememberedValue(rememberLoadAll);
                }
                // This callback is cast to Kotlin's Function2, unlike the app.functional types
                // used for the others, so MarkNotificationsReadAction must implement Function2.
                kotlin.jvm.functions.Function2 loadAllCallback = (kotlin.jvm.functions.Function2) rememberLoadAll;
                composerImpl.endReplaceGroup();
                composerImpl.startReplaceGroup(-221416080);
                // The eight keys are exactly the eight states the click handler captures, so
                // replacing any of them rebuilds it.
                onDismiss = composerImpl.changed(showDialog) | composerImpl.changed(nameState)
                                | composerImpl.changed(bioState)
                                | composerImpl.changed(badgeState)
                                | composerImpl.changed(selectedState)
                                | composerImpl.changed(errorState)
                                | composerImpl.changed(sheetState)
                                | composerImpl.changed(listState);
                Object rememberClickHandler = composerImpl.rememberedValue();
                if ((onDismiss) || (rememberClickHandler) == emptySlot) {
                    MutableState selectedRef = selectedState;
                    MutableState errorRef = errorState;
                    MutableState dialogRef = showDialog;
                    MutableState badgeRef = badgeState;
                    MutableState sheetRef = sheetState;
                    MutableState listRef = listState;
                    rememberClickHandler = new MessageItemClickHandler(
                            dialogRef,
                            nameState,
                            bioState,
                            badgeRef,
                            selectedRef,
                            errorRef,
                            sheetRef,
                            listRef);
                    composerImpl.updateRememberedValue(rememberClickHandler);
                }
                UnaryFunction clickCallback = (UnaryFunction) rememberClickHandler;
                composerImpl.endReplaceGroup();
                // groups was read once at the start of this branch, so this call gets the list
                // value from that moment.
                NotificationsKt.showNotificationList(
                        groups,
                        dismissCallback,
                        retryCallback,
                        loadAllCallback,
                        clickCallback,
                        $composer,
                        0);
            }
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(-221413521);
            Boolean showSheet = (Boolean) sheetState.getValue();
            // This branch and the showInviteState branch below both call InviteDialog with
            // apiClient and onSelectAction; they differ in the dismiss callback, the boolean
            // argument (false here, true below) and the literal integers.
            if (showSheet.booleanValue()) {
                composerImpl.startReplaceGroup(-221411442);
                onDismiss = composerImpl.changed(sheetState);
                Object rememberSheetDismiss = composerImpl.rememberedValue();
                if ((onDismiss) || (rememberSheetDismiss) == emptySlot) {
                    rememberSheetDismiss = new StateResetLambda(sheetState, 20);
                    composerImpl.updateRememberedValue(rememberSheetDismiss);
                }
                NullaryFunction sheetDismiss = (NullaryFunction) rememberSheetDismiss;
                composerImpl.endReplaceGroup();
                InviteComponents.InviteDialog(
                        apiClient,
                        sheetDismiss,
                        onSelectAction,
                        false,
                        $composer,
                        0,
                        8);
            }
            composerImpl.endReplaceGroup();

            composerImpl.startReplaceGroup(-221406899);
            Boolean showInvite = (Boolean) showInviteState.getValue();
            if (showInvite.booleanValue()) {
                composerImpl.startReplaceGroup(-221404619);
                onDismiss = composerImpl.changed(showInviteState);
                Object rememberInviteDismiss = composerImpl.rememberedValue();
                if ((onDismiss) || (rememberInviteDismiss) == emptySlot) {
                    rememberInviteDismiss = new StateResetLambda(showInviteState, 21);
                    composerImpl.updateRememberedValue(rememberInviteDismiss);
                }
                NullaryFunction inviteDismiss = (NullaryFunction) rememberInviteDismiss;
                composerImpl.endReplaceGroup();
                InviteComponents.InviteDialog(
                        apiClient,
                        inviteDismiss,
                        onSelectAction,
                        true,
                        $composer,
                        3072,
                        0);
            }
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(-221402028);
            ChatMode mode = screenMode;
            // The && reads showInviteState only when the mode is None: mode None with
            // showInviteState false draws ModePrompt, while mode None with true draws nothing
            // here.
            if ((mode) == ChatMode.None && (!((Boolean) showInviteState.getValue()).booleanValue())) {
                ModePromptKt.ModePrompt(apiClient, $composer, 0);
            }
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(-221398646);
            Boolean showGroupsDialog = (Boolean) showGroupsState.getValue();
            if (showGroupsDialog.booleanValue()) {
                // profileState must hold a NativeAccount whenever this dialog opens, because a null
                // value throws here.
                String userProfile = ((NativeAccount) profileState.getValue()).getUsername();
                composerImpl.startReplaceGroup(-221394482);
                onDismiss = composerImpl.changed(showGroupsState);
                Object rememberGroupsDismiss = composerImpl.rememberedValue();
                if ((onDismiss) || (rememberGroupsDismiss) == emptySlot) {
                    rememberGroupsDismiss = new StateResetLambda(showGroupsState, 22);
                    composerImpl.updateRememberedValue(rememberGroupsDismiss);
                }
                NullaryFunction groupsDismiss = (NullaryFunction) rememberGroupsDismiss;
                composerImpl.endReplaceGroup();
                composerImpl.startReplaceGroup(-221392931);
                // Rebuilt when showGroupsState, badgeState or bioState changes, the three states
                // TapCounter captures; its last argument is the literal 0.
                onDismiss = (composerImpl.changed(showGroupsState) | composerImpl.changed(badgeState)) | composerImpl.changed(bioState);
                Object rememberGroupsSelect = composerImpl.rememberedValue();
                if ((onDismiss) || (rememberGroupsSelect) == emptySlot) {
                    rememberGroupsSelect = new TapCounter(showGroupsState, badgeState, bioState, 0);
                    composerImpl.updateRememberedValue(rememberGroupsSelect);
                }
                UnaryFunction groupsSelect = (UnaryFunction) rememberGroupsSelect;
                composerImpl.endReplaceGroup();
                // The dialog receives onSelectAction directly, not a remembered wrapper, so it
                // always gets the reference stored in this object.
                NativeGroupChatUiKt.NativeGroupsDialog(
                        apiClient,
                        userProfile,
                        groupsDismiss,
                        groupsSelect,
                        onSelectAction,
                        $composer,
                        0);
            }
            composerImpl.endReplaceGroup();
            // A null username means no share-profile dialog; any non-null string opens it, whether
            // or not it matches the current profile.
            String shareUsername = (String) usernameState.getValue();
            if (shareUsername != null) {
                String username = shareUsername;
                String profileUsername = ((NativeAccount) profileState.getValue()).getUsername();
                // The comparison ignores case, so "Alice" and "alice" both count as the current
                // user. A null profile username gives false, but a null NativeAccount throws.
                boolean isCurrentUser = username.equalsIgnoreCase(profileUsername);
                composerImpl.startReplaceGroup(708796655);
                onDismiss = composerImpl.changed(usernameState);
                Object rememberShareDismiss = composerImpl.rememberedValue();
                if ((onDismiss) || (rememberShareDismiss) == emptySlot) {
                    rememberShareDismiss = new StateResetLambda(usernameState, 23);
                    composerImpl.updateRememberedValue(rememberShareDismiss);
                }
                NullaryFunction shareDismiss = (NullaryFunction) rememberShareDismiss;
                composerImpl.endReplaceGroup();
                composerImpl.startReplaceGroup(708798448);
                // The key list ends with the username string itself, so a different name rebuilds
                // ProfileActionRunner with the new value even when all states are the same
                // objects.
                onDismiss = (composerImpl.changed(usernameState) | composerImpl.changed(nameState))
                        | composerImpl.changed(badgeState);
                onDismiss = (onDismiss | composerImpl.changed(selectedState))
                        | composerImpl.changed(bioState)
                        | composerImpl.changed(username);
                Object rememberProfileAction = composerImpl.rememberedValue();
                if ((onDismiss) || (rememberProfileAction) == emptySlot) {
                    rememberProfileAction = new ProfileActionRunner(
                            username,
                            usernameState,
                            nameState,
                            badgeState,
                            selectedState,
                            bioState);
                    composerImpl.updateRememberedValue(rememberProfileAction);
                }
                NullaryFunction profileAction = (NullaryFunction) rememberProfileAction;
                composerImpl.endReplaceGroup();
                composerImpl.startReplaceGroup(708806262);
                onDismiss = composerImpl.changed(usernameState);
                // These five keys match the five states SettingsNavigationAction captures.
                onDismiss = (onDismiss | composerImpl.changed(nameState))
                        | composerImpl.changed(dialogState);
                onDismiss = (onDismiss | composerImpl.changed(bioState))
                        | composerImpl.changed(badgeState);
                Object rememberUsernameEdit = composerImpl.rememberedValue();
                if ((onDismiss) || (rememberUsernameEdit) == emptySlot) {
                    rememberUsernameEdit = new SettingsNavigationAction(
                            usernameState,
                            nameState,
                            dialogState,
                            bioState,
                            badgeState,
                            1);
                    composerImpl.updateRememberedValue(rememberUsernameEdit);
                }
                NullaryFunction usernameEdit = (NullaryFunction) rememberUsernameEdit;
                composerImpl.endReplaceGroup();
                // The dialog gets three remembered callbacks in this order: dismiss, profile
                // action and username edit.
                NotificationsKt.showShareProfileDialog(
                        apiClient,
                        username,
                        isCurrentUser,
                        shareDismiss,
                        profileAction,
                        usernameEdit,
                        $composer,
                        0);
            }
        }

        // Both the skip path and the drawing path return Unit.
        return Unit.INSTANCE;
    }
}
