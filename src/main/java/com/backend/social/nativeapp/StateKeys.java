/*
 * Declares thirty shared ComposableLambda constants, plus two extra names for two of them, all
 * filled when the class is first initialized. The static block runs top to bottom, reading one
 * source from SettingsComposables or ComposableLambdaSwitch into a local and wrapping it in b0.a_2
 * with its own int literal and false. The two aliases are plain field copies declared after the
 * block, so they refer to the same objects as keyThirty and keySeventeen. Callers read the fields
 * directly, and the abstract class declares no methods.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class StateKeys {
    /**
     * These are blank static finals, so the static block must assign each exactly once. A field
     * added here without its own assignment below, or assigned twice, fails to compile.
     */
    public static final ComposableLambda keyOne;
    public static final ComposableLambda keyTwo;
    public static final ComposableLambda keyThree;
    public static final ComposableLambda keyFour;
    public static final ComposableLambda keyFive;
    public static final ComposableLambda keySix;
    public static final ComposableLambda keySeven;
    public static final ComposableLambda keyEight;
    public static final ComposableLambda keyNine;
    public static final ComposableLambda keyTen;
    public static final ComposableLambda keyEleven;
    public static final ComposableLambda keyTwelve;
    public static final ComposableLambda keyThirteen;
    public static final ComposableLambda keyFourteen;
    public static final ComposableLambda keyFifteen;
    public static final ComposableLambda keySixteen;
    public static final ComposableLambda keySeventeen;
    public static final ComposableLambda keyEighteen;
    public static final ComposableLambda keyNineteen;
    public static final ComposableLambda keyTwenty;
    public static final ComposableLambda keyTwentyOne;
    public static final ComposableLambda keyTwentyTwo;
    public static final ComposableLambda keyTwentyThree;
    public static final ComposableLambda keyTwentyFour;
    public static final ComposableLambda keyTwentyFive;
    public static final ComposableLambda keyTwentySix;
    public static final ComposableLambda keyTwentySeven;
    public static final ComposableLambda keyTwentyEight;
    public static final ComposableLambda keyTwentyNine;
    public static final ComposableLambda keyThirty;

    static {
        // Nineteen of the thirty sources come from SettingsComposables and eleven from
        // ComposableLambdaSwitch. Each field's ordinal name follows statement order, not source
        // type.
        SettingsComposables removeButtonSource = SettingsComposables.removeButton;
        // No two statements in this block share a literal or a source, and every one passes false.
        // A new entry should follow the same pattern of local, then b0.a_2 with a literal of its
        // own.
        keyOne = new b0.a_2(1134438638, removeButtonSource, false);
        // keyTwo to keyFive all wrap ComposableLambdaSwitch sources; every source from keySix
        // through keySeventeen comes from SettingsComposables.
        ComposableLambdaSwitch displayNameLabelSource = ComposableLambdaSwitch.DisplayNameLabel;
        keyTwo = new b0.a_2(-2129481587, displayNameLabelSource, false);
        ComposableLambdaSwitch displayNameHelpTextSource = ComposableLambdaSwitch.DisplayNameHelpText;
        keyThree = new b0.a_2(-24119718, displayNameHelpTextSource, false);
        ComposableLambdaSwitch bioLabelSource = ComposableLambdaSwitch.BioLabel;
        keyFour = new b0.a_2(-711121916, bioLabelSource, false);
        ComposableLambdaSwitch statusLabelSource = ComposableLambdaSwitch.StatusLabel;
        keyFive = new b0.a_2(-1152604795, statusLabelSource, false);
        SettingsComposables saveButtonSource = SettingsComposables.saveButton;
        keySix = new b0.a_2(-1106489629, saveButtonSource, false);
        SettingsComposables viewAllButtonSource = SettingsComposables.viewAllButton;
        keySeven = new b0.a_2(-444520355, viewAllButtonSource, false);
        SettingsComposables hapticsToggleSource = SettingsComposables.hapticsToggle;
        keyEight = new b0.a_2(-1432961872, hapticsToggleSource, false);
        SettingsComposables deleteContentButtonSource = SettingsComposables.deleteContentButton;
        keyNine = new b0.a_2(1296439488, deleteContentButtonSource, false);
        SettingsComposables translationSettingsSource = SettingsComposables.translationSettings;
        keyTen = new b0.a_2(149390193, translationSettingsSource, false);
        SettingsComposables animatedAvatarsToggleSource = SettingsComposables.animatedAvatarsToggle;
        keyEleven = new b0.a_2(1731742258, animatedAvatarsToggleSource, false);
        SettingsComposables browseButtonSource = SettingsComposables.browseButton;
        keyTwelve = new b0.a_2(765294866, browseButtonSource, false);
        SettingsComposables supportEmailButtonSource = SettingsComposables.supportEmailButton;
        keyThirteen = new b0.a_2(1911214437, supportEmailButtonSource, false);
        SettingsComposables infoKickerLabelSource = SettingsComposables.infoKickerLabel;
        keyFourteen = new b0.a_2(1335105095, infoKickerLabelSource, false);
        SettingsComposables changePasswordButtonSource = SettingsComposables.changePasswordButton;
        keyFifteen = new b0.a_2(1253264135, changePasswordButtonSource, false);
        SettingsComposables manageSessionsButtonSource = SettingsComposables.manageSessionsButton;
        keySixteen = new b0.a_2(1118681446, manageSessionsButtonSource, false);
        // keySeventeen is also published as buttonLabel, declared after this block, so both names
        // give the same object.
        SettingsComposables cancelDialogButtonSource = SettingsComposables.cancelDialogButton;
        keySeventeen = new b0.a_2(-1548836427, cancelDialogButtonSource, false);
        // From here, ComposableLambdaSwitch supplies keyEighteen to keyTwenty, keyTwentyTwo,
        // keyTwentyThree, keyTwentyFive and keyTwentyEight; the others up to keyThirty take
        // SettingsComposables.
        ComposableLambdaSwitch twoFactorCodeLabelSource = ComposableLambdaSwitch.TwoFactorCodeLabel;
        keyEighteen = new b0.a_2(1865364964, twoFactorCodeLabelSource, false);
        ComposableLambdaSwitch newPasswordPlaceholderSource = ComposableLambdaSwitch.NewPasswordPlaceholder;
        keyNineteen = new b0.a_2(-661362355, newPasswordPlaceholderSource, false);
        ComposableLambdaSwitch confirmPasswordLabelSource = ComposableLambdaSwitch.ConfirmPasswordLabel;
        keyTwenty = new b0.a_2(-2112154506, confirmPasswordLabelSource, false);
        SettingsComposables cancelSheetButtonSource = SettingsComposables.cancelSheetButton;
        keyTwentyOne = new b0.a_2(1704212530, cancelSheetButtonSource, false);
        ComposableLambdaSwitch enable2faTextSource = ComposableLambdaSwitch.Enable2faText;
        keyTwentyTwo = new b0.a_2(-1803645385, enable2faTextSource, false);
        ComposableLambdaSwitch verificationCodeLabelSource = ComposableLambdaSwitch.VerificationCodeLabel;
        keyTwentyThree = new b0.a_2(375531592, verificationCodeLabelSource, false);
        SettingsComposables copyCodesButtonSource = SettingsComposables.copyCodesButton;
        keyTwentyFour = new b0.a_2(-847144210, copyCodesButtonSource, false);
        ComposableLambdaSwitch backupCodesLabelSource = ComposableLambdaSwitch.BackupCodesLabel;
        keyTwentyFive = new b0.a_2(772722119, backupCodesLabelSource, false);
        SettingsComposables refreshPageButtonSource = SettingsComposables.refreshPageButton;
        keyTwentySix = new b0.a_2(101345519, refreshPageButtonSource, false);
        SettingsComposables closeButtonSource = SettingsComposables.closeButton;
        keyTwentySeven = new b0.a_2(-729308115, closeButtonSource, false);
        ComposableLambdaSwitch sessionsDevicesLabelSource = ComposableLambdaSwitch.SessionsDevicesLabel;
        keyTwentyEight = new b0.a_2(1721211848, sessionsDevicesLabelSource, false);
        SettingsComposables disconnectDeviceButtonSource = SettingsComposables.disconnectDeviceButton;
        keyTwentyNine = new b0.a_2(-780171181, disconnectDeviceButtonSource, false);
        // keyThirty is assigned last. buttonContent, declared below the block, copies it only
        // after the block finishes, so the alias never reads an unassigned field. Moving either
        // alias above this block would fail to compile, because the blank finals they read are not
        // yet assigned there.
        SettingsComposables logoutAllDevicesButtonSource = SettingsComposables.logoutAllDevicesButton;
        keyThirty = new b0.a_2(-1405879614, logoutAllDevicesButtonSource, false);
    }

    // The "log out all devices" button label under the name the session list reads.
    public static final ComposableLambda buttonContent = keyThirty;

    // The dismiss label of a settings dialog (AuthScreenContent case 15, which clears the dialog's flag).
    public static final ComposableLambda buttonLabel = keySeventeen;
}
