/*
 * Restartable content that draws MessageUiKt.DateHeader for the stored long value; the flags it
 * passes come from updateChangedFlags(1), not from invoke's changed argument, which only has to be
 * an Integer.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.auth.MessageUiKt;

public final class SingleValueContentLambda implements Function2 {
   public final long value;

   public SingleValueContentLambda(long value, int changed) {
      this.value = value;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      int changed = RecomposeScopeImplKt.updateChangedFlags(1);
      MessageUiKt.DateHeader(this.value, composer, changed);
      return Unit.INSTANCE;
   }
}
