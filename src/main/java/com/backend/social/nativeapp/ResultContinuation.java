/*
 * Continuation for ChatScreensKt.runCatchingSuspend: on resume it stores the result, sets label's
 * sign bit and re-enters runCatchingSuspend. A COROUTINE_SUSPENDED answer is returned as is; any
 * other value is wrapped by ResultBoxKt.boxResult first.
 */
package com.backend.social.nativeapp;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.auth.ChatScreensKt;

public final class ResultContinuation extends ContinuationImpl {
   public Object result;
   public int label;

   public ResultContinuation(Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      Object value = ChatScreensKt.runCatchingSuspend(null, this);
      if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return value;
      }
      return ResultBoxKt.boxResult(value);
   }
}
