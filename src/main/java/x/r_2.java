/*
 * Gives Java callers a static function that returns a column's measure policy, passing the
 * arrangement, horizontal alignment, composer and changed flags straight to layout.ColumnLayout.
 */
package x;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Obfuscated {@code ColumnKt}: {@code a} = {@code columnMeasurePolicy}, see {@link layout.ColumnLayout#measurePolicy}. */
public final class r_2 {
    private r_2() {
    }

    public static MeasurePolicy a(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return layout.ColumnLayout.measurePolicy(arrangement, alignment, composer, changed);
    }
}
