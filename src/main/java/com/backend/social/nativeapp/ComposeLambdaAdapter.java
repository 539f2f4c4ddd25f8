/*
 * Wraps one of three composables in a two-argument Compose callback; kind picks which one, and the
 * shared arg and callback fields hold a different type for each kind, cast back on use.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.Composer;
import app.auth.ChatComponentsKt;
import app.chat.SettingsScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ComposeLambdaAdapter implements Function2 {
    /**
     * arg is a ConversationFilter for kind 0 and a String otherwise; callback is a Function1, a
     * Function0 or an ImageVector for kind 0, kind 1 and other kinds, so a mismatch fails with
     * ClassCastException only when invoke runs.
     */
    public final Object arg, callback;
    public final int flags;
    public final String key;
    public final int kind;

    /**
     * This constructor always yields kind 0, the search filter row.
     */
    public ComposeLambdaAdapter(ConversationFilter arg, String key, Function1 callback, int flags) {
        this.kind = 0;
        this.arg = arg;
        this.key = key;
        this.callback = callback;
        this.flags = flags;
    }

    public ComposeLambdaAdapter(String key, String arg, Object callback, int flags, int kind) {
        this.kind = kind;
        this.arg = arg;
        this.key = key;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            // Each branch casts the second argument to Integer first, so null or a non-Integer
            // fails before anything is composed; the flags are sent with the lowest bit set.
            case 0:
                ((Integer) obj2).getClass();
                ChatSearchUi.SearchFilterRow(
                        (ConversationFilter) this.arg,
                        this.key,
                        (Function1) this.callback,
                        (Composer) obj,
                        T.d_2.X(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).getClass();
                ChatComponentsKt.ReplyCancelBar(
                        this.key,
                        (String) this.arg,
                        (Function0) this.callback,
                        (Composer) obj,
                        T.d_2.X(this.flags | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                SettingsScreens.infoRow(
                        this.key,
                        (String) this.arg,
                        (ImageVector) this.callback,
                        (Composer) obj,
                        T.d_2.X(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
