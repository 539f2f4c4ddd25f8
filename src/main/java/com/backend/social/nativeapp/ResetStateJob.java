/*
 * Coroutine body that, when it holds a non-null key string, clears
 * IncomingShareHandler.pendingNotificationUrl and then passes the key with eight captured Compose
 * states to ChatScreensKt.parseDeepLink. create copies every captured value onto a new
 * continuation, and invoke runs that copy at once with Unit and returns Unit.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.MutableState;
import app.auth.ChatScreensKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetStateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String key;
    public final MutableState stateOne;
    public final MutableState stateTwo;
    public final MutableState stateThree;
    public final MutableState stateFour;
    public final MutableState stateFive;
    public final MutableState stateSix;
    public final MutableState stateSeven;
    /**
     * The eight states reach parseDeepLink in declaration order, so their order in the
     * constructor, in create and in the call must stay aligned.
     */
    public final MutableState stateEight;

    public ResetStateJob(String key,
                         MutableState stateOne,
                         MutableState stateTwo,
                         MutableState stateThree,
                         MutableState stateFour,
                         MutableState stateFive,
                         MutableState stateSix,
                         MutableState stateSeven,
                         MutableState stateEight,
                         Continuation continuation) {
        super(2, continuation);
        this.key = key;
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
        this.stateThree = stateThree;
        this.stateFour = stateFour;
        this.stateFive = stateFive;
        this.stateSix = stateSix;
        this.stateSeven = stateSeven;
        this.stateEight = stateEight;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetStateJob(
                this.key,
                this.stateOne,
                this.stateTwo,
                this.stateThree,
                this.stateFour,
                this.stateFive,
                this.stateSix,
                this.stateSeven,
                this.stateEight,
                continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation works on a fresh copy; this instance only holds the captured values.
        ResetStateJob resetStateJob = (ResetStateJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        resetStateJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result handed in as the resume value is rethrown here, before any state is
        // touched.
        ResultKt.throwOnFailure(obj);
        Unit unit = Unit.INSTANCE;
        String str = this.key;
        // A null key ends the job early, leaving the pending URL and all eight states untouched.
        if (str == null) {
            return unit;
        }
        // The pending URL is cleared before parsing, so it is already null while parseDeepLink
        // runs and stays null if that call throws.
        IncomingShareHandler.pendingNotificationUrl.setValue(null);
        ChatScreensKt.parseDeepLink(
                this.stateOne,
                this.stateTwo,
                this.stateThree,
                this.stateFour,
                this.stateFive,
                this.stateSix,
                this.stateSeven,
                this.stateEight,
                str,
                null);
        return unit;
    }
}
