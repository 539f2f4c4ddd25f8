/*
 * Starts voice recording from a click. Kind 0 hands everything to
 * NativeGroupChatUiKt.startVoiceRecording; every other kind checks RECORD_AUDIO itself, starting
 * the recorder when it is granted and asking the PermissionLauncher for it otherwise.
 */
package com.backend.social.nativeapp;

import activity.PermissionLauncher;
import android.content.Context;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StartRecordingAction implements Function0 {
   public final int kind;
   public final Context context;
   public final PermissionLauncher permissions;
   public final VoiceRecorder recorder;
   public final Function1 onError;

   public StartRecordingAction(Context context, PermissionLauncher permissions, VoiceRecorder recorder, Function1 onError, int kind) {
      this.kind = kind;
      this.context = context;
      this.permissions = permissions;
      this.recorder = recorder;
      this.onError = onError;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0: {
         Function1 onError = this.onError;
         return NativeGroupChatUiKt.startVoiceRecording(this.context, this.permissions, this.recorder, onError);
      }
      default: {
         VoiceRecorder recorder = this.recorder;
         int permission = this.context.checkSelfPermission("android.permission.RECORD_AUDIO");
         Unit unit = Unit.INSTANCE;
         // checkSelfPermission returns 0, PERMISSION_GRANTED, when the permission is held; any
         // other value, such as -1 for denied, leads to the permission request instead.
         if (permission == 0) {
            Object outcome;
            try {
               recorder.startRecording();
               outcome = unit;
            } catch (Throwable e) {
               // Any throwable from startRecording, errors as well as exceptions, becomes a
               // failure result here instead of escaping invoke.
               outcome = ResultKt.createFailure(e);
            }

            Throwable error = outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
            if (error != null) {
               String message = error.getMessage();
               // The error's own message is passed to onError when it has one; a throwable with a
               // null message falls back to the French default text.
               String text = message == null ? "Impossible de d\u00e9marrer le micro" : message;
               this.onError.invoke(text);
            }
         } else {
            this.permissions.request("android.permission.RECORD_AUDIO");
         }

         return unit;
      }
      }
   }
}
