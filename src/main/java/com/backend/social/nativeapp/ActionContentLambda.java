package com.backend.social.nativeapp;

/**
 * Mode 0 renders GifReactionUi.GifPicker and any other mode ReactionDetailsSheet. Both receive
 * onRefresh, then onNavigate. The third constructor argument is discarded.
 */
public final class ActionContentLambda implements c4.e_2 {
    public final int mode;
    public final c4.a_2 onRefresh;
    public final c4.c_2 onNavigate;

    public ActionContentLambda(c4.a_2 onRefresh, c4.c_2 onOpenProfile, int unused, int mode) {
        this.mode = mode;
        this.onRefresh = onRefresh;
        this.onNavigate = onOpenProfile;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        T.m_2 composer = (T.m_2) obj;
        ((Integer) obj2).getClass();
        switch (mode) {
            case 0: {
                int changed = T.d_2.X(1);
                GifReactionUi.GifPicker(this.onRefresh, this.onNavigate, composer, changed);
                return Q3.o_2.a;
            }
            default: {
                int changed = T.d_2.X(1);
                GifReactionUi.ReactionDetailsSheet(this.onRefresh, this.onNavigate, composer, changed);
                return Q3.o_2.a;
            }
        }
    }
}
