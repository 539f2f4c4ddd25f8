/*
 * Wraps an action so that, unless vibration is disabled, a soft vibration plays first; the action
 * then runs in either case and invoke returns Unit.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import app.functional.NullaryFunction;

public final class ConditionalActionLambda implements NullaryFunction {

    public final boolean vibrationDisabled;
    public final VibrationHelper vibrationHelper;
    public final NullaryFunction action;

    public ConditionalActionLambda(boolean vibrationDisabled, VibrationHelper vibrationHelper, NullaryFunction action) {
        this.vibrationDisabled = vibrationDisabled;
        this.vibrationHelper = vibrationHelper;
        this.action = action;
    }

    @Override
    public Object invoke() {
        // With vibrationDisabled true the helper is never dereferenced, so only the enabled case
        // needs a non-null vibrationHelper.
        if (!vibrationDisabled) {
            vibrationHelper.vibrateSoft();
        }
        action.invoke();
        return Unit.INSTANCE;
    }
}
