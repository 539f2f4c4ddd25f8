/*
 * Adapts a two-argument Compose callback into a call to SettingsScreens.showStatus for the held
 * ActionFeedback, returning Unit.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.Composer;
import app.chat.SettingsScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionDispatcher3 implements Function2 {
    public final int index;
    public final ActionFeedback host;

    public ActionDispatcher3(ActionFeedback host, int ignoredOne, int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The first argument is the current Composer; the second must be a boxed Integer, since
        // the unboxing above throws on null or on another type.
        Composer composer = (Composer) obj;

        switch (this.index) {
            case 0:
                SettingsScreens.showStatus(this.host, composer, T.d_2.X(1));
                return Unit.INSTANCE;
            default:
                SettingsScreens.showStatus(this.host, composer, T.d_2.X(1));
                return Unit.INSTANCE;
        }
    }
}
