package com.backend.social.nativeapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Kind 0 opens a web page, and other kinds open an email draft. If starting the activity throws, a
 * fallback is handed to l4.z_2.p instead.
 */
public final class ContactIntentLambda implements c4.a_2 {
    public final int kind;
    public final Context context;
    public final q4.c_2 scope;
    public final P.M2_2 viewModel;
    public final String userId;

    public ContactIntentLambda(q.i ignored, Context context, q4.c_2 scope, P.M2_2 viewModel, String userId, int i) {
        this.kind = i;
        this.context = context;
        this.scope = scope;
        this.viewModel = viewModel;
        this.userId = userId;
    }

    @Override
    public final Object invoke() {
        q4.c_2 scope = this.scope;
        String userId = this.userId;
        P.M2_2 viewModel = this.viewModel;
        Q3.o_2 unit = Q3.o_2.a;
        Context context = this.context;
        switch (this.kind) {
            case 0: {
                Object m;
                // Any Throwable is caught, for example ActivityNotFoundException when no app
                // handles the intent. It is kept in m rather than propagated.
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse(k4.j_2.K("https://portal.example", '/') + "/info")));
                    m = unit;
                } catch (Throwable th) {
                    m = D2.P5.a(th);
                }
                // Opening the page failed: report it from a coroutine instead
                if (Q3.k_2.a(m) != null) {
                    l4.z_2.p(scope, null, new NativeSuspendRequestLambda(viewModel, userId, null), 3);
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
                    m2 = D2.P5.a(th2);
                }
                // Follows the same pattern as kind 0, with ProfileRefreshCoroutine as the
                // fallback. A successful start hands nothing to l4.z_2.p.
                if (Q3.k_2.a(m2) != null) {
                    l4.z_2.p(scope, null, new ProfileRefreshCoroutine(viewModel, userId, null), 3);
                }
                return unit;
            }
        }
    }
}
