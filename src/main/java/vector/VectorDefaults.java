package vector;

import androidx.compose.ui.graphics.vector.VectorKt;

/** {@code VectorKt.getDefaultFillType()} (PathFillType.NonZero as its int) under three names. */
public final class VectorDefaults {
    private VectorDefaults() {
    }

    public static final int FILL_TYPE = VectorKt.getDefaultFillType();
    public static final int fillType = FILL_TYPE;
    public static final int defaultFillType = FILL_TYPE;
}
