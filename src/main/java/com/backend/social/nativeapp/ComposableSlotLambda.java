package com.backend.social.nativeapp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0 draws ObserveSessions. Any other kind draws AppThemeContent around a kind-0 instance that
 * shares the same viewModel.
 */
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
                T.m_2 composer = (T.m_2) obj;
                T.q_2 composerImpl;
                // Skip recomposition when nothing changed and the composer allows it
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (T.q_2) composer).D()) {
                    composerImpl.R();
                } else {
                    AuthStatusScreensKt.ObserveSessions(this.viewModel, composer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                T.m_2 composer2 = (T.m_2) obj;
                T.q_2 composerImpl2;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl2 = (T.q_2) composer2).D()) {
                    composerImpl2.R();
                } else {
                    // Only a kind-0 instance is nested here, so the wrapping stops after one
                    // level.
                    AuthStatusScreensKt.AppThemeContent(b0.f_2.b(-1040579833, new ComposableSlotLambda(this.viewModel, 0), composer2), composer2, 6);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
