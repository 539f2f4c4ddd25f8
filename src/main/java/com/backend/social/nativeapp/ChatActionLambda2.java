/*
 * Wraps one of two small composable calls as a two-argument callback. Kind 0 renders
 * AuthComponentsKt.AuthModeTabs with a login flag and two click callbacks. Kind 1 renders
 * ChatScreensKt.tabItem with a ChatVisibility, a UnaryFunction and a flag. Both constructors reuse
 * the same three fields, and invoke casts them according to kind.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import app.functional.BinaryFunction;
import app.functional.NullaryFunction;
import app.functional.UnaryFunction;
import androidx.compose.runtime.Composer;
import runtime.ComposerHelpers;
import app.auth.AuthComponentsKt;
import app.auth.ChatScreensKt;

public final class ChatActionLambda2 implements BinaryFunction {
    public final int kind;
    /**
     * A NullaryFunction for kind 0 but a ChatVisibility for kind 1.
     */
    public final Object $onLoginClick;
    /**
     * A NullaryFunction for kind 0 but a UnaryFunction for kind 1.
     */
    public final Object $onRegisterClick;
    /**
     * Passed as the boolean argument of either call: the login flag for the tabs, the third
     * argument for tabItem.
     */
    public final boolean $isLogin;

    public ChatActionLambda2(boolean z, NullaryFunction nullaryFunction, NullaryFunction nullaryFunction2, int i) {
        this.kind = 0;
        this.$isLogin = z;
        this.$onLoginClick = nullaryFunction;
        this.$onRegisterClick = nullaryFunction2;
    }

    public ChatActionLambda2(ChatVisibility chatVisibility, UnaryFunction unaryFunction, boolean z, int i) {
        this.kind = 1;
        this.$onLoginClick = chatVisibility;
        this.$onRegisterClick = unaryFunction;
        this.$isLogin = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both fields are read before the switch. Only the cast inside each branch ties them to a
        // type, so a mismatch surfaces there.
        Object obj3 = this.$onLoginClick;
        Object obj4 = this.$onRegisterClick;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags = ComposerHelpers.updateChangedFlags(1);
                AuthComponentsKt.AuthModeTabs(this.$isLogin, (NullaryFunction) obj3, (NullaryFunction) obj4, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags2 = ComposerHelpers.updateChangedFlags(1);
                ChatScreensKt.tabItem((ChatVisibility) obj3, (UnaryFunction) obj4, this.$isLogin, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
