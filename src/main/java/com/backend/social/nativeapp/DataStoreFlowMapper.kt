package com.backend.social.nativeapp

import androidx.compose.foundation.interaction.DragInteraction
import kotlinx.coroutines.flow.FlowCollector

class DataStoreFlowMapper(
    val `$this_unsafeTransform`: FlowCollector<Any?>,
    val `$cursor`: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (`$cursor`) {
            // Cursors 0 and 1 both forward only DragInteraction.Start values and silently drop everything else.
            0 -> {
                if (value is DragInteraction.Start) {
                    `$this_unsafeTransform`.emit(value)
                }
            }
            1 -> {
                if (value is DragInteraction.Start) {
                    `$this_unsafeTransform`.emit(value)
                }
            }
            else -> {
                // Any other value must be a z1.h0_2, or this cast throws. a0_2 rethrows its stored
                // error, and d_2 emits its unwrapped payload.
                val state = value as z1.h0_2
                when (state) {
                    is z1.a0_2 -> throw state.b
                    is z1.d_2 -> `$this_unsafeTransform`.emit(state.b)
                    is z1.Y_2, is z1.i0_2 -> throw IllegalStateException(
                        "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
