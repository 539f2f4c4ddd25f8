/*
 * Click action that passes the stored message to the stored one-argument callback and returns
 * Unit; kind 0 and every other kind lead to the same call.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallbackAction implements Function0 {
   public final int kind;
   public final Function1 callback;
   public final String message;

   public StringCallbackAction(int kind, String message, Function1 callback) {
      this.kind = kind;
      this.callback = callback;
      this.message = message;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         this.callback.invoke(this.message);
         return Unit.INSTANCE;
      default:
         this.callback.invoke(this.message);
         return Unit.INSTANCE;
      }
   }
}
