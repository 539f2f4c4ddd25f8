/*
 * Toggles push notifications, choosing one of three paths from the current value of
 * notificationsEnabled. When it is enabled, DisablePushCoroutine is launched in the captured
 * scope. When it is not enabled, and the device is on API 33 or later without POST_NOTIFICATIONS
 * granted, the permission is requested through the launcher. Otherwise requestPushToken runs with
 * the FirebaseApp and the remaining captured values.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;
import android.os.Build;
import app.auth.SettingsComposablesKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;

public final class NotificationPermissionLambda implements Function0 {
    public final CoroutineScope scope;
    public final Context context;
    public final ActivityResultLauncher permissionLauncher;
    public final MutableState notificationsEnabled;
    public final Function1 onLogout;
    public final String str;
    public final MutableState currentUser;
    public final BackendClient backendClient;
    public final String str2;
    public final String str3;
    /**
     * Typed as FirebaseApp and only forwarded to requestPushToken.
     */
    public final com.google.firebase.FirebaseApp preferenceStore;
    public final String str4;
    public final String str5;

    public NotificationPermissionLambda(CoroutineScope scope, Context context, ActivityResultLauncher permissionLauncher, MutableState notificationsEnabled, Function1 onLogout, String str, MutableState currentUser, BackendClient backendClient, String str2, String str3, com.google.firebase.FirebaseApp preferenceStore, String str4, String str5) {
        this.scope = scope;
        this.context = context;
        this.permissionLauncher = permissionLauncher;
        this.notificationsEnabled = notificationsEnabled;
        this.onLogout = onLogout;
        this.str = str;
        this.currentUser = currentUser;
        this.backendClient = backendClient;
        this.str2 = str2;
        this.str3 = str3;
        this.preferenceStore = preferenceStore;
        this.str4 = str4;
        this.str5 = str5;
    }

    @Override
    public final Object invoke() {
        MutableState notificationsEnabled = this.notificationsEnabled;
        // Unboxing throws NullPointerException if the state holds null, so the state must already
        // hold a Boolean.
        boolean enabled = (Boolean) notificationsEnabled.getValue();
        CoroutineScope scope = this.scope;
        MutableState currentUser = this.currentUser;
        BackendClient backendClient = this.backendClient;
        Function1 onLogout = this.onLogout;
        String str = this.str;
        String str3 = this.str3;
        if (enabled) {
            // Already enabled: DisablePushCoroutine is launched in scope, and this
            // call does nothing else.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DisablePushCoroutine(currentUser, notificationsEnabled, null, onLogout, backendClient, str, str2, str3));
        } else if (Build.VERSION.SDK_INT >= 33 && context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0) {
            // launch returns before the user answers. What follows is handled by the result
            // callback registered with the launcher.
            permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
        } else {
            String str4 = this.str4;
            String str5 = this.str5;
            // notificationsEnabled goes to both the disable coroutine and requestPushToken. str4
            // and str5 reach only this branch, and str2 reaches only the disable branch.
            SettingsComposablesKt.requestPushToken(preferenceStore, onLogout, str4, str, currentUser, str3, scope, backendClient, str5, notificationsEnabled);
        }
        return Unit.INSTANCE;
    }
}
