/*
 * Holds five shared ComposableLambda constants that are built once, when the class is first
 * initialized. Each is made by wrapping a content source from ComposableLambdaSwitch or
 * SettingsComposables in b0.a_2, together with an int literal and false. Callers read the fields
 * directly, and the abstract class declares no methods.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ChatKeys {
    public static final ComposableLambda keyOne;
    public static final ComposableLambda keyTwo;
    public static final ComposableLambda keyThree;
    public static final ComposableLambda keyFour;
    public static final ComposableLambda keyFive;

    static {
        // Each source is read into a local first, and no two fields share a source or a literal.
        ComposableLambdaSwitch emptyContentSource = ComposableLambdaSwitch.EmptyContent;
        keyOne = new b0.a_2(2107423120, emptyContentSource, false);
        SettingsComposables cancelContentButtonSource = SettingsComposables.cancelContentButton;
        keyTwo = new b0.a_2(30117903, cancelContentButtonSource, false);
        ComposableLambdaSwitch shareTitleSource = ComposableLambdaSwitch.ShareTitle;
        keyThree = new b0.a_2(-702960236, shareTitleSource, false);
        ComposableLambdaSwitch searchPlaceholderSource = ComposableLambdaSwitch.SearchConversationsPlaceholder;
        keyFour = new b0.a_2(-1519796988, searchPlaceholderSource, false);
        ComposableLambdaSwitch noLabelIconSource = ComposableLambdaSwitch.NoLabelIcon;
        keyFive = new b0.a_2(-2086709021, noLabelIconSource, false);
    }
}
