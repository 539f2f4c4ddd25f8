package app.runtime;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;

/** Two compose-runtime functions under one fake name; each is the T.d_2 member of the same function. */
public final class ComposerHelpers {
    private ComposerHelpers() {
    }

    /** RecomposeScopeImplKt.updateChangedFlags. */
    public static int updateChangedFlags(int flags) {
        return T.d_2.X(flags);
    }

    /** SnapshotStateKt.mutableStateOf(value, policy). */
    public static <V> MutableState<V> createState(V value, SnapshotMutationPolicy<?> policy) {
        return T.d_2.L(value, policy);
    }
}
