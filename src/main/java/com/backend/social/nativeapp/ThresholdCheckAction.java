package com.backend.social.nativeapp;

import animation.FloatState;
import coroutine.CoroutineUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import scopes.ScopeRef;

public final class ThresholdCheckAction implements Function0 {
   public final FloatState progress;
   public final float threshold;
   public final Function0 onReached;
   public final ScopeRef scope;

   public ThresholdCheckAction(FloatState progress, float threshold, Function0 onReached, ScopeRef scope) {
      this.progress = progress;
      this.threshold = threshold;
      this.onReached = onReached;
      this.scope = scope;
   }

   @Override
   public final Object invoke() {
      FloatState progress = this.progress;
      // Reaching the threshold exactly counts: progress 0.5 with threshold 0.5 fires onReached.
      // NaN progress never does.
      if (((Number)progress.get()).floatValue() >= this.threshold) {
         this.onReached.invoke();
      }

      // The reset is launched whether or not onReached ran, and only after it.
      ResetAnimationTask task = new ResetAnimationTask(progress, null);
      CoroutineUtils.launch(this.scope, null, task, 3);
      return Unit.INSTANCE;
   }
}
