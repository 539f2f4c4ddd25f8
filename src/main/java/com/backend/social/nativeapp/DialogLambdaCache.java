/*
 * Two shared ComposableLambdaImpl instances, created once when the class loads, wrapping
 * ScreenComposables.copyInviteButton and laterButton so every caller reuses the same objects.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class DialogLambdaCache {
   public static final ComposableLambdaImpl lambdaFirst = new ComposableLambdaImpl(270574919, false, ScreenComposables.copyInviteButton);
   public static final ComposableLambdaImpl lambdaSecond = new ComposableLambdaImpl(713675036, false, ScreenComposables.laterButton);
}
