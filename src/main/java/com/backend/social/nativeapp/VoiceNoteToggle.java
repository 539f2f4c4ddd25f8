package com.backend.social.nativeapp;

/**
 * Replays one VoiceMessageUi.recordingBar call. The modifier is always the fixed f0.n_2.a, so
 * callers cannot supply their own.
 */
public final class VoiceNoteToggle implements c4.e_2 {
    public final VoiceRecorder recordState;
    public final boolean showMicTooltip;
    public final c4.e_2 participant;
    public final c4.a_2 onClick;
    public final c4.c_2 trigger;
    public final int flags;

    public VoiceNoteToggle(VoiceRecorder recordState, boolean showMicTooltip, c4.e_2 participant, c4.a_2 onClick, c4.c_2 trigger, int flags) {
        this.recordState = recordState;
        this.showMicTooltip = showMicTooltip;
        this.participant = participant;
        this.onClick = onClick;
        this.trigger = trigger;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T.m_2 $composer = (T.m_2) obj;
        ((Number) obj2).intValue();
        // The low bit of flags is forced on, so 0 becomes 1. obj2 is unboxed only, so it must be a
        // non-null Number.
        int updateChangedFlags = T.d_2.X(flags | 1);
        f0.n_2 modifier = f0.n_2.a;
        VoiceMessageUi.recordingBar(recordState, showMicTooltip, participant, onClick, trigger, modifier, $composer, updateChangedFlags);
        return Q3.o_2.a;
    }
}
