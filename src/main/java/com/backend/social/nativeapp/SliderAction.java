/*
 * Composable callback that draws particles in mode 0 and sparks in any other mode. It passes the
 * captured strength and flags along with T.d_2.X(1), and the Integer's value is never used.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SliderAction implements Function2 {
    public final int switching;
    public final float strength;
    public final int flags;

    /**
     * The third int is not stored, and switching is the last parameter.
     */
    public SliderAction(float strength, int flags, int unused, int switching) {
        this.switching = switching;
        this.strength = strength;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int switching = this.switching;
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        switch (switching) {
            case 0:
                // flags is passed as its own argument and is not merged into the T.d_2.X input.
                int particleFlags = T.d_2.X(1);
                BubbleGameScreens.showParticles(strength, flags, composer, particleFlags);
                break;
            default:
                int sparkFlags = T.d_2.X(1);
                BubbleGameScreens.showSparks(strength, flags, composer, sparkFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
