/*
 * Zero-argument action that opens a website path through AuthComponentsKt.openWebsite: "/terms"
 * for variant 0 and "/privacy" for any other variant.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import android.content.Context;
import app.auth.AuthComponentsKt;
import kotlin.jvm.functions.Function0;

public final class OpenLinkAction implements Function0 {
    public final int variant;
    public final Context context;

    /**
     * The context is held for as long as this action is referenced.
     */
    public OpenLinkAction(Context context, int variant) {
        this.variant = variant;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                AuthComponentsKt.openWebsite(this.context, "/terms");
                return Unit.INSTANCE;
            default:
                AuthComponentsKt.openWebsite(this.context, "/privacy");
                return Unit.INSTANCE;
        }
    }
}
