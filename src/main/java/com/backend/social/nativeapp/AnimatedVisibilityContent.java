/*
 * Compose content lambda that wraps an AnimatedBannerContent in androidx.compose.animation.a_2.b,
 * driven by the stored MutableTransitionState. Each call builds a fresh enter transition from a
 * fade and a scale part, then wraps the banner in a composable lambda that captures the same
 * isVisible, content, title and contentSlot.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

public final class AnimatedVisibilityContent implements Function2 {
    public final MutableTransitionState state;
    public final boolean isVisible;
    public final Function1 content;
    public final String title;
    public final ComposableLambda contentSlot;

    public AnimatedVisibilityContent(MutableTransitionState state, boolean isVisible, Function1 content, String title, ComposableLambda contentSlot) {
        this.state = state;
        this.isVisible = isVisible;
        this.content = content;
        this.title = title;
        this.contentSlot = contentSlot;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Composer composerImpl;
        // When the low two bits of the changed flags equal 2 and the composer reports it is
        // skipping, the whole body is skipped and nothing is rebuilt.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Fade in, combined with a scale-in from 90 % anchored on the left or right edge.
            EnterTransition fadeIn = q.B_2.b(r.e_2.q(140, 0, null, 6), 2);
            FiniteAnimationSpec scaleSpec = r.e_2.q(170, 0, r.B_2.a, 2);
            boolean isVisible = this.isVisible;
            // isVisible picks the horizontal anchor of the scale, 1.0 when true and 0.0 when
            // false; the second argument is 0.0 in both cases.
            long transformOrigin = m0.Q_2.i(isVisible ? 1.0F : 0.0F, 0.0F);
            Object companion = EnterTransition.Companion;
            q.M scale = new q.M(0.9F, transformOrigin, scaleSpec);
            q.W_2 transitionData = new q.W_2(null, null, null, scale, null, 55);
            // EnterTransition.plus merges the fade with the scale part taken from transitionData,
            // so both apply on entry.
            EnterTransition enterTransition = fadeIn.plus(transitionData.getEnter());
            ComposableLambda contentSlot = this.contentSlot;
            Function1 content = this.content;
            String title = this.title;
            // The banner receives the same isVisible that chose the scale anchor, so the content
            // and its entry side stay consistent.
            ComposableLambda containerSlot = b0.f_2.b(-1394412515, new AnimatedBannerContent(isVisible, content, title, contentSlot), composer);
            androidx.compose.animation.a_2.b(this.state, null, enterTransition, null, null, containerSlot, composer, 196608);
        }
        return Unit.INSTANCE;
    }
}
