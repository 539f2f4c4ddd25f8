/*
 * Composable content that draws one tab item for choosing a ChatVisibility, or draws nothing. It
 * skips when Compose allows it, and returns early while loading, while title or subtitle is
 * non-null, or when enabled is true. Otherwise it maps the kind state to a ChatVisibility,
 * remembers a FieldChangeHandler over the focus manager, keyboard controller and kind state, and
 * passes that handler with the checked value to ChatScreensKt.tabItem.
 */
package com.backend.social.nativeapp;

import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.auth.ChatScreensKt;

public final class ToggleGroupItem implements Function2 {
    public final boolean enabled;
    public final FocusManager state;
    public final SoftwareKeyboardController group;
    public final MutableState kind;
    public final MutableState loading;
    public final MutableState title;
    public final MutableState subtitle;
    public final MutableState checked;

    public ToggleGroupItem(boolean enabled, FocusManager state, SoftwareKeyboardController group, MutableState kind, MutableState loading, MutableState title, MutableState subtitle, MutableState checked) {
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
        Composer composer = (Composer) obj;
        // When the low two bits of obj2 are exactly binary 10 (for example 6 & 3 == 2) and getSkipping() is
        // true, skipToGroupEnd() is called and nothing is drawn.
        if ((((Number) obj2).intValue() & 3) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // Any one of these conditions suppresses the item, so it is drawn only when loading is
        // false, title and subtitle are both null and enabled is false.
        if (((Boolean) loading.getValue()).booleanValue() || ((String) title.getValue()) != null || ((String) subtitle.getValue()) != null || enabled) {
            return Unit.INSTANCE;
        }
        MutableState visibility = kind;
        // kind must hold a name that ChatVisibility.valueOf accepts, or this call throws.
        ChatVisibility value = ChatVisibility.valueOf((String) visibility.getValue());
        Composer composerImpl2 = (Composer) composer;
        // The replace group must close at endReplaceGroup before tabItem runs, so the remembered
        // handler stays in its own group under this fixed key.
        composerImpl2.startReplaceGroup(708224965);
        boolean changed = composerImpl2.changedInstance(state);
        SoftwareKeyboardController group = this.group;
        // state is compared by identity through changedInstance, while group and visibility are
        // compared through changed.
        boolean changed2 = changed | composerImpl2.changed(group) | composerImpl2.changed(visibility);
        Object value2 = composerImpl2.rememberedValue();
        // A new FieldChangeHandler is built only when state, group or visibility changed, or when
        // rememberedValue() returns T.l_2.a. Otherwise the stored handler is reused.
        if (changed2 || value2 == T.l_2.a) {
            value2 = new FieldChangeHandler(state, group, visibility, 0);
            composerImpl2.updateRememberedValue(value2);
        }
        Function1 onCheckedChange = (Function1) value2;
        composerImpl2.endReplaceGroup();
        // checked is read at draw time and passed as a plain boolean, with 0 as the last argument.
        ChatScreensKt.tabItem(value, onCheckedChange, ((Boolean) checked.getValue()).booleanValue(), composerImpl2, 0);
        return Unit.INSTANCE;
    }
}
