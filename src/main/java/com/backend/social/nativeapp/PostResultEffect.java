/*
 * Effect coroutine that removes from a shared SnapshotStateList every message that a
 * MessageMatcher built from the captured text and 1 accepts; invoke runs it at once and returns
 * Unit.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PostResultEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SnapshotStateList messages;
    public final String text;

    public PostResultEffect(SnapshotStateList list, String str, Continuation continuation) {
        super(2, continuation);
        this.messages = list;
        this.text = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PostResultEffect(messages, text, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PostResultEffect postResultEffect = (PostResultEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        postResultEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // removeAll walks the whole list and drops all matches, not just the first; with no match
        // the list is left unchanged. The list is edited in place, so composables reading it see
        // the removal.
        CollectionsKt.removeAll(messages, (kotlin.jvm.functions.Function1) new MessageMatcher(text, 1));
        return Unit.INSTANCE;
    }
}
