/*
 * Composable content that, unless Compose lets it skip, draws one of five small pieces from
 * source: a translated snackbar message, a profile header, a nested composable lambda, a
 * conversation's contact name, or a report confirmation naming a message's sender. Every branch
 * has the same shape: cast the composer, test the changed bits for skipping, emit the content,
 * return Unit.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.material3.SnackbarData;
import material.MaterialText;
import material.ProfileComposables;
import androidx.compose.material3.SnackbarHostState;
import kotlin.text.StringsKt;

/**
 * kind fixes the type of source: 0 SnackbarData, 1 SnackbarHostState, 2 ComposableLambdaImpl, 3
 * NativeConversation, anything else NativeChatMessage. A mismatched pair fails with
 * ClassCastException.
 */
public final class MultiContentLambda implements Function2 {
   /**
    * Chooses the branch in invoke and with it how source is cast; it is fixed at construction.
    */
   public final int kind;
   public final Object source;

   public MultiContentLambda(int kind, Object source) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.kind) {
      case 0: {
         Composer composer = (Composer)composerArg;
         Composer composerImpl;
         // Nothing changed and the composer may skip: jump to the end of the group.
         if ((((Number)changedArg).intValue() & 3) == 2 && (composerImpl = (Composer)composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
         } else {
            // The message goes through StringResources.translate, and that result, not the raw
            // getVisuals().getMessage() text, is what MaterialText.text receives.
            MaterialText.text(StringResources.translate(((SnackbarData)this.source).getVisuals().getMessage(), composer, 0), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                  0, null, composer, 0, 0, 131070);
         }
         return Unit.INSTANCE;
      }
      case 1: {
         Composer composer = (Composer)composerArg;
         Composer composerImpl;
         if ((((Number)changedArg).intValue() & 3) == 2 && (composerImpl = (Composer)composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
         } else {
            ComposableLambdaImpl header = BubbleLambdaCache.lambdaFirst;
            // The header slot is always the shared BubbleLambdaCache lambda; only the
            // SnackbarHostState varies.
            ProfileComposables.profileHeader((SnackbarHostState)this.source, null, header, composer, 390);
         }
         return Unit.INSTANCE;
      }
      case 2: {
         Composer composer = (Composer)composerArg;
         Composer composerImpl;
         if ((((Number)changedArg).intValue() & 3) == 2 && (composerImpl = (Composer)composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
         } else {
            // The wrapped ComposableLambdaImpl is invoked directly with this composer and a
            // changed argument of 0; this wrapper adds only the skip check around it.
            Integer zero = 0;
            ((ComposableLambdaImpl)this.source).invoke(composer, zero);
         }
         return Unit.INSTANCE;
      }
      case 3: {
         Composer composer = (Composer)composerArg;
         Composer composerImpl;
         if ((((Number)changedArg).intValue() & 3) == 2 && (composerImpl = (Composer)composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
         } else {
            // Draws the conversation's contact in NativeColors.paletteAmber3.
            MaterialText.text(((NativeConversation)this.source).getContact(), null, NativeColors.paletteAmber3, 0L, null, null, 0L, null, null, 0L, 0,
                  false, 0, 0, null, composer, 384, 0, 131066);
         }
         return Unit.INSTANCE;
      }
      default: {
         Composer composer = (Composer)composerArg;
         Composer composerImpl;
         if ((((Number)changedArg).intValue() & 3) == 2 && (composerImpl = (Composer)composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
         } else {
            // The "report_submitted_desc" string is fetched by translateWithFallback with the
            // French sentence as its fallback argument, then every "{name}" in the result is
            // replaced with the message's sender; the trailing false makes that match
            // case-sensitive. The text is drawn in NativeColors.paletteAmber3.
            MaterialText.text(StringsKt.replace(StringResources.translateWithFallback("report_submitted_desc",
                  "Le signalement a \u00e9t\u00e9 transmis \u00e0 l\u2019\u00e9quipe de mod\u00e9ration.",
                  composer, 54), "{name}", ((NativeChatMessage)this.source).getSender(), false), null, NativeColors.paletteAmber3, 0L, null, null, 0L,
                  null, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 131066);
         }
         return Unit.INSTANCE;
      }
      }
   }
}
