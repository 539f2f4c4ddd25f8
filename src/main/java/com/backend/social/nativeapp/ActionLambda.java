package com.backend.social.nativeapp;

/**
 * Every kind behaves the same way: argument is passed to action, action's return value is
 * discarded, and Q3.o_2.a is returned.
 */
public final class ActionLambda implements c4.a_2 {
    public final int kind;
    public final c4.c_2 action;
    public final String argument;

    public ActionLambda(int i, String str, c4.c_2 unaryFunction) {
        this.kind = i;
        this.action = unaryFunction;
        this.argument = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke(this.argument);
                return Q3.o_2.a;
            case 1:
                this.action.invoke(this.argument);
                return Q3.o_2.a;
            case 2:
                this.action.invoke(this.argument);
                return Q3.o_2.a;
            default:
                this.action.invoke(this.argument);
                return Q3.o_2.a;
        }
    }
}
