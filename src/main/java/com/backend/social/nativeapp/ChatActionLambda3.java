/*
 * Compose content lambda whose kind field chooses which of three composables to render with the
 * stored count and callback. Kinds 0 to 2 use EphemeralUi; kind 3 uses AuthPanels.
 */
package com.backend.social.nativeapp;

import app.auth.AuthPanels;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

/**
 * Kinds 0 and 1 render EphemeralUi.ephemeralNotice, kind 2 ephemeralRow, and kind 3
 * AuthPanels.accountPanel. For kinds 0–2 callback holds a Function0, and for kind 3 a BackendClient.
 */
public final class ChatActionLambda3 implements Function2 {
    public final int kind;
    public final int count;
    public final Object callback;

    /**
     * kind is stored exactly as given; invoke treats any value other than 0, 1 and 2 as the
     * account-panel case.
     */
    public ChatActionLambda3(int count, Function0 callback, int flags, int kind) {
        this.kind = kind;
        this.count = count;
        this.callback = callback;
    }

    /**
     * This constructor always sets kind 3 and keeps the BackendClient in the untyped callback
     * field.
     */
    public ChatActionLambda3(BackendClient backendClient, int count) {
        this.kind = 3;
        this.callback = backendClient;
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        Integer changedFlags = (Integer) obj2;
        switch (kind) {
            case 0: {
                // For kinds 0 to 2 the incoming changed argument is only cast to Integer, and the
                // changed value passed on comes from the literal 1.
                changedFlags.getClass();
                int changed = T.d_2.X(1);
                EphemeralUi.ephemeralNotice(this.count, (Function0) this.callback, composer, changed);
                return Unit.INSTANCE;
            }
            // Kind 1 runs exactly the same path as kind 0.
            case 1: {
                changedFlags.getClass();
                int changed = T.d_2.X(1);
                EphemeralUi.ephemeralNotice(this.count, (Function0) this.callback, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                changedFlags.getClass();
                int changed = T.d_2.X(1);
                EphemeralUi.ephemeralRow(this.count, (Function0) this.callback, composer, changed);
                return Unit.INSTANCE;
            }
            // Here count is not passed to the composable; it only feeds the changed value through
            // count | 1, so count 4 gives 5 and count 1 stays 1.
            default: {
                changedFlags.intValue();
                int changed = T.d_2.X(this.count | 1);
                AuthPanels.accountPanel((BackendClient) this.callback, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
