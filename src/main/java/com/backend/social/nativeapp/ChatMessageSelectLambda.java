/*
 * Updates four Compose states that track which chat message is selected or being edited, then
 * calls stopTyping on the captured TypingIndicator. Kinds 0 and 1 clear the selection, set the
 * editing id to an empty string and store the whole message as the editing text. Every other kind
 * selects the message, sets the editing id to null and stores the message's text. In every branch,
 * clearFlag on selectedMessageId runs between the selection write and the editing writes, and
 * stopTyping runs last.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.MutableState;
import app.auth.ChatComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChatMessageSelectLambda implements Function0 {
    public final int kind;
    public final NativeChatMessage message;
    public final TypingIndicator sheetController;
    public final MutableState selectedMessage;
    public final MutableState selectedMessageId;
    public final MutableState editingMessageId;
    public final MutableState editingMessageText;

    /**
     * kind is the last parameter. Any value other than 0 or 1 takes the select branch.
     */
    public ChatMessageSelectLambda(NativeChatMessage message, TypingIndicator sheetController, MutableState selectedMessage, MutableState selectedMessageId, MutableState editingMessageId, MutableState editingMessageText, int i) {
        this.kind = i;
        this.message = message;
        this.sheetController = sheetController;
        this.selectedMessage = selectedMessage;
        this.selectedMessageId = selectedMessageId;
        this.editingMessageId = editingMessageId;
        this.editingMessageText = editingMessageText;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.selectedMessage.setValue(null);
                ChatComposablesKt.clearFlag(this.selectedMessageId);
                this.editingMessageId.setValue("");
                // Stores the NativeChatMessage object itself, whereas the default branch stores
                // message.getText().
                this.editingMessageText.setValue(this.message);
                this.sheetController.stopTyping();
                return Unit.INSTANCE;
            case 1:
                this.selectedMessage.setValue(null);
                ChatComposablesKt.clearFlag(this.selectedMessageId);
                this.editingMessageId.setValue("");
                this.editingMessageText.setValue(this.message);
                this.sheetController.stopTyping();
                return Unit.INSTANCE;
            default: {
                MutableState selection = this.selectedMessage;
                NativeChatMessage message = this.message;
                selection.setValue(message);
                ChatComposablesKt.clearFlag(this.selectedMessageId);
                // Kinds 0 and 1 write an empty string here instead, so the two paths leave
                // different values in editingMessageId.
                this.editingMessageId.setValue(null);
                String text = message.getText();
                this.editingMessageText.setValue(text);
                this.sheetController.stopTyping();
                return Unit.INSTANCE;
            }
        }
    }
}
