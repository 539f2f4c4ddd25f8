/*
 * Turns a one-argument function and a fixed string into a no-argument function, so a caller can
 * run the action later without supplying the argument. The return value of the action never
 * reaches the caller.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Every kind behaves the same way: argument is passed to action, action's return value is
 * discarded, and Unit.INSTANCE is returned.
 */
public final class ActionLambda implements Function0 {
    /**
     * Selects a switch branch in invoke. Any int is accepted, and a value outside 0 to 2 takes the
     * default branch.
     */
    public final int kind;
    public final Function1 action;
    public final String argument;

    /**
     * Parameters come in the order kind, argument, action, which is not the field order.
     */
    public ActionLambda(int i, String str, Function1 unaryFunction) {
        this.kind = i;
        this.action = unaryFunction;
        this.argument = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke(this.argument);
                return Unit.INSTANCE;
            case 1:
                this.action.invoke(this.argument);
                return Unit.INSTANCE;
            case 2:
                this.action.invoke(this.argument);
                return Unit.INSTANCE;
            default:
                this.action.invoke(this.argument);
                return Unit.INSTANCE;
        }
    }
}
