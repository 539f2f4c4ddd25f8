/*
 * Wraps one of two composable calls as a two-argument callback. Kind 0 calls
 * GifReactionUi.FavoriteGifItem and kind 1 calls ChatScreensKt.settingsScreen. Each constructor
 * fills the same four loosely typed fields with different kinds of object and fixes kind. invoke
 * casts the Composer first and then casts the fields to the types the chosen call needs.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import app.functional.BinaryFunction;
import app.functional.NullaryFunction;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import runtime.ComposerHelpers;
import app.auth.ChatScreensKt;

public final class ButtonActionLambda implements BinaryFunction {
    /**
     * 0 from the NativeGifEntry constructor, 1 from the BackendClient constructor. Any other value
     * would take the settingsScreen branch.
     */
    public final int kind;
    public final boolean $enabled;
    /**
     * A Modifier for kind 0 but a ChatMode for kind 1, so its cast in invoke must match kind.
     */
    public final Object $modifier;
    public final NullaryFunction $onClick;
    /**
     * The NativeGifEntry for kind 0 or the BackendClient for kind 1.
     */
    public final Object $state;
    /**
     * A NullaryFunction for kind 0 or a NativeBootstrap for kind 1.
     */
    public final Object $text;

    public ButtonActionLambda(BackendClient backendClient, NativeBootstrap nativeBootstrap, NullaryFunction nullaryFunction, ChatMode chatMode, boolean z, int i) {
        this.kind = 1;
        this.$state = backendClient;
        this.$text = nativeBootstrap;
        this.$onClick = nullaryFunction;
        this.$modifier = chatMode;
        this.$enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // Both casts run before the switch, so every kind needs a Composer and an Integer here.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int defaultsInvalid = ComposerHelpers.updateChangedFlags(24577);
                NativeGifEntry nativeGifEntry = (NativeGifEntry) this.$state;
                NullaryFunction nullaryFunction3 = (NullaryFunction) this.$text;
                Modifier modifier2 = (Modifier) this.$modifier;
                // $onClick and the NullaryFunction in $text are passed as two separate callbacks,
                // in that order.
                GifReactionUi.FavoriteGifItem(nativeGifEntry, this.$enabled, this.$onClick, nullaryFunction3, modifier2, composer, defaultsInvalid);
                return Unit.INSTANCE;
            default:
                int defaultsInvalid2 = ComposerHelpers.updateChangedFlags(1);
                BackendClient backendClient = (BackendClient) this.$state;
                ChatMode chatMode = (ChatMode) this.$modifier;
                boolean z = this.$enabled;
                ChatScreensKt.settingsScreen(backendClient, (NativeBootstrap) this.$text, this.$onClick, chatMode, z, composer, defaultsInvalid2);
                return Unit.INSTANCE;
        }
    }

    public ButtonActionLambda(NativeGifEntry nativeGifEntry, boolean z, NullaryFunction nullaryFunction, NullaryFunction nullaryFunction2, Modifier modifier, int i) {
        this.kind = 0;
        this.$state = nativeGifEntry;
        this.$enabled = z;
        this.$onClick = nullaryFunction;
        this.$text = nullaryFunction2;
        this.$modifier = modifier;
    }
}
