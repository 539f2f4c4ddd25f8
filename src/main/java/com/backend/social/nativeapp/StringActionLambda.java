/*
 * A composable callback that draws one of two composables for the captured BackendClient and text.
 * Modes 0 and 1 call LastFmSectionKt.NowPlaying, and mode 2, mode 3 and any other value call
 * LinkPreview.showLinkPreview. Every branch passes 1 through T.d_2.X as the changed bits, so
 * nothing the caller sends affects them.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringActionLambda implements Function2 {
    public final int mode;
    public final BackendClient owner;
    public final String text;

    public StringActionLambda(BackendClient owner, String text, int flags, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        // The Composer must come as the first argument, or the cast throws ClassCastException. The
        // second argument is only cast and null-checked.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (mode) {
            case 0: {
                int changed = T.d_2.X(1);
                LastFmSectionKt.NowPlaying(this.owner, this.text, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = T.d_2.X(1);
                LastFmSectionKt.NowPlaying(this.owner, this.text, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                int changed = T.d_2.X(1);
                LinkPreview.showLinkPreview(this.owner, this.text, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                int changed = T.d_2.X(1);
                LinkPreview.showLinkPreview(this.owner, this.text, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = T.d_2.X(1);
                LinkPreview.showLinkPreview(this.owner, this.text, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
