/*
 * Seven shared ComposableLambdaImpl instances, each created once when the class loads, wrapping
 * ScreenComposables.loadOlderMessagesButton, closeDialogButton, createGroupButton and
 * cancelActionButton and SocialUiLambda.RefreshButton, GroupNameField and MemberSearchField. Each
 * has its own distinct integer key, and callers reading a field always get the same instance.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ScreenLambdaCache {
   public static final ComposableLambdaImpl lambdaFirst = new ComposableLambdaImpl(846786198, ScreenComposables.loadOlderMessagesButton, false);
   public static final ComposableLambdaImpl lambdaSecond = new ComposableLambdaImpl(48479930, ScreenComposables.closeDialogButton, false);
   public static final ComposableLambdaImpl lambdaThird = new ComposableLambdaImpl(427074423, SocialUiLambda.RefreshButton, false);
   public static final ComposableLambdaImpl lambdaFourth = new ComposableLambdaImpl(-848420975, ScreenComposables.createGroupButton, false);
   public static final ComposableLambdaImpl lambdaFifth = new ComposableLambdaImpl(-578321794, SocialUiLambda.GroupNameField, false);
   public static final ComposableLambdaImpl lambdaSixth = new ComposableLambdaImpl(628349095, SocialUiLambda.MemberSearchField, false);
   public static final ComposableLambdaImpl lambdaSeventh = new ComposableLambdaImpl(469719483, ScreenComposables.cancelActionButton, false);
}
