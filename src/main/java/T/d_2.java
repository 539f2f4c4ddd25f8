package T;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

/**
 * The compose-runtime top-level functions that R8 merged into one class (package T is
 * androidx.compose.runtime). Each member calls the real function. R8 dropped the constant
 * arguments at every call site (the {@code $changed} of the composable ones is passed as 0, which
 * means "unknown"), and {@link #T} takes the setter before the value, as the call sites do.
 * Written in Java because the composable functions and createCompositionCoroutineScope can only be
 * called with an explicit composer from Java.
 */
public final class d_2 {
    private d_2() {
    }

    /** RecomposeScopeImplKt.updateChangedFlags: the {@code $changed} passed on by a restart lambda. */
    public static int X(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** Same as {@link #X}, under its real name. */
    public static int updateChangedFlags(int flags) {
        return X(flags);
    }

    /** SnapshotStateKt.mutableStateOf(value, policy). */
    @SuppressWarnings("unchecked")
    public static <V> MutableState<V> L(V value, SnapshotMutationPolicy<?> policy) {
        return SnapshotStateKt.mutableStateOf(value, (SnapshotMutationPolicy<V>) policy);
    }

    /** Updater.set(composer, value, setter): (composer, setter, value) in the call sites' order. */
    public static <N, V> void T(Composer composer, Function2<? super N, ? super V, Unit> setter, V value) {
        runtime.Updater.set(composer, setter, value);
    }

    /** SnapshotStateKt.rememberUpdatedState(value). */
    public static <V> State<V> P(V value, Composer composer) {
        return SnapshotStateKt.rememberUpdatedState(value, composer, 0);
    }

    /** SnapshotIntStateKt.mutableIntStateOf(value). */
    public static MutableIntState K(int value) {
        return SnapshotIntStateKt.mutableIntStateOf(value);
    }

    /**
     * EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext, composer): the scope that
     * rememberCoroutineScope() wraps and remembers (the call sites do that part themselves).
     */
    public static CoroutineScope y(Composer composer) {
        return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
    }

    /**
     * LaunchedEffect(key1, key2, block). The block is a suspend CoroutineScope.() -> Unit; it is
     * taken as Object because a Kotlin suspend lambda cannot be passed where Java declares a
     * Function2 (at run time it is one).
     */
    @SuppressWarnings("unchecked")
    public static void g(Object key1, Object key2, Object block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2,
                (Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?>) block, composer, 0);
    }

    /** DisposableEffect(key, effect): effect is a DisposableEffectScope.() -> DisposableEffectResult. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void c(Object key, Function1 effect, Composer composer) {
        EffectsKt.DisposableEffect(key,
                (Function1<? super DisposableEffectScope, ? extends DisposableEffectResult>) effect, composer, 0);
    }

    /** SnapshotStateKt.snapshotFlow(block). */
    public static <V> Flow<V> U(Function0<? extends V> block) {
        return SnapshotStateKt.snapshotFlow(block);
    }
}
