package T;

import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.RememberObserver;
import kotlinx.coroutines.CoroutineScope;

/**
 * Obfuscated {@code CompositionScopedCoroutineScopeCanceller} (Kotlin-internal, so this adapter is
 * Java and hands the remember callbacks to the real one): the remembered holder of the scope that
 * rememberCoroutineScope() returns, {@code e} = {@code coroutineScope}. The scope is cancelled when
 * the holder leaves the composition.
 */
public final class x_2 implements RememberObserver {
    public final CoroutineScope e;
    private final CompositionScopedCoroutineScopeCanceller canceller;

    public x_2(CoroutineScope scope) {
        this.e = scope;
        this.canceller = new CompositionScopedCoroutineScopeCanceller(scope);
    }

    @Override
    public void onRemembered() {
        canceller.onRemembered();
    }

    @Override
    public void onForgotten() {
        canceller.onForgotten();
    }

    @Override
    public void onAbandoned() {
        canceller.onAbandoned();
    }
}
