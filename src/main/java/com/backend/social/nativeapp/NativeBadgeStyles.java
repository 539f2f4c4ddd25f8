/*
 * Holds three composable lambdas, created once in the static initializer. Each one is built by
 * b0.a_2 from its own fixed integer key, one shared content instance and false.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class NativeBadgeStyles {
    public static final ComposableLambda badgeStyle1;
    public static final ComposableLambda badgeStyle2;
    public static final ComposableLambda badgeStyle3;

    static {
        SocialUiLambda badgeText1 = SocialUiLambda.g;
        badgeStyle1 = new b0.a_2(-1396766440, badgeText1, false);
        ScreenComposables badgeText2 = ScreenComposables.j;
        badgeStyle2 = new b0.a_2(-650486308, badgeText2, false);
        ScreenComposables badgeText3 = ScreenComposables.k;
        badgeStyle3 = new b0.a_2(-560426018, badgeText3, false);
    }
}
