/*
 * Downloads one private voice note from the backend and returns it as a VoiceDownload, or throws
 * NativeAppException with a message meant for the user. The id is trimmed, cut to 128 characters,
 * URL-encoded and appended to /private-voices/. A 401 reply triggers one POST to /refresh and, if
 * that succeeds, one retry of the same path. A successful body must be between 1 byte and 5 MiB,
 * and a failure surfaces the JSON error field when there is one. It runs either as a coroutine
 * body or directly through fetch on the caller's thread, since nothing in it suspends.
 */
package com.backend.social.nativeapp;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import app.functional.BinaryFunction;

public final class PrivateVoiceFetcher extends SuspendLambda implements BinaryFunction<Object, Object, Object> {
    public Object receiver;
    public final String voiceId;
    public final BackendClient client;

    public PrivateVoiceFetcher(BackendClient backendClient, String str, Continuation continuation) {
        super(2, continuation);
        this.voiceId = str;
        this.client = backendClient;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.voiceId;
        PrivateVoiceFetcher privateVoiceFetcher = new PrivateVoiceFetcher(this.client, str, continuation);
        privateVoiceFetcher.receiver = obj;
        return privateVoiceFetcher;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PrivateVoiceFetcher) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String concat;
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.receiver;
        String rawId = this.voiceId;
        // Trimming happens before take, so surrounding spaces don't count toward the 128-character
        // cap. An id that is blank after trimming is rejected before any request is made.
        String trimmedId = StringsKt.take(StringsKt.trim(rawId).toString(), 128);
        if (StringsKt.isBlank(trimmedId)) {
            throw new NativeAppException("Vocal introuvable.", 0);
        }
        Charset charset = StandardCharsets.UTF_8;
        String encode;
        try {
            encode = URLEncoder.encode(trimmedId, charset.toString());
        } catch (UnsupportedEncodingException e) {
            // The overridden signature cannot declare it, so it is rethrown unwrapped.
            throw rethrow(e);
        }
        concat = "/private-voices/".concat(encode);
        BinaryHttpResponse fetchVoice2 = BackendClient.fetchVoice(concat, this.client);
        // At most one refresh and one retry happen. If the refresh is not 2xx, the original 401
        // response flows into the error path below; if the retry fails, its response does.
        if (fetchVoice2.statusCode == 401) {
            int refreshStatus = this.client.sendRequest("POST", "/refresh", "{}").statusCode;
            if (200 <= refreshStatus && refreshStatus < 300) {
                fetchVoice2 = BackendClient.fetchVoice("/private-voices/" + encode, this.client);
            }
        }
        byte[] bytes = fetchVoice2.bytes;
        int statusCode = fetchVoice2.statusCode;
        if (statusCode >= 200 && statusCode < 300) {
            // 5242880 is 5 × 1024 × 1024, so a body of exactly 5 MiB passes and one byte more is
            // rejected; an empty body is rejected too.
            if (bytes.length == 0 || bytes.length > 5242880) {
                throw new NativeAppException("Vocal invalide ou trop volumineux", 0);
            }
            return new VoiceDownload(fetchVoice2.mimeType, bytes);
        }
        Object errorMsg;
        // A body that does not parse as a JSON object becomes a Result failure and leads to the
        // default message; a blank or missing error field leads to the same default.
        try {
            errorMsg = new JSONObject(new String(bytes, Charsets.UTF_8)).optString("error");
        } catch (Throwable e) {
            errorMsg = ResultKt.createFailure(e);
        }
        boolean bl = errorMsg instanceof Result.Failure;
        String errorString = null;
        String message = (String) (bl ? null : errorMsg);
        if (message != null) {
            if (!StringsKt.isBlank(message)) {
                errorString = message;
            }
            if (errorString == null) {
                errorString = "Impossible de charger ce vocal.";
            }
        } else {
            errorString = "Impossible de charger ce vocal.";
        }
        throw new NativeAppException(errorString, 0);
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    /** A fetcher run directly (GroupLoadCoroutine), without a continuation. */
    public PrivateVoiceFetcher(BackendClient backendClient, String str) {
        this(backendClient, str, null);
    }

    /** Downloads the voice note at once, on the caller's thread: a VoiceDownload. */
    public final Object fetch() {
        return invokeSuspend(Unit.INSTANCE);
    }
}
