/*
 * Coroutine body that copies display names from a map into DisplayNameRegistry.displayNames for a
 * given list of keys. invoke builds a fresh copy bound to the new continuation and runs it
 * straight through, since the body never suspends.
 */
package com.backend.social.nativeapp;

import java.util.List;
import java.util.Map;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PreferenceSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List keyList;
    public final Map valueMap;

    public PreferenceSaver(Map map, List list, Continuation continuation) {
        super(2, continuation);
        this.valueMap = map;
        this.keyList = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PreferenceSaver(this.valueMap, this.keyList, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PreferenceSaver preferenceSaver = (PreferenceSaver) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        preferenceSaver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Map map = this.valueMap;
        // A null map writes nothing at all, not even empty names.
        if (map != null) {
            for (String str : (List<String>) this.keyList) {
                String value = (String) map.get(str);
                // Keys missing from the map, or mapped to null, are stored as an empty string;
                // with keys a and b and a map holding only a, b gets the empty string.
                if (value == null) {
                    value = "";
                }
                DisplayNameRegistry.displayNames.put(str, value);
            }
        }
        return Unit.INSTANCE;
    }
}
