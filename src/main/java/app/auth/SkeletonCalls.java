package app.auth;

import androidx.compose.runtime.Composer;

/**
 * Calls the @Composable MessageSkeleton with a caller's own composer and $changed bits, which
 * Kotlin cannot pass (see MessageSkeletonCompiled.kt).
 */
final class SkeletonCalls {
    private SkeletonCalls() {
    }

    static void messageSkeleton(Composer composer, int changed) {
        MessageUiKt.MessageSkeleton(composer, changed);
    }
}
