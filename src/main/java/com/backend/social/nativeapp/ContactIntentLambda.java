/*
 * Starts an external activity from the captured Context. If startActivity throws, it launches a
 * coroutine in the captured scope instead, built from the snackbar host state and the user id.
 * Each attempt's outcome is held as either Unit or a Result.Failure from ResultKt.createFailure,
 * and only the failure case reaches BuildersKt.launch. Kind 0 targets a web page; any other kind
 * targets an email compose intent.
 */
package com.backend.social.nativeapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.material3.SnackbarHostState;

/**
 * Kind 0 opens a web page, and other kinds open an email draft. If starting the activity throws, a
 * fallback is handed to BuildersKt.launch instead.
 */
public final class ContactIntentLambda implements Function0 {
    public final int kind;
    public final Context context;
    public final CoroutineScope scope;
    public final SnackbarHostState viewModel;
    public final String userId;

    public ContactIntentLambda(androidx.compose.animation.AnimatedContentScope ignored, Context context, CoroutineScope scope, SnackbarHostState viewModel, String userId, int i) {
        this.kind = i;
        this.context = context;
        this.scope = scope;
        this.viewModel = viewModel;
        this.userId = userId;
    }

    @Override
    public final Object invoke() {
        CoroutineScope scope = this.scope;
        String userId = this.userId;
        SnackbarHostState viewModel = this.viewModel;
        Unit unit = Unit.INSTANCE;
        Context context = this.context;
        switch (this.kind) {
            case 0: {
                Object m;
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse(StringsKt.trimEnd("https://portal.example", '/') + "/info")));
                    m = unit;
                } catch (Throwable th) {
                    // Catching Throwable covers the case where no installed app handles the
                    // intent, as well as any other error thrown by startActivity.
                    m = ResultKt.createFailure(th);
                }
                // Opening the page failed: report it from a coroutine instead
                if (m instanceof Result.Failure) {
                    // EmptyCoroutineContext adds nothing to the scope's own context, and
                    // CoroutineStart.DEFAULT schedules the coroutine immediately.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NativeSuspendRequestLambda(viewModel, userId, null));
                }
                return unit;
            }
            default: {
                Object m2;
                try {
                    context.startActivity(new Intent("android.intent.action.SENDTO",
                            Uri.parse("mailto:support@mail.example?subject=Sample%20App")));
                    m2 = unit;
                } catch (Throwable th2) {
                    m2 = ResultKt.createFailure(th2);
                }
                // Follows the same pattern as kind 0, with ProfileRefreshCoroutine as the
                // fallback. A successful start hands nothing to BuildersKt.launch.
                if (m2 instanceof Result.Failure) {
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProfileRefreshCoroutine(viewModel, userId, null));
                }
                return unit;
            }
        }
    }
}
