/*
 * Restartable content for MessageUiKt.MessageContainer: whatever kind it holds, invoke calls
 * MessageContainer with the stored action and style, the current composer, and changed flags
 * derived by updateChangedFlags from a fixed value.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.auth.MessageUiKt;

public final class PairActionLambda implements Function2 {
   public final int kind;
   public final Function0 action;
   public final ComposableLambdaImpl style;

   public PairActionLambda(Function0 action, ComposableLambdaImpl style, int changed, int kind) {
      this.kind = kind;
      this.action = action;
      this.style = style;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      switch(kind) {
      case 0: {
         // The flags come from the constant 49 alone, never from this call's changedArg, so every
         // invocation passes MessageContainer the same value; changedArg still has to be an
         // Integer or the earlier cast throws.
         int changed = RecomposeScopeImplKt.updateChangedFlags(49);
         ComposableLambdaImpl style = this.style;
         MessageUiKt.MessageContainer(this.action, style, composer, changed);
         return Unit.INSTANCE;
      }
      default: {
         int changed = RecomposeScopeImplKt.updateChangedFlags(49);
         ComposableLambdaImpl style = this.style;
         MessageUiKt.MessageContainer(this.action, style, composer, changed);
         return Unit.INSTANCE;
      }
      }
   }
}
