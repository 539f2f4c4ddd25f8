package D2;

import androidx.compose.runtime.Composer;
import app.auth.RandomChatKt;
import com.backend.social.nativeapp.BackendClient;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The R8 outline MessageActionHandler restarts as {@code D2.k7.b}: the compiled form of
 * app.auth.RandomChatDialog (backend, onMatched, onDismiss, onError), composer and changed flags
 * last.
 */
public final class k7 {
    private k7() {
    }

    public static void b(BackendClient backend, Function1 onMatched, Function0 onDismiss, Function1 onError, Composer composer, int changed) {
        RandomChatKt.RandomChatDialog(backend, onMatched, onDismiss, onError, composer, changed);
    }
}
