/*
 * Handles two voice recording taps chosen by kind, sharing one VoiceRecorder and one MutableState.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickHandler implements Function0 {
    public final int kind;
    public final VoiceRecorder viewModel;
    public final MutableState state;

    public ClickHandler(VoiceRecorder viewModel, MutableState state, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 hands off to stopVoiceRecording and returns whatever it yields instead of
            // Unit.
            case 0:
                VoiceRecorder viewModel = this.viewModel;
                return NativeGroupChatUiKt.stopVoiceRecording(viewModel, this.state);
            default:
                // Every other kind discards: the state is set to null before the recorder's
                // clearRecording runs.
                this.state.setValue(null);
                this.viewModel.clearRecording();
                return Unit.INSTANCE;
        }
    }
}
