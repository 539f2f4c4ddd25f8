/*
 * Coroutine body that clears a flag held in a MutableState through ChatComposablesKt.clearFlag and
 * then passes the stored message to the callback. It never suspends, so create followed by invoke
 * runs both steps in one go.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.auth.ChatComposablesKt;

public final class ResetStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Function1 callback;
   public final String message;
   public final MutableState state;

   public ResetStateCoroutine(Function1 callback, String message, MutableState state, Continuation continuation) {
      super(2, continuation);
      this.callback = callback;
      this.message = message;
      this.state = state;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      String message = this.message;
      MutableState state = this.state;
      return new ResetStateCoroutine(this.callback, message, state, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      ResetStateCoroutine coroutine = (ResetStateCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failure result is rethrown here, in which case neither the state nor the callback is
      // touched.
      ResultKt.throwOnFailure(result);
      // The state is cleared before the callback runs, so the callback already sees the cleared
      // flag.
      ChatComposablesKt.clearFlag(this.state);
      this.callback.invoke(this.message);
      return Unit.INSTANCE;
   }
}
