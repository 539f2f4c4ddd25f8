/*
 * Renders one of four composables in a two-argument Compose callback, handing each one the stored
 * callback.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.Composer;
import app.auth.RandomChatKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DispatchAction implements Function2 {
    public final int action;
    public final Function0 callback;

    public DispatchAction(int kind, int action, Function0 callback) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        // The Composer comes first and a boxed Integer second; unboxing the Integer throws on null
        // before any content runs.
        int action = this.action;
        Composer composer = (Composer) o1;
        ((Integer) o2).intValue();
        // 0 shows LinkPreview, 1 the game dialog, 2 InviteSection, and any other value the random
        // chat button; case 1 and the default pass 7 as the last argument where the others pass 1.
        switch (action) {
            case 0:
                ChatSearchUi.LinkPreview(this.callback, composer, T.d_2.X(1));
                return Unit.INSTANCE;
            case 1:
                BubbleGameScreens.showGameDialog(this.callback, composer, T.d_2.X(7));
                return Unit.INSTANCE;
            case 2:
                InviteComponents.InviteSection(this.callback, composer, T.d_2.X(1));
                return Unit.INSTANCE;
            default:
                RandomChatKt.RandomChatButton(this.callback, composer, T.d_2.X(7));
                return Unit.INSTANCE;
        }
    }
}
