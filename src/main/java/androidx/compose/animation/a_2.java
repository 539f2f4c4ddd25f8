package androidx.compose.animation;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Obfuscated {@code AnimatedVisibilityKt}: {@code b(state, modifier, enter, exit, label, content,
 * composer, changed)} = {@code AnimatedVisibility(visibleState, modifier, enter, exit, label,
 * content)}. R8 dropped the {@code $default} mask; a null argument takes the default. Java, because
 * a composable function can only be called with an explicit composer from Java.
 */
@SuppressWarnings("unchecked")
public final class a_2 {
    private a_2() {
    }

    public static void b(MutableTransitionState<Boolean> state, Modifier modifier, EnterTransition enter,
            ExitTransition exit, String label,
            Function3<? super AnimatedVisibilityScope, ? super Composer, ? super Integer, ?> content,
            Composer composer, int changed) {
        int defaults = (modifier == null ? 2 : 0) | (enter == null ? 4 : 0) | (exit == null ? 8 : 0)
                | (label == null ? 16 : 0);
        AnimatedVisibilityKt.AnimatedVisibility(state, modifier, enter, exit, label, (Function3) content, composer, changed, defaults);
    }
}
