/*
 * Provides a second static name for building a row measure policy. The arrangement spaces the
 * children horizontally and the alignment places them vertically.
 */
package layout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** {@code RowKt.rowMeasurePolicy} under another name: see {@link RowLayout#measurePolicy}. */
public final class RowMeasurePolicies {
    private RowMeasurePolicies() {
    }

    /**
     * All four arguments go through to RowLayout unchanged, including the changed mask, so both
     * entry points give the same policy for the same input.
     */
    public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowLayout.measurePolicy(arrangement, alignment, composer, changed);
    }
}
