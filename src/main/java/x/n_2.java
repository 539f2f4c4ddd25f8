package x;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Obfuscated {@code BoxKt}: {@code e(alignment, propagateMinConstraints)} =
 * {@code maybeCachedBoxMeasurePolicy} (the {@code @PublishedApi} function inline {@code Box} expands
 * to; Kotlin-internal, so this adapter is Java); {@code a(modifier, composer, changed)} = {@code Box(modifier)}.
 */
public final class n_2 {
    private n_2() {
    }

    public static MeasurePolicy e(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    public static void a(Modifier modifier, Composer composer, int changed) {
        layout.Boxes.Box(modifier, composer, changed);
    }
}
