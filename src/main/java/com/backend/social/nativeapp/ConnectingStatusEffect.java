/*
 * Effect coroutine that writes a connection status label into a shared MutableState, choosing
 * between a first-connection text and a reconnection text from the stored start value; invoke runs
 * it at once and returns Unit.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ConnectingStatusEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long startTime;
    public final MutableState statusText;

    public ConnectingStatusEffect(long processed, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.startTime = processed;
        this.statusText = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConnectingStatusEffect(this.startTime, this.statusText, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ConnectingStatusEffect connectingStatusEffect = (ConnectingStatusEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        connectingStatusEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Only a value of exactly 0 gives "Connexion…"; any other value, negative ones included,
        // gives "Reconnexion…".
        String str = this.startTime == 0 ? "Connexion…" : "Reconnexion…";
        // The write replaces whatever label was there, so the last effect to run decides the shown
        // text.
        this.statusText.setValue(str);
        return Unit.INSTANCE;
    }
}
