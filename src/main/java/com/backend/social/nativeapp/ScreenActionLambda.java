/*
 * Composable dispatcher over the captured BackendClient. Kind 0 shows ObserveSessions, kinds 1 and
 * 2 show SessionScreens.showSessions, and kind 3 and every other kind show
 * LastFmSectionKt.LastFmLinkSection. Each branch casts the first argument to the Composer and
 * requires the second to be a non-null Integer.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.auth.SessionScreens;

public final class ScreenActionLambda implements Function2 {
    public final int kind;
    public final BackendClient viewModel;

    /**
     * The middle int is not stored; kind comes from the third argument.
     */
    public ScreenActionLambda(BackendClient backendClient, int i, int i2) {
        this.kind = i2;
        this.viewModel = backendClient;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0: {
                int i = T.d_2.X(1);
                AuthStatusScreensKt.ObserveSessions(this.viewModel, composer, i);
                return Unit.INSTANCE;
            }
            // Kinds 1 and 2 make the same call, and so do kind 3 and the default. Any kind above 3
            // or below 0 therefore behaves like kind 3.
            case 1: {
                int i = T.d_2.X(1);
                SessionScreens.showSessions(this.viewModel, composer, i);
                return Unit.INSTANCE;
            }
            case 2: {
                int i = T.d_2.X(1);
                SessionScreens.showSessions(this.viewModel, composer, i);
                return Unit.INSTANCE;
            }
            case 3: {
                int i = T.d_2.X(1);
                LastFmSectionKt.LastFmLinkSection(this.viewModel, composer, i);
                return Unit.INSTANCE;
            }
            default: {
                int i = T.d_2.X(1);
                LastFmSectionKt.LastFmLinkSection(this.viewModel, composer, i);
                return Unit.INSTANCE;
            }
        }
    }
}
