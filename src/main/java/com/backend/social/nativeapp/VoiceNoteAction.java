/*
 * Composable callback that calls SettingsComposablesKt.UserAvatar with its captured title,
 * subtitle, weight, enabled flag, client and onDone callback. flags goes in through T.d_2.X(flags
 * | 1), and changed is passed unaltered.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.auth.SettingsComposablesKt;
import androidx.compose.runtime.Composer;

public final class VoiceNoteAction implements Function2 {
    public final String title;
    public final String subtitle;
    public final float weight;
    public final boolean enabled;
    public final BackendClient status;
    public final Function0 onDone;
    public final int flags;
    public final int changed;

    public VoiceNoteAction(String title, String subtitle, float weight, boolean enabled, BackendClient status, Function0 onDone, int flags, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.weight = weight;
        this.enabled = enabled;
        this.status = status;
        this.onDone = onDone;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer2 = (Composer) obj;
        ((Number) obj2).intValue();
        // obj2 must be a Number, or the cast above throws, but its value is not used; only the
        // Composer comes from the call.
        int updateChangedFlags = T.d_2.X(flags | 1);
        Function0 onDone = this.onDone;
        int changed = this.changed;
        // Nothing is cached between calls, and each call passes the same captured values.
        SettingsComposablesKt.UserAvatar(title, subtitle, weight, enabled, status, onDone, composer2, updateChangedFlags, changed);
        return Unit.INSTANCE;
    }
}
