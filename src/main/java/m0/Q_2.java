package m0;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.TransformOriginKt;

/**
 * Obfuscated ui-graphics facades (ColorKt, RectangleShapeKt, TransformOriginKt merged by R8).
 * Colors and transform origins travel as their packed long, the JVM form of those value classes.
 */
public final class Q_2 {
    private Q_2() {
    }

    /** RectangleShapeKt.getRectangleShape(). */
    public static final Shape a = RectangleShapeKt.getRectangleShape();

    /** ColorKt.Color(int): {@code Color(0xAARRGGBB)}, packed. */
    public static long c(int argb) {
        return ColorKt.Color(argb);
    }

    /** ColorKt.Color(long): {@code Color(0xAARRGGBB)}, packed. */
    public static long d(long argb) {
        return ColorKt.Color(argb);
    }

    /** TransformOriginKt.TransformOrigin(pivotFractionX, pivotFractionY), packed. */
    public static long i(float pivotFractionX, float pivotFractionY) {
        return TransformOriginKt.TransformOrigin(pivotFractionX, pivotFractionY);
    }
}
