package com.backend.social.nativeapp;

/**
 * Handles a toggle result for one group by handing a request and a state update to
 * MessagesScreen.launchLoad.
 */
public final class GroupDialogLambda implements c4.c_2 {
    public final String text;
    public final BackendClient viewModel;
    public final NativeGroup group;
    public final T.Y_2 groupState;
    public final q4.c_2 scope;
    public final VibrationHelper vibrationHelper;
    public final c4.c_2 onResult;
    public final String label;

    public GroupDialogLambda(String text, BackendClient viewModel, NativeGroup group, T.Y_2 groupState, q4.c_2 scope, VibrationHelper vibrationHelper, c4.c_2 onResult, String label) {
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
        // Unboxing throws if the argument is null or not a Boolean.
        boolean enabled = (Boolean) obj;
        NativeGroup group = this.group;
        GroupToggleSuspend request = new GroupToggleSuspend(this.viewModel, group, enabled, null);
        // Both objects are built before launchLoad, so the request and the update refer to the
        // same group.
        GroupStateLambda update = new GroupStateLambda(groupState, group, 0);
        MessagesScreen.launchLoad(scope, vibrationHelper, onResult, label, request, this.text, update);
        return Q3.o_2.a;
    }
}
