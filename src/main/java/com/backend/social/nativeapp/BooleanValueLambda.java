/*
 * Each invoke passes the captured enabled flag and EmptySlot.defaultPolicy to
 * ComposerHelpers.mutableStateOf and returns the state object it builds.
 */
package com.backend.social.nativeapp;

import app.functional.NullaryFunction;
import runtime.ComposerHelpers;
import runtime.EmptySlot;

public final class BooleanValueLambda implements NullaryFunction {
    public final boolean enabled;

    public BooleanValueLambda(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Object invoke() {
        return ComposerHelpers.mutableStateOf(enabled, EmptySlot.defaultPolicy);
    }
}
