/*
 * Builds five composable lambdas once, at class initialization, each by calling b0.a_2 with a
 * fixed integer key, one content instance and false. One content instance comes from
 * SocialUiLambda and four come from ScreenComposables. Every key differs from the others, and from
 * the keys in NativeBadgeStyles.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class NativeComposables2 {
    public static final ComposableLambda chatItemStyle;
    public static final ComposableLambda chatHeaderStyle;
    public static final ComposableLambda chatFooterStyle;
    public static final ComposableLambda chatDividerStyle;
    public static final ComposableLambda chatBannerStyle;

    static {
        SocialUiLambda content1 = SocialUiLambda.f;
        chatItemStyle = new b0.a_2(-875193624, content1, false);
        ScreenComposables content2 = ScreenComposables.h;
        chatHeaderStyle = new b0.a_2(837623506, content2, false);
        ScreenComposables content3 = ScreenComposables.i;
        chatFooterStyle = new b0.a_2(-450504155, content3, false);
        ScreenComposables content4 = ScreenComposables.f;
        chatDividerStyle = new b0.a_2(-1593671657, content4, false);
        ScreenComposables content5 = ScreenComposables.g;
        chatBannerStyle = new b0.a_2(-1346144348, content5, false);
    }
}
