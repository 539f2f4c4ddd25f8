/*
 * Composable callback that takes a Composer and an Integer and draws one of three UIs, chosen by
 * the constructor that was used. Mode 0 shows an info card from two strings, mode 1 a reaction
 * summary from a Map and a Function0, and mode 2 a settings row from a BackendClient and a string.
 * caption and title are stored as Object and cast back per mode, and the Integer's value is never
 * used.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.Composer;
import app.auth.SettingsComposablesKt;
import app.auth.SettingsRowKt;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClickAction implements Function2 {
    /**
     * Set to 0, 1 or 2 by the constructor; any value other than 0 or 1 takes the default branch.
     */
    public final int switching;
    public final Object caption;
    public final Object title;
    public final int flags;

    public ClickAction(int flags, String caption, String title) {
        switching = 0;
        this.caption = caption;
        this.title = title;
        this.flags = flags;
    }

    /**
     * Mode 2 stores the client in title and the string parameter in caption, the reverse of their
     * names, and the default branch casts them back in that swapped order.
     */
    public ClickAction(BackendClient group, String title, int flags) {
        switching = 2;
        this.title = group;
        this.caption = title;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int switching = this.switching;
        Composer value = (Composer) obj;
        Integer integer = (Integer) obj2;
        Unit unit = Unit.INSTANCE;
        switch (switching) {
            case 0:
                integer.intValue();
                int infoFlags = T.d_2.X(flags | 1);
                SettingsComposablesKt.showInfoCard((String) caption, (String) title, value, infoFlags);
                break;
            case 1:
                integer.intValue();
                // Only mode 1 passes a plain 1 through T.d_2.X and hands flags on as a separate
                // last argument.
                int summaryFlags = T.d_2.X(1);
                int api = flags;
                GifReactionUi.ReactionSummary((Map) caption, (Function0) title, value, summaryFlags, api);
                break;
            default:
                ((Integer) obj2).intValue();
                int rowFlags = T.d_2.X(flags | 1);
                SettingsRowKt.SettingsRow((BackendClient) title, (String) caption, value, rowFlags);
                break;
        }
        return unit;
    }

    /**
     * Selects mode 1; the third int is not stored.
     */
    public ClickAction(Map photo, Function0 uri, int unused, int flags) {
        switching = 1;
        caption = photo;
        title = uri;
        this.flags = flags;
    }
}
