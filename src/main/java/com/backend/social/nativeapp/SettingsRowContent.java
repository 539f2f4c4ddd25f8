/*
 * Compose content lambda that forwards six captured values and the composer to
 * AuthComponentsKt.PasswordField.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.auth.AuthComponentsKt;

public final class SettingsRowContent implements Function2 {
    public final String userId;
    public final String userName;
    public final Function1 content;
    public final String label;
    public final int iconRes;
    public final Function0 onClick;
    /**
     * Kept so invoke can derive the changed value from flags | 1; for example, flags 6 gives 7 and
     * flags 1 stays 1.
     */
    public final int flags;

    public SettingsRowContent(String userId, String userName, Function1 content, String label, int iconRes, Function0 onClick, int flags) {
        this.userId = userId;
        this.userName = userName;
        this.content = content;
        this.label = label;
        this.iconRes = iconRes;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changed = T.d_2.X(this.flags | 1);
        int iconRes = this.iconRes;
        Function0 click = this.onClick;
        AuthComponentsKt.PasswordField(this.userId, this.userName, this.content, this.label, iconRes, click, composer, changed);
        return Unit.INSTANCE;
    }
}
