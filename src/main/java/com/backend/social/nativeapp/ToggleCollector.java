/*
 * Collects a flow of Pair<Boolean, Boolean> and drives a boolean state setter. A true second value
 * sets the state to true. A true first value sets it to false, but only when the second value is
 * false and $enabledState holds false. Any other pair leaves it unchanged. Kind 0 writes through
 * ChatComponentsKt.setLoading and any other kind through ChatComposablesKt.setFlag.
 */
package com.backend.social.nativeapp;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import androidx.compose.runtime.MutableState;
import app.auth.ChatComponentsKt;
import app.auth.ChatComposablesKt;

public final class ToggleCollector implements FlowCollector {
    public final int kind;
    /**
     * The state that is written. It is passed to the setter, never read here.
     */
    public final MutableState $shouldEnable$delegate;
    /**
     * Read on every emission to decide whether a first-value signal may turn the flag off.
     */
    public final MutableState $enabledState;

    public ToggleCollector(MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.$shouldEnable$delegate = mutableState;
        this.$enabledState = mutableState2;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Pair senderKey = (Pair) obj;
                // Both Pair components must be Booleans or the casts throw.
                boolean firstValue = ((Boolean) senderKey.getFirst()).booleanValue();
                boolean booleanValue = ((Boolean) senderKey.getSecond()).booleanValue();
                MutableState mutableState = this.$shouldEnable$delegate;
                // The second value wins. Pair(true, true) sets true without reading $enabledState.
                if (booleanValue) {
                    ChatComponentsKt.setLoading(mutableState, true);
                } else if (firstValue && !((Boolean) this.$enabledState.getValue()).booleanValue()) {
                    ChatComponentsKt.setLoading(mutableState, false);
                }
                return Unit.INSTANCE;
            default:
                Pair senderKey2 = (Pair) obj;
                boolean firstValue2 = ((Boolean) senderKey2.getFirst()).booleanValue();
                boolean booleanValue2 = ((Boolean) senderKey2.getSecond()).booleanValue();
                MutableState mutableState2 = this.$shouldEnable$delegate;
                if (booleanValue2) {
                    ChatComposablesKt.setFlag(mutableState2, true);
                } else if (firstValue2 && !((Boolean) this.$enabledState.getValue()).booleanValue()) {
                    ChatComposablesKt.setFlag(mutableState2, false);
                }
                return Unit.INSTANCE;
        }
    }
}
