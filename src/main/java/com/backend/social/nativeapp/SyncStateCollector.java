/*
 * A coroutine body that copies values into NativeGifCatalog's static fields when isReady holds
 * true: the account's username goes into searchQuery, pendingList's value into trendingGifs, and
 * errorList's value into recentGifs. When isReady is false nothing is written, so the catalog
 * keeps its earlier values. create rebuilds the coroutine with the same four captured values, and
 * invoke runs it at once and returns Unit.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import java.util.List;
import androidx.compose.runtime.MutableState;

public final class SyncStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NativeAccount source;
    public final MutableState isReady;
    public final MutableState pendingList;
    public final MutableState errorList;

    public SyncStateCollector(NativeAccount source, MutableState isReady, MutableState pendingList, MutableState errorList, Continuation completion) {
        super(2, completion);
        this.source = source;
        this.isReady = isReady;
        this.pendingList = pendingList;
        this.errorList = errorList;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        MutableState pendingList = this.pendingList;
        MutableState errorList = this.errorList;
        return new SyncStateCollector(this.source, this.isReady, pendingList, errorList, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SyncStateCollector syncStateCollector = (SyncStateCollector) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        syncStateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // isReady must hold a non-null Boolean; any other value, null included, makes the cast or
        // booleanValue throw.
        if (((Boolean) this.isReady.getValue()).booleanValue()) {
            NativeAccount account = this.source;
            NativeGifCatalog.searchQuery = account.getUsername();
            // The cast to List does not check element types, and the list objects held by the two
            // states are assigned as they are.
            NativeGifCatalog.trendingGifs = (List) this.pendingList.getValue();
            NativeGifCatalog.recentGifs = (List) this.errorList.getValue();
        }
        return Unit.INSTANCE;
    }
}
