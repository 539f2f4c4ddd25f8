/*
 * Draws the content of a send button as a composable lambda. If the composer reports it can skip,
 * nothing is drawn. Otherwise, while $isLoading is true, it shows a black 18-sized circular
 * indicator. When $isLoading is false, it shows the send icon at size 20 with a localized
 * description. Each branch sits in its own replaceable group.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import app.functional.BinaryFunction;
import graphics.ColorUtils;
import material.CircularIndicator;
import material.IconView;
import modifier.ModifierCompanion;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import ui.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class SendButtonContent implements BinaryFunction {
    /**
     * Fixed at construction. A new instance is needed to switch between spinner and icon.
     */
    public final boolean $isLoading;

    public SendButtonContent(boolean z) {
        this.$isLoading = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Composer composerImpl;
        // When the low two bits of the second argument equal 2 and the composer is skipping,
        // skipToGroupEnd reuses the previous output instead of redrawing.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Modifier modifierCompanion = ModifierCompanion.companion;
            if (this.$isLoading) {
                Composer loadingComposer = (Composer) composer;
                // Each branch uses its own group key, so the composer can tell the spinner group
                // from the icon group when $isLoading flips.
                loadingComposer.startReplaceableGroup(-1205453929);
                long j2 = ColorUtils.Black;
                CircularIndicator.draw(androidx.compose.foundation.layout.d_2.n(modifierCompanion, 18), j2, 2, 0L, 0, loadingComposer, 438, 24);
                loadingComposer.endReplaceableGroup();
            } else {
                Composer iconComposer = (Composer) composer;
                iconComposer.startReplaceableGroup(-1205300696);
                ImageVector send = Icons.send();
                // Looks up the send_message_aria text, with the French fallback given here.
                String description = Translations.text("send_message_aria", "Envoyer le message", iconComposer, 54);
                long j = ColorUtils.Black;
                IconView.draw(send, description, androidx.compose.foundation.layout.d_2.n(modifierCompanion, 20), j, iconComposer, 3456, 0);
                iconComposer.endReplaceableGroup();
            }
        }
        return Unit.INSTANCE;
    }
}
