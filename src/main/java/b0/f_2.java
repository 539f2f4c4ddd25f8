package b0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * ComposableLambdaKt under its R8 name. R8 dropped the constant arguments of
 * rememberComposableLambda: tracked (always true) and {@code $changed} (unused by the function).
 */
public final class f_2 {
    private f_2() {
    }

    /** rememberComposableLambda(key, true, block): the remembered lambda, updated to block. */
    public static ComposableLambda b(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }
}
