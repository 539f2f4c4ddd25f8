package runtime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Three compose-runtime functions under one fake name; each is the T.d_2 member of the same function. */
public final class ComposerHelpers {
    private ComposerHelpers() {
    }

    /** RecomposeScopeImplKt.updateChangedFlags. */
    public static int updateChangedFlags(int flags) {
        return T.d_2.X(flags);
    }

    /** SnapshotStateKt.mutableStateOf(value, policy). */
    public static <V> MutableState<V> mutableStateOf(V value, SnapshotMutationPolicy<?> policy) {
        return T.d_2.L(value, policy);
    }

    /** Updater.set(composer, value, setter), in the call sites' (composer, setter, value) order. */
    public static <N, V> void set(Composer composer, Function2<? super N, ? super V, Unit> setter, V value) {
        T.d_2.T(composer, setter, value);
    }
}
