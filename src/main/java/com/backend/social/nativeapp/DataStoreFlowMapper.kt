@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.backend.social.nativeapp

import androidx.compose.foundation.interaction.DragInteraction
import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.UnInitialized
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
                // Any other value must be a State, or this cast throws. ReadException rethrows its stored
                // error, and Data emits its unwrapped payload.
                val state = value as androidx.datastore.core.State<*>
                when (state) {
                    is ReadException<*> -> throw state.readException
                    is Data<*> -> `$this_unsafeTransform`.emit(state.value)
                    is Final<*>, is UnInitialized -> throw IllegalStateException(
                        "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
