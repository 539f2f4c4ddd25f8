/*
 * Holds the arguments for one of three composable calls and makes that call when invoked with a
 * Composer and an Integer. The constructor that was used fixes variant, which selects the call:
 * EphemeralUi.metaCard for 0, InviteComponents.InviteDialog for 1, and ChatScreensKt.labeledButton
 * for 2. All fields are final, so every invocation repeats the same call.
 */
package com.backend.social.nativeapp;

import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import app.auth.ChatScreensKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionLambda3 implements Function2 {
    public final int variant;
    public final Object subject;
    public final Function0 onAction;
    public final Object extra;
    public final boolean enabled;
    /**
     * The two int fields swap roles by variant. Variant 0 passes leadingInt as an argument and
     * derives the flags from trailingInt. Variants 1 and 2 derive the flags from leadingInt and
     * pass trailingInt as the last argument.
     */
    public final int leadingInt;
    public final int trailingInt;

    public ActionLambda3(String text, int leadingInt, boolean enabled, Function0 onAction, Function1 extra, int trailingInt) {
        this.variant = 0;
        this.subject = text;
        this.leadingInt = leadingInt;
        this.enabled = enabled;
        this.onAction = onAction;
        this.extra = extra;
        this.trailingInt = trailingInt;
    }

    public ActionLambda3(ImageVector extra, String text, Function0 onAction, boolean enabled, int leadingInt, int trailingInt) {
        this.variant = 2;
        this.extra = extra;
        this.subject = text;
        this.onAction = onAction;
        this.enabled = enabled;
        this.leadingInt = leadingInt;
        this.trailingInt = trailingInt;
    }

    public ActionLambda3(BackendClient backendClient, Function0 onAction, Function1 extra, boolean enabled, int leadingInt, int trailingInt) {
        this.variant = 1;
        this.subject = backendClient;
        this.onAction = onAction;
        this.extra = extra;
        this.enabled = enabled;
        this.leadingInt = leadingInt;
        this.trailingInt = trailingInt;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch casts the second argument to Integer but never uses its value. A
        // non-Integer argument throws ClassCastException, and null throws NullPointerException.
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // The stored int gets its lowest bit set before it goes to
                    // T.d_2.updateChangedFlags. For example, trailingInt 4 becomes 5, and 5 stays
                    // 5.
                    int changed = T.d_2.updateChangedFlags(this.trailingInt | 1);
                    EphemeralUi.metaCard((String) this.subject, this.leadingInt, this.enabled, onAction, (Function1) this.extra, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int changed = T.d_2.updateChangedFlags(this.leadingInt | 1);
                    BackendClient backendClient = (BackendClient) this.subject;
                    boolean enabled = this.enabled;
                    int defaults = this.trailingInt;
                    InviteComponents.InviteDialog(backendClient, onAction, (Function1) this.extra, enabled, composer, changed, defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int changed = T.d_2.updateChangedFlags(this.leadingInt | 1);
                    ImageVector icon = (ImageVector) this.extra;
                    String text = (String) this.subject;
                    boolean enabled = this.enabled;
                    int defaults = this.trailingInt;
                    // extra is cast to ImageVector here and to Function1 in the other branches.
                    // This matches because each constructor sets extra and variant together.
                    ChatScreensKt.labeledButton(icon, text, onAction, enabled, composer, changed, defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
