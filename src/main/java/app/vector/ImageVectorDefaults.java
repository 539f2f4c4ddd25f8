package app.vector;

/** {@code VectorKt.getDefaultFillType()}; see {@link vector.VectorDefaults}. */
public final class ImageVectorDefaults {
    private ImageVectorDefaults() {
    }

    public static final int fillType = vector.VectorDefaults.FILL_TYPE;
}
