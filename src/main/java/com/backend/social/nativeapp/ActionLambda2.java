/*
 * Wraps one of two composable calls as a two-argument callback. The calls are
 * AuthComponentsKt.AuthForm and NotificationsKt.showShareProfileDialog. The constructor that runs
 * fixes kind, and invoke switches on kind to pick the call. The six captured values sit in shared,
 * loosely typed fields. invoke casts each field back to the type its call expects and passes the
 * Composer it receives.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import app.functional.BinaryFunction;
import app.functional.NullaryFunction;
import app.functional.TernaryFunction;
import androidx.compose.runtime.Composer;
import runtime.ComposerHelpers;
import app.auth.AuthComponentsKt;

public final class ActionLambda2 implements BinaryFunction {
    /**
     * Set to 0 by the AuthForm constructor and to 1 by the BackendClient constructor. invoke
     * treats any value other than 0 as the share-profile dialog.
     */
    public final int kind;
    public final boolean enabled;
    public final NullaryFunction onClick;
    /**
     * Holds a TernaryFunction for kind 0 and a NullaryFunction for kind 1. invoke casts it to
     * match kind.
     */
    public final Object onCommunityClick;
    public final Object onLinkClick;
    /**
     * Holds the BinaryFunction passed as onOAuthClick for kind 0 and the BackendClient for kind 1.
     * The cast in invoke depends on kind, so a field built by the other constructor would throw
     * ClassCastException.
     */
    public final Object sessionManager;
    /**
     * The String argument of either constructor. Both calls take it as their String argument:
     * first for AuthForm, second for the dialog.
     */
    public final String websocketService;

    public ActionLambda2(String websocketService, boolean enabled, NullaryFunction onClick, BinaryFunction onOAuthClick, TernaryFunction onCommunityClick, TernaryFunction onLinkClick, int changed) {
        this.kind = 0;
        this.websocketService = websocketService;
        this.enabled = enabled;
        this.onClick = onClick;
        this.sessionManager = onOAuthClick;
        this.onCommunityClick = onCommunityClick;
        this.onLinkClick = onLinkClick;
    }

    public ActionLambda2(BackendClient backendClient, String str, boolean z, NullaryFunction nullaryFunction, NullaryFunction nullaryFunction2, NullaryFunction nullaryFunction3, int changed) {
        this.kind = 1;
        this.sessionManager = backendClient;
        this.websocketService = str;
        this.enabled = z;
        this.onClick = nullaryFunction;
        this.onCommunityClick = nullaryFunction2;
        this.onLinkClick = nullaryFunction3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // obj must be a Composer and obj2 an Integer, or these casts throw. The flags come
                // from the fixed constant below, not from obj2.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags = ComposerHelpers.updateChangedFlags(385);
                AuthComponentsKt.AuthForm(this.websocketService, this.enabled, this.onClick, (BinaryFunction) this.sessionManager, (TernaryFunction) this.onCommunityClick, (TernaryFunction) this.onLinkClick, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = ComposerHelpers.updateChangedFlags(1);
                NotificationsKt.showShareProfileDialog((BackendClient) this.sessionManager, this.websocketService, this.enabled, this.onClick, (NullaryFunction) this.onCommunityClick, (NullaryFunction) this.onLinkClick, composer2, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
