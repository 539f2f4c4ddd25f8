package x;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.ui.Modifier;

/**
 * Obfuscated {@code ColumnScopeInstance} (Kotlin-internal object, so this adapter is Java):
 * {@code a} = the instance; {@code b(modifier)} = {@code weight(modifier, 1f, fill = true)}, read
 * from its one call site (the play area filling the rest of a column).
 */
public final class t_2 {
    private t_2() {
    }

    public static final ColumnScope a = ColumnScopeInstance.INSTANCE;

    public static Modifier b(Modifier modifier) {
        return ColumnScopeInstance.INSTANCE.weight(modifier, 1.0f, true);
    }
}
