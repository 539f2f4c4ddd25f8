/*
 * Composable lambda that passes its stored label, count, selected flag, modifier and click action
 * to NotificationsKt.showLabelWithBadge on each invocation.
 */
package com.backend.social.nativeapp;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MessageSendLambda implements Function2 {
    public final String label;
    public final int count;
    public final boolean selected;
    public final Modifier modifier;
    public final Function0 onClick;

    /**
     * The changed argument is not stored, and invoke always derives its flags from the constant 1.
     */
    public MessageSendLambda(String label, int count, boolean selected, Modifier modifier, Function0 onClick, int changed) {
        this.label = label;
        this.count = count;
        this.selected = selected;
        this.modifier = modifier;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changedFlags = T.d_2.updateChangedFlags(1);
        NotificationsKt.showLabelWithBadge(this.label, this.count, this.selected, this.modifier, this.onClick, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
