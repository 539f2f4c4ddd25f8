/*
 * Merges a batch of chat messages into the front of a Compose snapshot list, then records paging
 * results in three states. invoke builds a fresh copy through create and runs invokeSuspend at
 * once. Nothing suspends, so the list edit and the state writes happen in one call, in the order:
 * list, flag, cursor, loading.
 */
package com.backend.social.nativeapp;

import app.auth.ChatComposablesKt;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import app.functional.BinaryFunction;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import java.util.ListIterator;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class PrependNewMessagesSuspend extends SuspendLambda implements BinaryFunction<Object, Object, Object> {
    public final String cursor;
    public final SnapshotStateList messages;
    public final Object incoming;
    public final boolean flag;
    public final MutableState flagState;
    public final MutableState cursorState;
    public final MutableState loadingState;

    /**
     * Takes the target list, the incoming batch, and the flag and cursor values to publish, then
     * the flag, cursor and loading states. create keeps this order.
     */
    public PrependNewMessagesSuspend(SnapshotStateList mutableMessageList, List list, boolean z, String str, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Continuation continuation) {
        super(2, continuation);
        this.messages = mutableMessageList;
        this.incoming = list;
        this.flag = z;
        this.cursor = str;
        this.flagState = mutableState;
        this.cursorState = mutableState2;
        this.loadingState = mutableState3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        List list = (List) this.incoming;
        Boolean bool = this.flag;
        String str = this.cursor;
        MutableState mutableState = this.flagState;
        return new PrependNewMessagesSuspend(this.messages, list, bool, str, mutableState, this.cursorState, this.loadingState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PrependNewMessagesSuspend lambda = (PrependNewMessagesSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    // Prepends only the incoming messages whose server ids are not already in the list.
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SnapshotStateList mutableMessageList = this.messages;
        // Collects the current server ids, presized to the list size. The set then matches ids by
        // equals.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(mutableMessageList, 10));
        ListIterator listIterator = (ListIterator) mutableMessageList.listIterator();
        while (listIterator.hasNext()) {
            arrayList.add(((NativeChatMessage) listIterator.next()).getServerMessageId());
        }
        Set knownIds = CollectionsKt.toSet(arrayList);
        ArrayList newMessages = new ArrayList();
        // Each incoming message is checked only against ids already in the list, not against
        // earlier incoming ones. So two incoming messages sharing an id both pass, and incoming
        // order is kept.
        for (Object next : (Iterable) this.incoming) {
            if (!knownIds.contains(((NativeChatMessage) next).getServerMessageId())) {
                newMessages.add(next);
            }
        }
        // Inserting at index 0 puts the whole batch before the existing items. List ids [5, 6]
        // with incoming [3, 4, 5] become [3, 4, 5, 6].
        mutableMessageList.addAll(0, newMessages);
        // An empty or fully duplicate batch adds nothing but still publishes the flag and cursor
        // and clears loading.
        this.flagState.setValue(this.flag);
        this.cursorState.setValue(this.cursor);
        // Loading is cleared last, after the list and paging states are set.
        ChatComposablesKt.setEnabledFlag(this.loadingState, false);
        return Unit.INSTANCE;
    }
}
