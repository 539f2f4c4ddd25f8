/*
 * Composable content lambda with two variants, chosen by constructor. Variant 0 keeps an
 * ActionRunner in the Composer's remembered slot and passes it with ComposableContents.iconContent
 * to P.n1_2.k. The runner is rebuilt only when one of its five inputs changes. Variant 1 calls
 * ChatComponentsKt.ReplyCancelBar with an edit or reply title, a preview of the target message's
 * text, and a cancel action built from ScreenStateAction variant 7. Both variants can skip their
 * body through skipToGroupEnd.
 */
package com.backend.social.nativeapp;

import kotlin.text.StringsKt;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.auth.ChatComponentsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MessageContentComposable implements Function2 {
    public final int variant;
    public final MutableState state;
    /**
     * The four Object fields change type by variant. In variant 0, primary is a VibrationHelper
     * and the others are Function0. In variant 1, primary is the target message, secondary the
     * current account, tertiary the edit state and quaternary the reply state.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    public MessageContentComposable(MutableState state, Function0 secondary, Function0 tertiary, Function0 quaternary, VibrationHelper primary) {
        this.variant = 0;
        this.state = state;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    public MessageContentComposable(NativePrivateMessage nativePrivateMessage, NativeAccount userProfile, MutableState state, MutableState tertiary, MutableState quaternary) {
        this.variant = 1;
        this.primary = nativePrivateMessage;
        this.secondary = userProfile;
        this.state = state;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    Composer composerImpl;
                    // The body is skipped only when the Integer's low two bits equal 2 and
                    // getSkipping is true. For example, 6 & 3 = 2 may skip, while 7 & 3 = 3 always
                    // runs the body.
                    if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        Composer composerImpl1 = (Composer) composer;
                        composerImpl1.startReplaceGroup(1633046277);
                        MutableState state = this.state;
                        // The checks use the non-short-circuit |, so every input is compared and
                        // recorded on each pass, not just up to the first change.
                        boolean changed = composerImpl1.changed(state) | composerImpl1.changedInstance((VibrationHelper) this.primary)
                                | composerImpl1.changed((Function0) this.secondary) | composerImpl1.changed((Function0) this.tertiary)
                                | composerImpl1.changed((Function0) this.quaternary);
                        Object rememberedValue = composerImpl1.rememberedValue();
                        // A new ActionRunner is built only when an input changed or the slot
                        // equals T.l_2.a. Otherwise the stored runner is reused, so onClick keeps
                        // the same instance across passes.
                        if (changed || rememberedValue == T.l_2.a) {
                            Function0 secondary = (Function0) this.secondary;
                            Function0 tertiary = (Function0) this.tertiary;
                            VibrationHelper vibrationHelper = (VibrationHelper) this.primary;
                            Function0 quaternary = (Function0) this.quaternary;
                            ActionRunner actionRunner = new ActionRunner(state, secondary, tertiary, quaternary, vibrationHelper);
                            composerImpl1.updateRememberedValue(actionRunner);
                            rememberedValue = actionRunner;
                        }
                        Function0 onClick = (Function0) rememberedValue;
                        composerImpl1.endReplaceGroup();
                        P.n1_2.k(onClick, null, false, null, null, null, ComposableContents.iconContent, composerImpl1, 805306368, 510);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    Composer composerImpl;
                    if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        MutableState editState = (MutableState) this.tertiary;
                        // A non-null message in the edit state selects the edit title. Null
                        // selects the reply title, built from the target message.
                        NativePrivateMessage editing = (NativePrivateMessage) editState.getValue();
                        NativePrivateMessage nativePrivateMessage = (NativePrivateMessage) this.primary;
                        String title;
                        if (editing != null) {
                            Composer composerImpl2 = (Composer) composer;
                            composerImpl2.startReplaceGroup(1093136946);
                            title = StringResources.translate("Modification du message", composerImpl2, 6);
                            composerImpl2.endReplaceGroup();
                        } else {
                            Composer composerImpl3 = (Composer) composer;
                            composerImpl3.startReplaceGroup(1093141175);
                            // In the translated reply label, {name} is replaced case-sensitively.
                            // The name is the translated "Vous" when the sender equals the
                            // account's username ignoring case (sender "Alice" with username
                            // "alice"); otherwise it is the sender as is.
                            title = StringsKt.replace(StringResources.translateWithFallback("reply_preview_label", "Réponse à {name}", composerImpl3, 54), "{name}",
                                    StringsKt.equals(nativePrivateMessage.getSender(), ((NativeAccount) this.secondary).getUsername(), true)
                                            ? StringResources.translate("Vous", composerImpl3, 6)
                                            : nativePrivateMessage.getSender(), false);
                            composerImpl3.endReplaceGroup();
                        }
                        String text = nativePrivateMessage.getText();
                        // Text is replaced by "Message vocal" whenever it is blank (StringsKt.isBlank).
                        if (StringsKt.isBlank(text)) {
                            text = "Message vocal";
                        }
                        Composer composerImpl4 = (Composer) composer;
                        composerImpl4.startReplaceGroup(1093148493);
                        MutableState state = this.state;
                        // Only state is compared, so the remembered cancel action is rebuilt when
                        // state changes but not when the edit or reply state objects change.
                        boolean changed = composerImpl4.changed(state);
                        Object rememberedValue = composerImpl4.rememberedValue();
                        if (changed || rememberedValue == T.l_2.a) {
                            MutableState replyState = (MutableState) this.quaternary;
                            // Variant 7 reaches ScreenStateAction's default branch. If the edit
                            // state holds a message, it clears that message and sets state to an
                            // empty string; otherwise it clears the reply state.
                            rememberedValue = new ScreenStateAction(editState, state, replyState, 7);
                            composerImpl4.updateRememberedValue(rememberedValue);
                        }
                        Function0 onCancel = (Function0) rememberedValue;
                        composerImpl4.endReplaceGroup();
                        ChatComponentsKt.ReplyCancelBar(title, text, onCancel, composerImpl4, 0);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
