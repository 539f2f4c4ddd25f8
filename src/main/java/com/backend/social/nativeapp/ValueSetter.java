/*
 * Coroutine body that pushes one typing update, a text and a flag, into a TypingState through
 * setTyping. create copies the store, text and flag onto a new continuation, and invoke runs that
 * copy straight away, since the body never suspends.
 */
package com.backend.social.nativeapp;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ValueSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean flag;
    public final String text;
    public final TypingState store;

    public ValueSetter(TypingState store,
                       String text,
                       boolean flag,
                       Continuation continuation) {
        super(2, continuation);
        this.store = store;
        this.text = text;
        this.flag = flag;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String text = this.text;
        boolean flag = this.flag;
        return new ValueSetter(this.store, text, flag, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke discards the body's own return value and always returns Unit.
        ValueSetter valueSetter = (ValueSetter) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        valueSetter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in as the resume value is rethrown here, before setTyping is
        // reached.
        ResultKt.throwOnFailure(obj);

        String text = this.text;
        boolean flag = this.flag;
        this.store.setTyping(text, flag);

        return Unit.INSTANCE;
    }
}
