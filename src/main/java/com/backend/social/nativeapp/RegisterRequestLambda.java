/*
 * Sends a registration request as a coroutine body. invoke makes a fresh copy through create and
 * runs its invokeSuspend at once, which builds a JSON object from the captured fields and POSTs it
 * to /register through the backend client. The response goes to BackendClient.throwOnError, and
 * any exception thrown along the way leaves invokeSuspend unchanged.
 */
package com.backend.social.nativeapp;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import app.functional.BinaryFunction;
import json.JsonFieldReader;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.text.StringsKt;

public final class RegisterRequestLambda extends SuspendLambda implements BinaryFunction<Object, Object, Object> {
    public final String referral;
    public final String username;
    public final String birthDate;
    public final String password;
    public final BackendClient apiClient;
    public RegisterRequestLambda(String referral,
            String username,
            String birthDate,
            String password,
            BackendClient apiClient,
            Continuation completion) {
        // Arity 2 matches the scope-and-continuation form of invoke.
        super(2, completion);
        this.referral = referral;
        this.username = username;
        this.birthDate = birthDate;
        this.password = password;
        this.apiClient = apiClient;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new RegisterRequestLambda(
                referral,
                username,
                birthDate,
                password,
                apiClient,
                completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        RegisterRequestLambda lambda =
                (RegisterRequestLambda) create((CoroutineScope) scope, (Continuation) completion);
        Unit result = Unit.INSTANCE;

        // invokeSuspend runs on the calling thread and its return value is discarded; invoke
        // returns Unit, and exceptions propagate to the caller.
        lambda.invokeSuspend(result);
        return result;
    }

    @Override
    public Object invokeSuspend(Object state) {
        try {
            // The referral is trimmed and cut to at most 64 characters: "  CODE  " becomes "CODE",
            // and a 70-character trimmed referral keeps its first 64. Username and birth date are
            // only trimmed; the password is sent exactly as given.
            String payload = JsonFieldReader.createObject(state)
                    .put("referral",
                            StringsKt.take(
                                    StringsKt.trim(referral).toString(),
                                    64))
                    .put("username",
                            StringsKt.trim(username).toString())
                    .put("birthDate",
                            StringsKt.trim(birthDate).toString())
                    .put("password", password)
                    .put("publicKey", "")
                    .put("acceptTerms", true)
                    .put("acknowledgePrivacy", true)
                    .toString();

            BackendClient client = apiClient;
            BackendClient.throwOnError(
                    client,
                    client.sendRequest("POST", "/register", payload));

            return Unit.INSTANCE;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows checked exceptions from the JSON builder without wrapping them
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable error) throws E {
        // The unchecked cast to E lets a checked Throwable leave without a throws clause; the
        // declared return type only lets callers write throw rethrow(error), since this line
        // always throws.
        throw (E) error;
    }
}
