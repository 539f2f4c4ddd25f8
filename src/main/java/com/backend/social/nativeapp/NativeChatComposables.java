/*
 * Keeps ready-made composable lambdas as static constants, each built once when the class loads
 * from a fixed integer key, a content object from SocialUiLambda or ScreenComposables, and false.
 * Every reader of a field gets that same instance, and iconButtonContent is a second name for the
 * bodyLambda object.
 */
package com.backend.social.nativeapp;

import composable.ComposableLambda;

public abstract class NativeChatComposables {
    /**
     * Each field is typed as the androidx ComposableLambda but built from
     * composable.ComposableLambda, so that class must be assignable to the androidx type.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda headerLambda
            = new ComposableLambda(-1819556888, SocialUiLambda.AccentBarContent, false);

    /**
     * iconButtonContent reads this field by name, so bodyLambda must stay declared before it or
     * the static initializer no longer compiles.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda bodyLambda
            = new ComposableLambda(-1653816481, SocialUiLambda.CloseButtonContent, false);

    public static final androidx.compose.runtime.internal.ComposableLambda footerLambda
            = new ComposableLambda(1646021566, SocialUiLambda.ProfileIconContent, false);

    public static final androidx.compose.runtime.internal.ComposableLambda dialogLambda
            = new ComposableLambda(-1079842153, SocialUiLambda.GifSearchPlaceholder, false);

    public static final androidx.compose.runtime.internal.ComposableLambda menuLambda
            = new ComposableLambda(717608310, SocialUiLambda.SearchIconContent, false);

    public static final androidx.compose.runtime.internal.ComposableLambda avatarLambda
            = new ComposableLambda(1186576270, SocialUiLambda.ArrowDownIcon, false);

    public static final androidx.compose.runtime.internal.ComposableLambda toolbarLambda
            = new ComposableLambda(643882742, ScreenComposables.closeButton, false);

    public static final androidx.compose.runtime.internal.ComposableLambda emptyStateLambda
            = new ComposableLambda(-1926129649, SocialUiLambda.ReactionsTitle, false);

    /** AuthScreenContent case 4: the icon of the button that empties the filter query (a close icon). */
    public static final androidx.compose.runtime.internal.ComposableLambda iconButtonContent = bodyLambda;

    /** AuthScreenContent case 0: the calendar icon of the button that opens the birth date picker. */
    public static final androidx.compose.runtime.internal.ComposableLambda dateIconContent
            = new ComposableLambda(1523664218, SocialUiLambda.Companion.getCalendarMonthIcon(), false);
}
