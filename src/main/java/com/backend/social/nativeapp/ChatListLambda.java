/*
 * Composable lambda that shows statistics for one NativePublicProfile through
 * NotificationsKt.showProfileStats each time it is invoked with a Composer and an Integer.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class ChatListLambda implements Function2 {
    public final int variant;
    public final NativePublicProfile profile;

    /**
     * The changed argument is accepted but not stored.
     */
    public ChatListLambda(NativePublicProfile nativePublicProfile, int changed, int variant) {
        this.variant = variant;
        this.profile = nativePublicProfile;
    }

    @Override
    public final Object invoke(Object composer, Object bitMask) {
        int i = this.variant;
        Composer composer2 = (Composer) composer;
        ((Integer) bitMask).getClass();
        // Variant 0 and every other variant make the same call, so variant does not alter the
        // result.
        switch (i) {
            case 0:
                int changedFlags = T.d_2.updateChangedFlags(1);
                NotificationsKt.showProfileStats(this.profile, composer2, changedFlags);
                return Unit.INSTANCE;
        }
        int changedFlags2 = T.d_2.updateChangedFlags(1);
        NotificationsKt.showProfileStats(this.profile, composer2, changedFlags2);
        return Unit.INSTANCE;
    }
}
