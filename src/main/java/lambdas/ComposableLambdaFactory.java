/*
 * Gives Java two static names, remember and create, that pass their arguments unchanged to the
 * same call, so the two behave identically.
 */
package lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

/** ComposableLambdaKt.rememberComposableLambda under a fake name (the same as b0.f_2.b). */
public final class ComposableLambdaFactory {
    /**
     * The private constructor prevents instances; only the static methods are meant to be used.
     */
    private ComposableLambdaFactory() {
    }

    public static ComposableLambda remember(int key, Object block, Composer composer) {
        return b0.f_2.b(key, block, composer);
    }

    public static ComposableLambda create(int key, Object block, Composer composer) {
        return b0.f_2.b(key, block, composer);
    }
}
