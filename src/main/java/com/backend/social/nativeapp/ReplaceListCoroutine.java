/*
 * Coroutine body that swaps the contents of a SnapshotStateList for a new list of items and then
 * marks a MutableState as loaded. create copies the captured list, items and loaded state into a
 * fresh instance for the given continuation, invoke runs that instance's invokeSuspend at once,
 * and the body never suspends, so the whole replacement happens within one invocation.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.MutableState;
import java.util.Collection;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class ReplaceListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SnapshotStateList list;
   public final Object items;
   public final MutableState loaded;

   public ReplaceListCoroutine(SnapshotStateList list, List items, MutableState loaded, Continuation continuation) {
      super(2, continuation);
      this.list = list;
      this.items = items;
      this.loaded = loaded;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      Object items = this.items;
      MutableState loaded = this.loaded;
      return new ReplaceListCoroutine(this.list, (List)items, loaded, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      ReplaceListCoroutine coroutine = (ReplaceListCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed result passed in on resume is rethrown here, before the list is touched.
      ResultKt.throwOnFailure(result);
      SnapshotStateList list = this.list;
      // The same SnapshotStateList is refilled in place, so everything holding it sees the new items;
      // an empty items leaves it empty.
      list.clear();
      list.addAll((Collection)this.items);
      // loaded is written only after the list has been refilled, so the true value never precedes
      // the new items.
      Boolean loadedValue = Boolean.TRUE;
      this.loaded.setValue(loadedValue);
      return Unit.INSTANCE;
   }
}
