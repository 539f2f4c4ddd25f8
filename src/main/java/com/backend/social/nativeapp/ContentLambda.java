/*
 * Adapts a settings card to the two-argument body shape. It stores a label, an icon, an
 * ActionFeedback value, a content lambda and two flag ints. When invoked with a Composer, it
 * forwards all of them to SettingsScreens.settingsCard. The second invoke argument is not read.
 */
package com.backend.social.nativeapp;

import app.chat.SettingsScreens;
import androidx.compose.runtime.internal.ComposableLambda;
import app.functional.BinaryFunction;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import app.runtime.ComposerHelpers;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ContentLambda implements BinaryFunction {
    public final ActionFeedback colors;
    public final int defaultFlags;
    public final String label;
    public final ComposableLambda content;
    public final ImageVector icon;
    public final int changedFlags;

    public ContentLambda(String str, ImageVector imageVector, ActionFeedback actionFeedback, ComposableLambda composableLambda, int i, int i2) {
        this.label = str;
        this.icon = imageVector;
        this.colors = actionFeedback;
        this.content = composableLambda;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 is forced on before updateChangedFlags, so a stored changedFlags of 6 enters as 7.
        // defaultFlags is passed through untouched.
        int updatedFlags = ComposerHelpers.updateChangedFlags(this.changedFlags | 1);
        String str = this.label;
        ImageVector imageVector = this.icon;
        ComposableLambda composableLambda = this.content;
        int i = this.defaultFlags;
        SettingsScreens.settingsCard(str, imageVector, this.colors, composableLambda, composer, updatedFlags, i);
        return Unit.INSTANCE;
    }
}
