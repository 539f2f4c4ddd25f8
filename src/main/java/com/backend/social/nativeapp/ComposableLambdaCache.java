/*
 * Holds a fixed set of static composable lambda wrappers. Each is built once when the class is
 * first initialized and is then shared by every caller that reads the field. Each wrapper pairs an
 * int with a body object taken from ScreenComposables, SettingsComposables, SocialUiLambda or
 * ComposableLambdaSwitch, and passes false as the third argument. The bodies do the drawing.
 */
package com.backend.social.nativeapp;

import app.composable.ComposableLambda;

/**
 * The class is abstract and declares no constructor or methods, so it is used only through its
 * static fields.
 */
public abstract class ComposableLambdaCache {
    public static final ComposableLambda DefaultItemLambda = new ComposableLambda(-1162682077, ScreenComposables.defaultItem, false);
    public static final ComposableLambda EmptyChatPlaceholderLambda = new ComposableLambda(-1827298982, SettingsComposables.emptyChatPlaceholder, false);
    public static final ComposableLambda LoadOlderButtonLambda = new ComposableLambda(2008441989, SettingsComposables.loadOlderButton, false);
    public static final ComposableLambda SearchInChatPlaceholderLambda = new ComposableLambda(700329019, SocialUiLambda.SearchInChatPlaceholder, false);
    public static final ComposableLambda SearchIconButtonLambda = new ComposableLambda(-753996262, SocialUiLambda.SearchIconButton, false);
    public static final ComposableLambda PreviousResultIconLambda = new ComposableLambda(-355737670, SocialUiLambda.PreviousResultIcon, false);
    /**
     * These two fields wrap ComposableLambdaSwitch singletons, so their bodies are that class's
     * case 0 (the search-next chevron) and case 1 (the clear icon). Renumbering those cases
     * changes what these wrappers draw.
     */
    public static final ComposableLambda SearchNextButtonLambda = new ComposableLambda(-1207402959, ComposableLambdaSwitch.SearchNextIcon, false);
    public static final ComposableLambda ClearButtonLambda = new ComposableLambda(-1155324321, ComposableLambdaSwitch.ClearButton, false);
    public static final ComposableLambda DeleteButtonLambda = new ComposableLambda(-1260160630, SettingsComposables.deleteButton, false);
    public static final ComposableLambda CancelButtonLambda = new ComposableLambda(364059208, SettingsComposables.cancelButton, false);
    public static final ComposableLambda DeleteMessageConfirmLambda = new ComposableLambda(-1965854813, SocialUiLambda.DeleteMessageConfirm, false);
    public static final ComposableLambda DismissButtonLambda = new ComposableLambda(1532575985, SettingsComposables.dismissButton, false);
    public static final ComposableLambda ReportUserConfirmLambda = new ComposableLambda(163163020, SocialUiLambda.ReportUserConfirm, false);
    public static final ComposableLambda ConfirmButtonLambda = new ComposableLambda(-703523566, SettingsComposables.confirmButton, false);
    public static final ComposableLambda CancelTextButtonLambda = new ComposableLambda(1098612304, SettingsComposables.cancelTextButton, false);
    public static final ComposableLambda TempRestrictionDialogLambda = new ComposableLambda(-270800661, SocialUiLambda.TempRestrictionDialog, false);
}
