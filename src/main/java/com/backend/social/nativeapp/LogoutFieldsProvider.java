/*
 * Function0 over seven MutableState holders with two behaviours picked by kind. Kind 0 reads every
 * holder as a String and returns them as a seven-element list. Any other kind writes fixed values
 * back: Boolean.FALSE to the first holder, "logout_all" to the second and an empty string to the
 * remaining five.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class LogoutFieldsProvider implements Function0 {
    public final int kind;
    public final MutableState passwordState;
    public final MutableState actionState;
    public final MutableState usernameState;
    public final MutableState emailState;
    public final MutableState tokenState;
    public final MutableState deviceState;
    public final MutableState sessionState;

    /**
     * Parameter names differ from the field names they fill; for example, logoutAction goes to
     * actionState and deviceLabel goes to sessionState.
     */
    public LogoutFieldsProvider(MutableState password, MutableState logoutAction, MutableState username, MutableState email, MutableState token, MutableState deviceId, MutableState deviceLabel, int kind) {
        this.kind = kind;
        this.passwordState = password;
        this.actionState = logoutAction;
        this.usernameState = username;
        this.emailState = email;
        this.tokenState = token;
        this.deviceState = deviceId;
        this.sessionState = deviceLabel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The list follows the constructor's parameter order, so index 1 is the
                // logoutAction holder and index 6 the deviceLabel holder. A non-String value in
                // any holder makes its cast throw ClassCastException.
                String[] values = new String[7];
                values[0] = (String) passwordState.getValue();
                values[1] = (String) actionState.getValue();
                values[2] = (String) usernameState.getValue();
                values[3] = (String) emailState.getValue();
                values[4] = (String) tokenState.getValue();
                values[5] = (String) deviceState.getValue();
                values[6] = (String) sessionState.getValue();
                return CollectionsKt.listOf(values);
            // Every kind other than 0 resets the holders and returns Unit instead of a list.
            default:
                passwordState.setValue(Boolean.FALSE);
                actionState.setValue("logout_all");
                usernameState.setValue("");
                emailState.setValue("");
                tokenState.setValue("");
                deviceState.setValue("");
                sessionState.setValue("");
                return Unit.INSTANCE;
        }
    }
}
