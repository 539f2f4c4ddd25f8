/*
 * Holds the arguments for one settings row and, when Compose calls it with a Composer and an
 * Integer, draws that row with SettingsScreens.settingsRow and returns Unit.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.Composer;
import app.chat.SettingsScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ScreenContentWrapper implements Function2 {
    public final ImageVector screen;
    public final String label;
    public final boolean enabled;
    public final boolean visible;
    public final String tag;
    public final Function0 onClick;
    public final int flags;
    /**
     * mode is handed to settingsRow after the Composer and the derived flag value, not with the
     * other row fields.
     */
    public final int mode;

    public ScreenContentWrapper(ImageVector screen,
                                String label,
                                boolean enabled,
                                boolean visible,
                                String tag,
                                Function0 onClick,
                                int flags,
                                int mode) {
        this.screen  = screen;
        this.label   = label;
        this.enabled = enabled;
        this.visible = visible;
        this.tag     = tag;
        this.onClick = onClick;
        this.flags   = flags;
        this.mode    = mode;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();

        // The flags go through T.d_2.X with the lowest bit forced on; the second invoke argument
        // is only checked to be a non-null Integer and its value is not read.
        int i = T.d_2.X(this.flags | 1);

        ImageVector screen = this.screen;
        String label = this.label;
        Function0 onClick = this.onClick;
        int mode = this.mode;

        // Arguments are positional: icon, label, enabled, visible, tag and click handler in field
        // order, so swapping the two booleans or the two strings would compile but draw the wrong
        // row.
        SettingsScreens.settingsRow(screen, label, this.enabled, this.visible, tag, onClick, composer, i, mode);
        return Unit.INSTANCE;
    }
}
