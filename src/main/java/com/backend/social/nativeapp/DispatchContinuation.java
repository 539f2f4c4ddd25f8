/*
 * Resume object for TranslationHelper.translateText: it carries the resumed result, a label and a
 * Translator across a suspension, and on resume sets label's sign bit and re-enters translateText
 * with itself and null arguments.
 */
package com.backend.social.nativeapp;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.google.mlkit.nl.translate.Translator;

public final class DispatchContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public Translator request;

   public DispatchContinuation(Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return TranslationHelper.translateText(null, null, null, this);
   }
}
