package layout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * {@code RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, changed)}, the
 * {@code @PublishedApi} function the inline {@code Row} expands to. It is Kotlin-internal, so this
 * adapter is Java, which sees it as the public JVM method it is.
 */
public final class RowLayout {
    private RowLayout() {
    }

    public static MeasurePolicy measurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
