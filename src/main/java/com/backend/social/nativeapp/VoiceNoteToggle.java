/*
 * Composable callback that calls VoiceMessageUi.recordingBar with its captured VoiceRecorder,
 * tooltip flag, participant, onClick and trigger. It passes flags through T.d_2.X(flags | 1) and
 * ignores the Integer's value.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VoiceNoteToggle implements Function2 {
    public final VoiceRecorder recordState;
    public final boolean showMicTooltip;
    public final Function2 participant;
    public final Function0 onClick;
    public final Function1 trigger;
    public final int flags;

    public VoiceNoteToggle(VoiceRecorder recordState, boolean showMicTooltip, Function2 participant, Function0 onClick, Function1 trigger, int flags) {
        this.recordState = recordState;
        this.showMicTooltip = showMicTooltip;
        this.participant = participant;
        this.onClick = onClick;
        this.trigger = trigger;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        ((Number) obj2).intValue();
        // A non-Number obj2 makes the cast above throw ClassCastException before anything is
        // drawn.
        int updateChangedFlags = T.d_2.X(flags | 1);
        // The Modifier is always f0.n_2.a, not one the caller supplies.
        androidx.compose.ui.Modifier modifier = f0.n_2.a;
        VoiceMessageUi.recordingBar(recordState, showMicTooltip, participant, onClick, trigger, modifier, $composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
