/*
 * Loads the mobile bootstrap payload from the backend and returns it parsed by
 * BootstrapParser.parseBootstrap. A 401 triggers one session refresh and one repeat of the
 * request; a failed refresh clears the session, while 404 responses and unparsable bodies become
 * NativeAppException with user-facing messages. invoke hands back whatever invokeSuspend returns,
 * so the caller gets the parsed result directly.
 */
package com.backend.social.nativeapp;

import java.util.Set;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BootstrapLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BackendClient apiClient;

    public BootstrapLoader(BackendClient backendClient, Continuation continuation) {
        super(2, continuation);
        this.apiClient = backendClient;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BootstrapLoader(apiClient, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BootstrapLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            BackendClient backendClient = this.apiClient;
            HttpResponse sendRequest = backendClient.sendRequest("GET", "/api/mobile/bootstrap", null);
            // Example: GET gives 401 and POST /refresh gives 204, so the GET is sent again; if
            // that second GET also gives 401 there is no further refresh and the response falls
            // through to the checks below.
            if (sendRequest.statusCode == 401) {
                int i = backendClient.sendRequest("POST", "/refresh", "{}").statusCode;
                if (200 <= i && i < 300) {
                    sendRequest = backendClient.sendRequest("GET", "/api/mobile/bootstrap", null);
                } else {
                    // A refresh status outside 200..299 clears the stored session before throwing,
                    // so the session is dropped before the caller sees the error.
                    backendClient.clearSession();
                    throw new NativeAppException("Session expirée", 0);
                }
            }
            if (sendRequest.statusCode == 404) {
                throw new NativeAppException("Cette fonctionnalité est temporairement indisponible. Réessaie plus tard.", 0);
            }
            BackendClient.throwOnError(backendClient, sendRequest);
            try {
                Set keys = BootstrapParser.knownKeys;
                return BootstrapParser.parseBootstrap(sendRequest.body);
            } catch (IllegalArgumentException e) {
                throw new NativeAppException("Réponse serveur invalide", e);
            }
        } catch (Throwable thrown) {
            // Every throwable, including the NativeAppException thrown above, leaves unchanged and
            // unwrapped; rethrow only satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
