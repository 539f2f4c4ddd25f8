/*
 * Compose content lambda that renders one of two GifReactionUi composables, passing it the stored
 * onRefresh and onNavigate callbacks and the composer. Which one it renders is fixed by mode at
 * construction.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class ActionContentLambda implements Function2 {
    public final int mode;
    public final Function0 onRefresh;
    public final Function1 onNavigate;

    public ActionContentLambda(Function0 onRefresh, Function1 onOpenProfile, int unused, int mode) {
        this.mode = mode;
        this.onRefresh = onRefresh;
        this.onNavigate = onOpenProfile;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Mode 0 selects GifPicker, and every other value (not just 1) falls through to
        // ReactionDetailsSheet; both get a changed value derived from the literal 1.
        switch (mode) {
            case 0: {
                int changed = T.d_2.X(1);
                GifReactionUi.GifPicker(this.onRefresh, this.onNavigate, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = T.d_2.X(1);
                GifReactionUi.ReactionDetailsSheet(this.onRefresh, this.onNavigate, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
