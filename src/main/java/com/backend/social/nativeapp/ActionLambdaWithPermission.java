/*
 * Adapts composable content into a two-argument Compose function. The first argument is cast to
 * the Composer, and the second must be an Integer. Kind 0 passes the content to
 * AuthStatusScreensKt.AppThemeContent, and every other kind passes it to
 * SettingsScreens.drawDivider.
 */
package com.backend.social.nativeapp;

import app.chat.SettingsScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionLambdaWithPermission implements Function2 {
    public final int kind;
    public final b0.a_2 content;

    /**
     * The middle int parameter is not stored. Kind comes from the third parameter.
     */
    public ActionLambdaWithPermission(b0.a_2 content, int i, int i2) {
        this.kind = i2;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0: {
                // Both branches pass the constant 7 to X, not a stored value.
                int i = T.d_2.X(7);
                AuthStatusScreensKt.AppThemeContent(content, composer, i);
                return Unit.INSTANCE;
            }
            default: {
                int i = T.d_2.X(7);
                SettingsScreens.drawDivider(content, composer, i);
                return Unit.INSTANCE;
            }
        }
    }
}
