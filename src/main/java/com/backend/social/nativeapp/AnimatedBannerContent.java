/*
 * Wraps InfiniteMediaBannerCloser as a Function3 so it can serve as AnimatedVisibility content:
 * the flag, callback, text and slot are captured at construction, and each invoke forwards them
 * with the scope and composer.
 */
package com.backend.social.nativeapp;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * The content AnimatedVisibilityContent remembers for its AnimatedVisibility: InfiniteMediaBannerCloser
 * (AnimatedBannerContent.kt) in the visibility scope, with the captured side, action callback, text and slot.
 */
final class AnimatedBannerContent implements Function3 {
    private final boolean expanded;
    private final Function1 extraContent;
    private final String text;
    private final ComposableLambda contentSlot;

    AnimatedBannerContent(boolean expanded, Function1 extraContent, String text, ComposableLambda contentSlot) {
        this.expanded = expanded;
        this.extraContent = extraContent;
        this.text = text;
        this.contentSlot = contentSlot;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // The mask 14 keeps bits 1 to 3 of the changed flags, the group Compose gives the first
        // parameter (the scope); the captured values get no change bits.
        AnimatedBannerContentKt.InfiniteMediaBannerCloser((AnimatedVisibilityScope) scope, this.expanded, this.extraContent,
                this.text, (Function3) this.contentSlot, (Composer) composer, ((Integer) changed).intValue() & 14);
        return Unit.INSTANCE;
    }
}
