/*
 * Composable callback that calls VoiceMessageUi.playVoiceMessage with its captured client, title,
 * file, durationMs, result callback and Modifier. flags goes in through T.d_2.X(flags | 1), and
 * changed is passed unaltered.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.io.File;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class VoiceNoteRecorder implements Function2 {
    public final BackendClient group;
    public final String title;
    public final File file;
    public final int durationMs;
    public final Function1 onResult;
    public final Modifier config;
    public final int flags;
    public final int changed;

    public VoiceNoteRecorder(BackendClient group, String title, File file, int durationMs, Function1 onResult, Modifier config, int flags, int changed) {
        this.group = group;
        this.title = title;
        this.file = file;
        this.durationMs = durationMs;
        this.onResult = onResult;
        this.config = config;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        ((Number) obj2).intValue();
        // obj2 must be a Number, or the cast above throws, but its value is discarded.
        int updateChangedFlags = T.d_2.X(flags | 1);
        Modifier config = this.config;
        int changed = this.changed;
        // The same captured values go to every call, and only the Composer differs.
        VoiceMessageUi.playVoiceMessage(group, title, file, durationMs, onResult, config, $composer, updateChangedFlags, changed);
        return Unit.INSTANCE;
    }
}
