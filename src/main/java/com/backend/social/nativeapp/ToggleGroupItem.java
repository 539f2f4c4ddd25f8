package com.backend.social.nativeapp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.auth.ChatScreensKt;

/**
 * Draws one visibility tab item. It is skipped while loading, while title or subtitle holds a
 * value, or when enabled is true.
 */
public final class ToggleGroupItem implements Function2 {
    public final boolean enabled;
    public final k0.g_2 state;
    public final F0.b1 group;
    public final T.Y_2 kind;
    public final T.Y_2 loading;
    public final T.Y_2 title;
    public final T.Y_2 subtitle;
    public final T.Y_2 checked;

    public ToggleGroupItem(boolean enabled, k0.g_2 state, F0.b1 group, T.Y_2 kind, T.Y_2 loading, T.Y_2 title, T.Y_2 subtitle, T.Y_2 checked) {
        this.enabled = enabled;
        this.state = state;
        this.group = group;
        this.kind = kind;
        this.loading = loading;
        this.title = title;
        this.subtitle = subtitle;
        this.checked = checked;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T.m_2 composer = (T.m_2) obj;
        // When the low two bits of obj2 are exactly binary 10 (for example 6 & 3 == 2) and D() is
        // true, R() is called and nothing is drawn.
        if ((((Number) obj2).intValue() & 3) == 2) {
            T.q_2 composerImpl = (T.q_2) composer;
            if (composerImpl.D()) {
                composerImpl.R();
                return Unit.INSTANCE;
            }
        }
        if (((Boolean) loading.getValue()).booleanValue() || ((String) title.getValue()) != null || ((String) subtitle.getValue()) != null || enabled) {
            return Unit.INSTANCE;
        }
        T.Y_2 visibility = kind;
        // kind must hold the exact name of a ChatVisibility constant. Any other string throws
        // IllegalArgumentException, and null throws NullPointerException.
        ChatVisibility value = ChatVisibility.valueOf((String) visibility.getValue());
        T.q_2 composerImpl2 = (T.q_2) composer;
        composerImpl2.X(708224965);
        boolean changed = composerImpl2.h(state);
        F0.b1 group = this.group;
        boolean changed2 = changed | composerImpl2.f(group) | composerImpl2.f(visibility);
        Object value2 = composerImpl2.M();
        // A new FieldChangeHandler is built only when state, group or visibility changed, or when
        // M() returns T.l_2.a. Otherwise the stored handler is reused.
        if (changed2 || value2 == T.l_2.a) {
            value2 = new FieldChangeHandler(state, group, visibility, 0);
            composerImpl2.h0(value2);
        }
        Function1 onCheckedChange = (Function1) value2;
        composerImpl2.q(false);
        ChatScreensKt.tabItem(value, onCheckedChange, ((Boolean) checked.getValue()).booleanValue(), composerImpl2, 0);
        return Unit.INSTANCE;
    }
}
