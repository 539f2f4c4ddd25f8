/*
 * Checks an Animatable against a threshold: when its current value has reached the threshold,
 * onReached runs, and in every case a ResetAnimationTask for the same Animatable is then launched
 * in the given scope.
 */
package com.backend.social.nativeapp;

import androidx.compose.animation.core.Animatable;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ThresholdCheckAction implements Function0 {
   public final Animatable progress;
   public final float threshold;
   public final Function0 onReached;
   public final CoroutineScope scope;

   public ThresholdCheckAction(Animatable progress, float threshold, Function0 onReached, CoroutineScope scope) {
      this.progress = progress;
      this.threshold = threshold;
      this.onReached = onReached;
      this.scope = scope;
   }

   @Override
   public final Object invoke() {
      Animatable progress = this.progress;
      // The comparison is inclusive, so a value exactly equal to the threshold, say 0.8 against
      // 0.8, counts as reached.
      if (((Number)progress.getValue()).floatValue() >= this.threshold) {
         this.onReached.invoke();
      }

      // onReached runs before the reset is even launched, and launch returns at once, so invoke
      // returns before the reset has finished.
      ResetAnimationTask task = new ResetAnimationTask(progress, null);
      BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
      return Unit.INSTANCE;
   }
}
