/*
 * Holds three static composable lambdas, created once at class load, that wrap the unlink button,
 * the link button and the LastFmPlaceholder content under fixed integer keys.
 */
package com.backend.social.nativeapp;

import composable.ComposableLambda;

public abstract class NativeComposableHolder {
    public static final ComposableLambda primaryLambda
            = new ComposableLambda(-1146927177, ScreenComposables.unlinkButton, false);

    public static final ComposableLambda secondaryLambda
            = new ComposableLambda(662057638, SocialUiLambda.LastFmPlaceholder, false);

    public static final ComposableLambda tertiaryLambda
            = new ComposableLambda(-1433372656, ScreenComposables.linkButton, false);

}
