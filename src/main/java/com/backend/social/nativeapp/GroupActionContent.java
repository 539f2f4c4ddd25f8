/*
 * Compose content lambda with two shapes: mode 0 renders ChatComponentsKt.GroupMenu and mode 1
 * renders ChatComposablesKt.ChatScreen. Each constructor fixes mode and fills the same loosely
 * typed fields. invoke casts group, account and title back to whatever that constructor stored, so
 * mode and field contents must stay paired.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.Composer;
import app.auth.ChatComponentsKt;
import app.auth.ChatComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GroupActionContent implements Function2 {
    /**
     * Holds a NativeGroup in mode 0 and a BackendClient in mode 1.
     */
    public final Object group;
    /**
     * Holds a Function0 in mode 0 and a NativeAccount in mode 1; title is likewise a Function0 or
     * a String.
     */
    public final Object account;
    public final Object title;
    public final boolean isEnabled;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final Function0 onShare;
    public final int mode;

    /**
     * In this mode account and title hold Function0 callbacks despite their names, and group holds a
     * NativeGroup. The flags argument is discarded.
     */
    public GroupActionContent(NativeGroup group, boolean isEnabled, Function0 onShare, Function1 onClick, Function0 account, Function1 onLongClick, Function0 title, int flags) {
        this.mode = 0;
        this.group = group;
        this.isEnabled = isEnabled;
        this.onShare = onShare;
        this.onClick = onClick;
        this.account = account;
        this.onLongClick = onLongClick;
        this.title = title;
    }

    /**
     * Takes its arguments in the same order ChatScreen receives them; flags is not stored.
     */
    public GroupActionContent(BackendClient client, NativeAccount nativeAccount, String title, Function0 onShare, Function1 onClick, Function1 onLongClick, boolean isEnabled, int flags) {
        this.mode = 1;
        this.group = client;
        this.account = nativeAccount;
        this.title = title;
        this.onShare = onShare;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.isEnabled = isEnabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both constructors set mode to 0 or 1, so default only ever sees mode 1.
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed = T.d_2.X(1);
                // GroupMenu gets group, isEnabled, onShare, onClick, account, onLongClick and
                // title, which is the order of the mode 0 constructor.
                ChatComponentsKt.GroupMenu((NativeGroup) this.group, this.isEnabled, this.onShare, this.onClick, (Function0) this.account, this.onLongClick, (Function0) this.title, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed = T.d_2.X(1);
                ChatComposablesKt.ChatScreen((BackendClient) this.group, (NativeAccount) this.account, (String) this.title, this.onShare, this.onClick, this.onLongClick, this.isEnabled, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
