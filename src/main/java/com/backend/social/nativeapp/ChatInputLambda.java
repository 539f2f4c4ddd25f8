/*
 * Redraws ChatComponentsKt.MenuItem with the label, id, click callback and icon captured at
 * construction, using the Composer it is given. The Integer second argument only has to be
 * non-null.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.auth.ChatComponentsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChatInputLambda implements Function2 {
    public final String str;
    public final long id;
    public final Function0 onClick;
    /**
     * Holds an ImageVector, which is passed as MenuItem's fourth argument.
     */
    public final ImageVector modifier;
    public final int changed;

    public ChatInputLambda(String str, long id, Function0 onClick, ImageVector modifier, int changed) {
        this.str = str;
        this.id = id;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // ORing with 1 forces the lowest bit on before the value goes to X. For example, a changed
        // of 6 becomes 7, and 7 stays 7.
        int i = T.d_2.X(this.changed | 1);
        ChatComponentsKt.MenuItem(this.str, this.id, this.onClick, this.modifier, composer, i);
        return Unit.INSTANCE;
    }
}
