/*
 * Callback that turns a Boolean from its caller into a group update. It builds a
 * GroupToggleSuspend request holding the client, the group and the new flag, and a
 * RemoveGroupAction over the group state. It then passes both, with the scope, vibration helper,
 * result callback, label and text, to MessagesScreen.launchLoad.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class GroupDialogLambda implements Function1 {
    public final String text;
    public final BackendClient viewModel;
    public final NativeGroup group;
    public final MutableState groupState;
    public final CoroutineScope scope;
    public final VibrationHelper vibrationHelper;
    public final Function1 onResult;
    public final String label;

    public GroupDialogLambda(String text, BackendClient viewModel, NativeGroup group, MutableState groupState, CoroutineScope scope, VibrationHelper vibrationHelper, Function1 onResult, String label) {
        this.text = text;
        this.viewModel = viewModel;
        this.group = group;
        this.groupState = groupState;
        this.scope = scope;
        this.vibrationHelper = vibrationHelper;
        this.onResult = onResult;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException for a non-Boolean argument, and unboxing throws
        // NullPointerException for null.
        boolean enabled = (Boolean) obj;
        NativeGroup group = this.group;
        GroupToggleSuspend request = new GroupToggleSuspend(this.viewModel, group, enabled, null);
        // Kind 0 of RemoveGroupAction is built over the same group as the request. This method
        // only builds the objects; what runs and when is up to launchLoad.
        RemoveGroupAction update = new RemoveGroupAction(groupState, group, 0);
        MessagesScreen.launchLoad(scope, vibrationHelper, onResult, label, request, this.text, update);
        return Unit.INSTANCE;
    }
}
