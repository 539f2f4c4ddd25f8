/*
 * Bundles five behaviors behind one two-argument callback, chosen by kind. Two captured objects
 * feed each behavior. Kinds 0 to 3 re-run a composable (TermsFooter, PushSettingsScreen,
 * ReplyPreview or FilterChips) with the two objects as its first arguments. Any other kind, set
 * only by the PointerInputScope constructor, turns a pointer event into a fraction between 0 and
 * 1. It passes that fraction to the callback currently held in a MutableState.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import app.functional.BinaryFunction;
import app.functional.NullaryFunction;
import app.functional.UnaryFunction;
import geometry.SizeUtils;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.PointerInputScope;
import pointer.PointerSizes;
import androidx.compose.runtime.Composer;
import runtime.ComposerHelpers;
import androidx.compose.runtime.MutableState;
import app.auth.AuthComponentsKt;
import app.auth.ChatComponentsKt;
import app.auth.SettingsComposablesKt;
import widgets.MathUtils;

public final class DispatchLambda implements BinaryFunction {
    public final int kind;
    /**
     * First captured object. Its type depends on kind: NullaryFunction, BackendClient, String,
     * ChatFilter or PointerInputScope.
     */
    public final Object height;
    /**
     * Second captured object: a NullaryFunction, UnaryFunction or String for kinds 0 to 3, or the
     * MutableState holding the drag callback for kind 4.
     */
    public final Object width;

    /**
     * kind comes straight from the second argument, so callers must pass 0 to 3 for a composable
     * branch. Anything else falls into the pointer branch and will fail its casts.
     */
    public DispatchLambda(int changed, int i, Object obj, Object obj2) {
        this.kind = i;
        this.height = obj;
        this.width = obj2;
    }

    /**
     * Always kind 4, the only constructor meant for the pointer branch.
     */
    public DispatchLambda(PointerInputScope layoutSize, MutableState mutableState) {
        this.kind = 4;
        this.height = layoutSize;
        this.width = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unit is returned by every branch.
        Unit unit = Unit.INSTANCE;
        Object obj3 = this.width;
        Object obj4 = this.height;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags = ComposerHelpers.updateChangedFlags(1);
                AuthComponentsKt.TermsFooter((NullaryFunction) obj4, (NullaryFunction) obj3, composer, changedFlags);
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags2 = ComposerHelpers.updateChangedFlags(1);
                SettingsComposablesKt.PushSettingsScreen((BackendClient) obj4, (UnaryFunction) obj3, composer2, changedFlags2);
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags3 = ComposerHelpers.updateChangedFlags(1);
                ChatComponentsKt.ReplyPreview((String) obj4, (String) obj3, composer3, changedFlags3);
                return unit;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags4 = ComposerHelpers.updateChangedFlags(1);
                ChatComponentsKt.FilterChips((ChatFilter) obj4, (UnaryFunction) obj3, composer4, changedFlags4);
                return unit;
            default:
                // In this branch obj is a PointerInputChange and obj2 a Float. The casts throw for
                // other types.
                PointerInputChange drawBehind = (PointerInputChange) obj;
                ((Float) obj2).floatValue();
                int i = VoiceMessageUi.START;
                // the upper 32 bits of the packed size hold the width
                float width = SizeUtils.getWidth(PointerSizes.position(drawBehind)) / ((int) (PointerSizes.size((PointerInputScope) obj4) >> 32));
                // Keeps the fraction within 0 to 1, so a pointer dragged left of or past the
                // layout reports 0 or 1.
                Float valueOf = Float.valueOf(MathUtils.clamp(width, 0.0f, 1.0f));
                Boolean bool = Boolean.FALSE;
                ((BinaryFunction) ((MutableState) obj3).getValue()).invoke(valueOf, bool);
                return unit;
        }
    }
}
