/*
 * Two shared ComposableLambdaImpl instances, created once when the class loads, wrapping
 * ScreenComposables.easterEggText and closeShortcutsButton so every caller reuses the same
 * objects.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableLambdaHolder {
   public static final ComposableLambdaImpl lambdaFirst = new ComposableLambdaImpl(1705273478, false, ScreenComposables.easterEggText);
   public static final ComposableLambdaImpl lambdaSecond = new ComposableLambdaImpl(1525529702, false, ScreenComposables.closeShortcutsButton);
}
