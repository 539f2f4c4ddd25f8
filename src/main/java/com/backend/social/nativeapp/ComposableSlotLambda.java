/*
 * Composable slot whose second argument carries Compose change flags. Kind 0 shows
 * AuthStatusScreensKt.ObserveSessions for the captured BackendClient. Other kinds build a new
 * kind-0 instance, pass it through b0.f_2.b, and hand the result to AppThemeContent as its
 * content, so kind-0 output appears inside that call.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSlotLambda implements Function2 {
    public final int kind;
    public final BackendClient viewModel;

    public ComposableSlotLambda(BackendClient backendClient, int i) {
        this.kind = i;
        this.viewModel = backendClient;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // Only the low two bits of the flags are tested. For example, 6 & 3 = 2 lets a
                // skipping composer skip, while 7 & 3 = 3 always runs ObserveSessions.
                Composer composerImpl;
                // Skip recomposition when nothing changed and the composer allows it
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    AuthStatusScreensKt.ObserveSessions(this.viewModel, composer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                Composer composerImpl2;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl2 = composer2).getSkipping()) {
                    composerImpl2.skipToGroupEnd();
                } else {
                    // The key -1040579833, a kind-0 instance and the composer go to b0.f_2.b. The
                    // result is cast to Function2 and passed to AppThemeContent with 6 as the last
                    // argument.
                    AuthStatusScreensKt.AppThemeContent((Function2) b0.f_2.b(-1040579833, new ComposableSlotLambda(this.viewModel, 0), composer2), composer2, 6);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
