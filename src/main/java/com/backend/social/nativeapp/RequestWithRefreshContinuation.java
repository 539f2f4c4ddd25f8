/*
 * State of a suspended BackendClient.requestWithRefresh call: the fixed client api2, slots for its
 * strings, response and label, and the resumed result. Resuming sets label's sign bit and calls
 * api2.requestWithRefresh again with this object and null arguments.
 */
package com.backend.social.nativeapp;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequestWithRefreshContinuation extends ContinuationImpl {
   public BackendClient api;
   public final BackendClient api2;
   public String password;
   public String body;
   public Object result;
   public int label;
   public HttpResponse request;
   public String username;

   public RequestWithRefreshContinuation(BackendClient client, Continuation continuation) {
      super(continuation);
      this.api2 = client;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.api2.requestWithRefresh(null, null, null, this);
   }
}
