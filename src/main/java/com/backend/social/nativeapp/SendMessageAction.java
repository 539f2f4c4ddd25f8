/*
 * Handles a Boolean permission result. When it is true, ten of the captured values, including the
 * FirebaseApp, the onReported callback and the failure-payload state, go to
 * SettingsComposablesKt.requestPushToken. When it is false, onReported receives an ActionFeedback
 * built from RequestState.Error and the exportQuality string. Either way the call returns Unit.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import app.auth.SettingsComposablesKt;

public final class SendMessageAction implements Function1 {
    public final Function1 onReported;
    public final String exportQuality;
    public final com.google.firebase.FirebaseApp map;
    public final String privacy;
    public final String xuid;
    public final MutableState context$delegate;
    public final String domain;
    public final CoroutineScope context;
    public final BackendClient lastUploadKey$delegate;
    public final MutableState lastFailedPayload$delegate;
    public final String replacesMessageId;

    /**
     * xuid comes before privacy here, the reverse of the field order, and requestPushToken also
     * receives xuid first.
     */
    public SendMessageAction(Function1 onReported, String exportQuality, com.google.firebase.FirebaseApp map, String xuid, String privacy, MutableState context$delegate, String domain, CoroutineScope context, BackendClient lastUploadKey$delegate, String replacesMessageId, MutableState lastFailedPayload$delegate) {
        this.onReported = onReported;
        this.exportQuality = exportQuality;
        this.map = map;
        this.xuid = xuid;
        this.privacy = privacy;
        this.context$delegate = context$delegate;
        this.domain = domain;
        this.context = context;
        this.lastUploadKey$delegate = lastUploadKey$delegate;
        this.replacesMessageId = replacesMessageId;
        this.lastFailedPayload$delegate = lastFailedPayload$delegate;
    }

    @Override
    public final Object invoke(Object p1) {
        boolean granted = ((Boolean) p1).booleanValue();
        Function1 onReported = this.onReported;
        if (granted) {
            CoroutineScope scope = context;
            BackendClient formAPI = lastUploadKey$delegate;
            String str = replacesMessageId;
            MutableState lastFailedPayload = lastFailedPayload$delegate;
            // exportQuality is the only captured value not passed on here, and onReported is the
            // same callback the denied path uses.
            SettingsComposablesKt.requestPushToken(map, onReported, xuid, privacy, context$delegate, domain, scope, formAPI, str, lastFailedPayload);
        } else {
            // exportQuality is read only on this path, as the second ActionFeedback argument.
            onReported.invoke(new ActionFeedback(RequestState.Error, exportQuality));
        }
        return Unit.INSTANCE;
    }
}
