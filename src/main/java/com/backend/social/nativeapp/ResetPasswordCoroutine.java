/*
 * Coroutine body that asks the backend to reset a password with a backup code. It builds a JSON
 * body from the username, backup code and new password, sends it as a POST to
 * /reset-password-with-backup through BackendClient.sendRequest, and passes the response to
 * BackendClient.throwOnError. create copies the captured values into a new instance and invoke
 * runs its body at once.
 */
package com.backend.social.nativeapp;

import json.JsonFieldReader;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class ResetPasswordCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final String username;
   public final String backupCode;
   public final String newPassword;
   public final BackendClient api;

   public ResetPasswordCoroutine(Continuation continuation, BackendClient api, String username, String backupCode, String newPassword) {
      super(2, continuation);
      this.username = username;
      this.backupCode = backupCode;
      this.newPassword = newPassword;
      this.api = api;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      String newPassword = this.newPassword;
      return new ResetPasswordCoroutine(continuation, this.api, this.username, this.backupCode, newPassword);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      ResetPasswordCoroutine coroutine = (ResetPasswordCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         // username and backupCode are trimmed of surrounding whitespace, so "  alice " goes out
         // as "alice", while newPassword is sent exactly as typed; the object starts from
         // JsonFieldReader.asJsonObject(result) before the three fields are put.
         String body = JsonFieldReader.asJsonObject(result).put("username", StringsKt.trim(this.username).toString()).put("backupCode", StringsKt.trim(this.backupCode).toString())
               .put("newPassword", this.newPassword).toString();
         BackendClient api = this.api;
         BackendClient.throwOnError(api, api.sendRequest("POST", "/reset-password-with-backup", body));
         return Unit.INSTANCE;
      } catch (Throwable thrown) {
         // Any failure, including one from throwOnError, reaches the caller as the same throwable,
         // without wrapping.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
