/*
 * A Function0 that, each time it is invoked, clears the MutableState it was built with by setting
 * it to null, then returns Unit.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearValueAction implements Function0 {
   public final MutableState state;

   public ClearValueAction(MutableState state) {
      this.state = state;
   }

   @Override
   public final Object invoke() {
      this.state.setValue(null);
      return Unit.INSTANCE;
   }
}
