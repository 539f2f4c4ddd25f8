/*
 * Holds three shared ComposableLambdaImpl instances, each created once at class load, wrapping
 * ScreenComposables.headerCard and SocialUiLambda's MoreIcon and EmailIcon; MultiContentLambda
 * kind 1 uses lambdaFirst as its header.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class BubbleLambdaCache {
   public static final ComposableLambdaImpl lambdaFirst = new ComposableLambdaImpl(1754307479, false, ScreenComposables.headerCard);
   public static final ComposableLambdaImpl lambdaSecond = new ComposableLambdaImpl(2139419068, false, SocialUiLambda.MoreIcon);
   public static final ComposableLambdaImpl lambdaThird = new ComposableLambdaImpl(1527771877, false, SocialUiLambda.EmailIcon);
}
