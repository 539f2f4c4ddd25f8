package com.backend.social.nativeapp;

/**
 * Five shared b0.a_2 keys, built once when the class is first initialized. keyTwo takes a
 * SettingsComposables constant; the rest take ComposableLambdaSwitch constants.
 */
public abstract class ChatKeys {
    public static final b0.a_2 keyOne;
    public static final b0.a_2 keyTwo;
    public static final b0.a_2 keyThree;
    public static final b0.a_2 keyFour;
    public static final b0.a_2 keyFive;

    static {
        // Every key passes false as the third argument, and the int literals are all different.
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
