package modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

/**
 * {@code ComposedModifierKt.materializeModifier(composer, modifier)}, which inline {@code Layout}
 * applies to its modifier. It is {@code @PublishedApi} (Kotlin-internal), so this adapter is Java.
 */
public final class ModifierMaterializer {
    private ModifierMaterializer() {
    }

    public static Modifier materialize(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
