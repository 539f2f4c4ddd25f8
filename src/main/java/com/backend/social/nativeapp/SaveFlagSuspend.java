/*
 * Runs one store.setTyping(repository, key) call as a coroutine body. create makes a fresh copy
 * carrying the same three captured values. invoke builds such a copy and runs its body directly,
 * so the call completes within invoke and returns Unit.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.functional.BinaryFunction;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class SaveFlagSuspend extends SuspendLambda implements BinaryFunction<Object, Object, Object> {
    public final TypingState store;
    public final String repository;
    public final boolean key;

    public SaveFlagSuspend(TypingState store, String repository, boolean key, Continuation completion) {
        // The 2 is the body's arity: a scope plus the continuation.
        super(2, completion);
        this.store = store;
        this.repository = repository;
        this.key = key;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        String str = this.repository;
        return new SaveFlagSuspend(store, str, this.key, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke works on a new instance, so repeated calls do not share coroutine state.
        SaveFlagSuspend created = (SaveFlagSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown before any state changes.
        ResultKt.throwOnFailure(obj);
        String str = this.repository;
        boolean z = this.key;
        this.store.setTyping(str, z);
        return Unit.INSTANCE;
    }
}
