/*
 * Restartable content that draws MessageUiKt.SkeletonList with first as its leading argument,
 * changed flags built from second with the low bit set, and third as its last argument.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.auth.MessageUiKt;

public final class TripleIntContentLambda implements Function2 {
   public final int first;
   public final int second;
   public final int third;

   public TripleIntContentLambda(int first, int second, int third) {
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // For example, second 4 gives 5 before updateChangedFlags.
      int changed = RecomposeScopeImplKt.updateChangedFlags(this.second | 1);
      MessageUiKt.SkeletonList(this.first, composer, changed, this.third);
      return Unit.INSTANCE;
   }
}
