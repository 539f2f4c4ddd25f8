/*
 * Gives Java callers a static function that returns a row's measure policy, passing the
 * arrangement, vertical alignment, composer and changed flags straight to layout.RowLayout.
 */
package x;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Obfuscated {@code RowKt}: {@code a} = {@code rowMeasurePolicy}, see {@link layout.RowLayout#measurePolicy}. */
public final class S_2 {
    private S_2() {
    }

    public static MeasurePolicy a(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return layout.RowLayout.measurePolicy(arrangement, alignment, composer, changed);
    }
}
