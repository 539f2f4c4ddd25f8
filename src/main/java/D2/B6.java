package D2;

import androidx.compose.ui.unit.IntOffsetKt;

/** R8-merged facade; here {@code IntOffsetKt.IntOffset(x, y)}, packed. */
public final class B6 {
    private B6() {
    }

    public static long a(int x, int y) {
        return IntOffsetKt.IntOffset(x, y);
    }
}
