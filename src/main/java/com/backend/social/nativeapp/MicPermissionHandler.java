/*
 * Handles a Boolean permission result for the voice recorder. Mode 0 passes it, the outcome
 * callback and the VoiceRecorder to handleRecordPermission and returns that result. Other modes
 * start recording when permission is granted, send a message string to outcome when it is denied
 * or startRecording throws, and then return Unit. outcome is never called after a successful
 * start.
 */
package com.backend.social.nativeapp;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MicPermissionHandler implements Function1 {
    /**
     * 0 delegates; any other value takes the inline branch.
     */
    public final int switching;
    public final Function1 outcome;
    public final VoiceRecorder audioPlayer;

    public MicPermissionHandler(Function1 outcome, VoiceRecorder audioPlayer, int switching) {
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
                    boolean value = ((Boolean) p1).booleanValue();
                    return NativeGroupChatUiKt.handleRecordPermission(outcome, voiceRecorder, value);
                }
            default:
                {
                    VoiceRecorder voiceRecorder = audioPlayer;
                    boolean granted = ((Boolean) p1).booleanValue();
                    Unit value = Unit.INSTANCE;
                    Object obj = value;
                    Function1 completion = outcome;
                    if (granted) {
                        // Any Throwable from startRecording is caught, Errors included. It is
                        // wrapped by ResultKt.createFailure and then read back from Result.Failure.
                        try {
                            voiceRecorder.startRecording();
                            obj = value;
                        } catch (Throwable error) {
                            obj = ResultKt.createFailure(error);
                        }
                        // obj holds either Unit or createFailure's result, so failure is non-null
                        // exactly when startRecording threw.
                        Throwable failure = obj instanceof Result.Failure ? ((Result.Failure) obj).exception : null;
                        if (failure != null) {
                            String localMessage = failure.getMessage();
                            // A throwable without a message is reported with the fixed fallback
                            // text instead of null.
                            completion.invoke(localMessage == null ? "Impossible de démarrer le micro" : localMessage);
                        }
                    } else {
                        // A denial reports a fixed prompt and does not touch the recorder.
                        completion.invoke("Autorise l’accès au micro pour enregistrer un vocal.");
                    }
                    return value;
                }
        }
    }
}
