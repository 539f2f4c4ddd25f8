package app.runtime

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.neverEqualPolicy

/** An R8-merged runtime singleton under a fake name; the call sites read only its policy. */
object EmptySlot {
    /** neverEqualPolicy(): every write counts as a change. */
    @JvmField
    val neverEqual: SnapshotMutationPolicy<Any?> = neverEqualPolicy()
}
