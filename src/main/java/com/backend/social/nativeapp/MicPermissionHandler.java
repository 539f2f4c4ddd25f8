package com.backend.social.nativeapp;

/**
 * switching 0 hands the permission result to handleRecordPermission. Any other value handles the
 * result inline and reports problems as text through outcome.
 */
public final class MicPermissionHandler implements c4.c_2 {
    public final int switching;
    public final c4.c_2 outcome;
    public final VoiceRecorder audioPlayer;

    public MicPermissionHandler(c4.c_2 outcome, VoiceRecorder audioPlayer, int switching) {
        this.switching = switching;
        this.outcome = outcome;
        this.audioPlayer = audioPlayer;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (switching) {
            case 0:
                {
                    VoiceRecorder voiceRecorder = audioPlayer;
                    // p1 must be a non-null Boolean, or unboxing throws.
                    boolean value = ((Boolean) p1).booleanValue();
                    return NativeGroupChatUiKt.handleRecordPermission(outcome, voiceRecorder, value);
                }
            default:
                {
                    VoiceRecorder voiceRecorder = audioPlayer;
                    boolean granted = ((Boolean) p1).booleanValue();
                    Q3.o_2 value = Q3.o_2.a;
                    Object obj = value;
                    c4.c_2 completion = outcome;
                    if (granted) {
                        // Any Throwable from startRecording is caught, Errors included. It is
                        // wrapped by D2.P5.a and then read back through Q3.k_2.a.
                        try {
                            voiceRecorder.startRecording();
                            obj = value;
                        } catch (Throwable error) {
                            obj = D2.P5.a(error);
                        }
                        Throwable failure = Q3.k_2.a(obj);
                        if (failure != null) {
                            String localMessage = failure.getMessage();
                            // When the failure has a null message, the fixed text is sent instead.
                            // completion is called at most once per invoke.
                            completion.invoke(localMessage == null ? "Impossible de démarrer le micro" : localMessage);
                        }
                    } else {
                        // A denied permission never touches the recorder.
                        completion.invoke("Autorise l’accès au micro pour enregistrer un vocal.");
                    }
                    return value;
                }
        }
    }
}
