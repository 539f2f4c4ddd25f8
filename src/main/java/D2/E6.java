package D2;

import androidx.compose.ui.unit.TextUnitKt;

/** R8-merged facade; here {@code TextUnitKt.getSp(int)}: {@code value.sp}, packed. */
public final class E6 {
    private E6() {
    }

    public static long b(int value) {
        return TextUnitKt.getSp(value);
    }
}
