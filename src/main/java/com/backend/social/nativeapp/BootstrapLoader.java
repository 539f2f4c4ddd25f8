package com.backend.social.nativeapp;

import java.util.Set;

/**
 * Loads the mobile bootstrap payload, with at most one session refresh when the server answers
 * 401.
 */
public final class BootstrapLoader extends W3.i implements c4.e_2 {
    public final BackendClient apiClient;

    public BootstrapLoader(BackendClient backendClient, U3.d_2 continuation) {
        super(2, continuation);
        this.apiClient = backendClient;
    }

    @Override
    public final U3.d_2 create(Object obj, U3.d_2 continuation) {
        return new BootstrapLoader(apiClient, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BootstrapLoader) create((l4.x_2) obj, (U3.d_2) obj2)).invokeSuspend(Q3.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            D2.P5.b(obj);
            BackendClient backendClient = this.apiClient;
            HttpResponse sendRequest = backendClient.sendRequest("GET", "/api/mobile/bootstrap", null);
            // A 2xx refresh leads to exactly one repeat of the GET. Any other refresh status
            // clears the session and fails with "Session expirée".
            if (sendRequest.statusCode == 401) {
                int i = backendClient.sendRequest("POST", "/refresh", "{}").statusCode;
                if (200 <= i && i < 300) {
                    sendRequest = backendClient.sendRequest("GET", "/api/mobile/bootstrap", null);
                } else {
                    backendClient.clearSession();
                    throw new NativeAppException("Session expirée", 0);
                }
            }
            // A 404, including one from the repeated GET, gets its own user-facing message and
            // never reaches throwOnError.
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
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
