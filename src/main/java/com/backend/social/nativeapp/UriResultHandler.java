/*
 * Receives a picked Uri and forwards it, with the stored scope, state, context and three result
 * callbacks, to SettingsScreens.uploadMedia.
 */
package com.backend.social.nativeapp;

import kotlinx.coroutines.CoroutineScope;
import android.content.Context;
import android.net.Uri;
import androidx.compose.runtime.MutableState;
import app.chat.SettingsScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UriResultHandler implements Function1 {
    public final int kind;
    public final CoroutineScope picker;
    public final MutableState state;
    public final Context context;
    public final Function1 onSuccess;
    public final Function1 onCancel;
    public final Function1 onFailure;

    public UriResultHandler(CoroutineScope picker,
                            MutableState state,
                            Context context,
                            Function1 onSuccess,
                            Function1 onCancel,
                            Function1 onFailure,
                            int kind) {
        this.kind = kind;
        this.picker     = picker;
        this.state      = state;
        this.context    = context;
        this.onSuccess  = onSuccess;
        this.onCancel   = onCancel;
        this.onFailure  = onFailure;
    }

    @Override
    public final Object invoke(Object obj) {
        // kind only sets uploadMedia's final boolean: 0 passes false, and any other value, such as
        // 1 or 5, passes true.
        switch (this.kind) {
            case 0:
                // The argument is cast to Uri, so a null result is passed on as null while any
                // other type throws ClassCastException.
                SettingsScreens.uploadMedia(picker, state, context, onSuccess, onCancel, onFailure, (Uri) obj, false);
                return Unit.INSTANCE;
            default:
                SettingsScreens.uploadMedia(picker, state, context, onSuccess, onCancel, onFailure, (Uri) obj, true);
                return Unit.INSTANCE;
        }
    }
}
