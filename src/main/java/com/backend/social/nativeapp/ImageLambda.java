/*
 * A composable callback that repeats one of two D2.W6 calls with the arguments captured at
 * construction. Mode 0 casts the payload to a byte array for D2.W6.a, and any other mode casts it
 * to a String for D2.W6.b. Both branches pass the same Modifier, enabled flag and default flags,
 * along with the Composer taken from the first argument.
 */
package com.backend.social.nativeapp;

import java.io.Serializable;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ImageLambda implements Function2 {
    public final int mode;
    public final Serializable payload;
    public final Modifier style;
    public final boolean enabled;
    public final int flags;
    public final int defaultFlags;

    /**
     * The payload's runtime type must match mode, because the casts in invoke throw
     * ClassCastException otherwise; a null payload passes either cast.
     */
    public ImageLambda(Serializable payload, Modifier style, boolean enabled, int flags, int defaultFlags, int mode) {
        this.mode = mode;
        this.payload = payload;
        this.style = style;
        this.enabled = enabled;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The stored flags get their lowest bit set before T.d_2.X, the same as in the
                // other branch; for example, flags of 4 become 5.
                int changed = T.d_2.X(this.flags | 1);
                int defaultFlags = this.defaultFlags;
                D2.W6.a((byte[]) this.payload, this.style, this.enabled, composer, changed, defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = T.d_2.X(this.flags | 1);
                int defaultFlags = this.defaultFlags;
                String text = (String) this.payload;
                Modifier style = this.style;
                boolean enabled = this.enabled;
                D2.W6.b(text, style, enabled, composer, changed, defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
