/*
 * Coroutine body that handles one received private message: it clears the typing marker held in a
 * TypingState for the message's sender, then appends the message to a Compose SnapshotStateList.
 * create copies the three captured references into a fresh instance tied to the new continuation,
 * and invoke runs that copy's invokeSuspend at once and returns Unit whatever it produced.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AddPrivateMessageAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TypingState conversationStore;
    public final NativePrivateMessage message;
    public final SnapshotStateList messages;

    public AddPrivateMessageAction(TypingState typingState, NativePrivateMessage nativePrivateMessage, SnapshotStateList list, Continuation continuation) {
        super(2, continuation);
        this.conversationStore = typingState;
        this.message = nativePrivateMessage;
        this.messages = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NativePrivateMessage nativePrivateMessage = this.message;
        SnapshotStateList list = this.messages;
        return new AddPrivateMessageAction(this.conversationStore, nativePrivateMessage, list, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast for its type; create ignores it, so nothing from the
        // scope reaches the message handling.
        AddPrivateMessageAction addPrivateMessageAction = (AddPrivateMessageAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        addPrivateMessageAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        TypingState typingState = this.conversationStore;
        NativePrivateMessage nativePrivateMessage = this.message;
        typingState.clearTyping(nativePrivateMessage.getSender());
        // The message goes to the end of the list with no check for an equal entry, so running the
        // action twice appends it twice.
        messages.add(nativePrivateMessage);
        return Unit.INSTANCE;
    }
}
