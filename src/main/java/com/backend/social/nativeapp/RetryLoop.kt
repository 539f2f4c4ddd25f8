package com.backend.social.nativeapp

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.withFrameNanos
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Disabled instances return at once; otherwise the loop only ends when the coroutine is cancelled.
 */
class RetryLoop(
    private val enabled: Boolean,
    private val session: MutableLongState,
) : suspend (CoroutineScope) -> Unit {
    suspend fun run(scope: CoroutineScope) {
        if (!enabled) return
        // The same reference is passed to every frame's callback, so a value stored there persists
        // across frames.
        val frameRef = Ref.ObjectRef<() -> Unit>()
        // Runs the frame callback on every frame until the coroutine is cancelled.
        while (true) {
            withFrameNanos(MultiCaseLambda(frameRef, 2, session))
        }
    }

    /** The compiled call's shape (ImageFromBytes); the trailing continuation is unused. */
    constructor(enabled: Boolean, session: MutableLongState, continuation: Any?) : this(enabled, session)

    /** Runs [run] as a LaunchedEffect block. */
    override suspend fun invoke(scope: CoroutineScope) = run(scope)
}
