/*
 * No-argument callback that, on each call, builds a LeaveNativeGroup for the captured endpoint and
 * group and a NativeSendAction in mode 1 over the captured scope, states and trigger. It then
 * hands both to MessagesScreen.launchLoad together with the recorder, trigger, onSubmit and value.
 * The instance keeps only references, so the MutableState holders passed to NativeSendAction are
 * the caller's own objects, not copies.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.MutableState;
import app.functional.UnaryFunction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class GroupChatSender implements Function0 {
    public final String value;
    public final BackendClient endpoint;
    public final NativeGroup groupName;
    public final CoroutineScope context$delegate;
    public final MutableState selectedIds$delegate;
    public final MutableState selectedGroupName$delegate;
    public final Function1 trigger;
    public final MutableState onBack$delegate;
    public final MutableState lastSentKey$delegate;
    public final MutableState showGroupCreator$delegate;
    public final VibrationHelper recorder;
    public final String onSubmit;

    /**
     * showGroupCreator$delegate comes before lastSentKey$delegate here, the reverse of the field
     * order, so callers must pass them in this parameter order.
     */
    public GroupChatSender(String value, BackendClient endpoint, NativeGroup groupName, CoroutineScope context$delegate, MutableState selectedIds$delegate, MutableState selectedGroupName$delegate, Function1 trigger, MutableState onBack$delegate, MutableState showGroupCreator$delegate, MutableState lastSentKey$delegate, VibrationHelper recorder, String onSubmit) {
        this.value = value;
        this.endpoint = endpoint;
        this.groupName = groupName;
        this.context$delegate = context$delegate;
        this.selectedIds$delegate = selectedIds$delegate;
        this.selectedGroupName$delegate = selectedGroupName$delegate;
        this.trigger = trigger;
        this.onBack$delegate = onBack$delegate;
        this.showGroupCreator$delegate = showGroupCreator$delegate;
        this.lastSentKey$delegate = lastSentKey$delegate;
        this.recorder = recorder;
        this.onSubmit = onSubmit;
    }

    @Override
    public final Object invoke() {
        // The third LeaveNativeGroup argument is always null here.
        LeaveNativeGroup leaveNativeGroup = new LeaveNativeGroup(endpoint, groupName, null);
        MutableState showGroupCreator = showGroupCreator$delegate;
        CoroutineScope context = context$delegate;
        MutableState selectedIds = selectedIds$delegate;
        MutableState lastSentKey = lastSentKey$delegate;
        MutableState onBack = onBack$delegate;
        MutableState selectedGroupName = selectedGroupName$delegate;
        Function1 trigger = this.trigger;
        // trigger is cast to UnaryFunction, so the Function1 given to the constructor must also
        // implement UnaryFunction or every call throws ClassCastException; launchLoad still
        // receives it as the plain Function1.
        NativeSendAction nativeSendAction = new NativeSendAction(context, selectedIds, endpoint, selectedGroupName, (UnaryFunction) trigger, onBack, showGroupCreator, lastSentKey, 1);
        MessagesScreen.launchLoad(context, recorder, trigger, onSubmit, leaveNativeGroup, value, nativeSendAction);
        return Unit.INSTANCE;
    }
}
