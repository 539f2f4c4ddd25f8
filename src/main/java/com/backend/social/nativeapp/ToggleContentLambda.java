/*
 * Restartable content that calls ChatScreensKt.navItem in RowScopeInstance with the captured
 * enabled flag, text, style lambda, onToggle action and checked flag. Its changed flags come from
 * updateChangedFlags on a fixed constant, while the stored flags go to navItem as its final
 * argument unchanged.
 */
package com.backend.social.nativeapp;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.auth.ChatScreensKt;

public final class ToggleContentLambda implements Function2 {
   public final boolean enabled;
   public final String text;
   public final ComposableLambdaImpl style;
   public final Function0 onToggle;
   public final boolean checked;
   public final int flags;

   public ToggleContentLambda(boolean enabled, String text, ComposableLambdaImpl style, Function0 onToggle, boolean checked, int changed, int flags) {
      this.enabled = enabled;
      this.text = text;
      this.style = style;
      this.onToggle = onToggle;
      this.checked = checked;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      int changed = RecomposeScopeImplKt.updateChangedFlags(3079);
      ComposableLambdaImpl style = this.style;
      boolean checked = this.checked;
      int flags = this.flags;
      ChatScreensKt.navItem(RowScopeInstance.INSTANCE, this.enabled, this.text, (Function2) style, this.onToggle, checked, composer, changed, flags);
      return Unit.INSTANCE;
   }
}
