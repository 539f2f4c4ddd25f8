/*
 * Compose content lambda that renders one action button for a chat message. The button is enabled
 * only while the toggle read from flagState is false. Its click handler is a SendMessageAction2
 * built from all nine captured values, cached in the composer's remembered slot inside a replace
 * group and rebuilt only when one of those inputs changes.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.auth.ChatComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ChatMessageDialogContent implements Function2 {
    public final CoroutineScope scope;
    public final MutableState flagState;
    public final BackendClient account;
    public final NativeChatMessage message;
    public final MutableState selectionState;
    public final Function1 onSelect;
    public final String query;
    public final int reactionCount;
    public final Function0 onDismiss;

    public ChatMessageDialogContent(CoroutineScope scope, MutableState flagState, BackendClient account, NativeChatMessage message, int reactionCount, Function1 onSelect, String query, Function0 onDismiss, MutableState selectionState) {
        this.scope = scope;
        this.flagState = flagState;
        this.account = account;
        this.message = message;
        this.reactionCount = reactionCount;
        this.onSelect = onSelect;
        this.query = query;
        this.onDismiss = onDismiss;
        this.selectionState = selectionState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Composer composerImpl;
        // When the low two bits of the changed flags equal 2 and the composer is skipping, the
        // button is not emitted again.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            MutableState flagState = this.flagState;
            // The enabled flag is the inverse of readToggle, so a true toggle disables the button
            // and a false one enables it.
            boolean isEnabled = !ChatComposablesKt.readToggle(flagState);
            Composer impl = (Composer) composer;
            impl.startReplaceGroup(-1510918546);
            CoroutineScope scope = this.scope;
            // Instance checks are used for scope, account and message, and value checks for the
            // rest. They are joined with the non-short-circuit |, so every check runs on each pass
            // and records its current input.
            boolean changed = impl.changedInstance(scope) | impl.changed(flagState);
            BackendClient account = this.account;
            boolean changed2 = changed | impl.changedInstance(account) | impl.changedInstance(this.message) | impl.changed(this.reactionCount) | impl.changed(this.onSelect) | impl.changed(this.query) | impl.changed(this.onDismiss);
            MutableState selectionState = this.selectionState;
            boolean changed3 = changed2 | impl.changed(selectionState);
            // rememberedValue returns what updateRememberedValue last stored at this position in
            // the group.
            Object role = impl.rememberedValue();
            // Recreate the click action only when one of its inputs changed.
            if (changed3 || role == T.l_2.a) {
                // this.flagState is the same object as the local flagState, so the action and the
                // enabled flag read one state.
                SendMessageAction2 action = new SendMessageAction2(scope, this.flagState, account, this.message, this.reactionCount, this.onSelect, this.query, this.onDismiss, selectionState);
                impl.updateRememberedValue(action);
                role = action;
            }
            Function0 onClick = (Function0) role;
            // endReplaceGroup closes the group opened above, before the button is emitted outside
            // it.
            impl.endReplaceGroup();
            // Only onClick and isEnabled vary per instance; the button body is the shared
            // NativeComposableLambdas.buttonContent.
            P.n1_2.k(onClick, null, isEnabled, null, null, null, NativeComposableLambdas.buttonContent, impl, 805306368, 506);
        }
        return Unit.INSTANCE;
    }
}
