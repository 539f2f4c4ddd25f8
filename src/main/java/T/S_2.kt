package T

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

/** The state-policy singleton under its R8 name (package T is androidx.compose.runtime). */
object S_2 {
    /** structuralEqualityPolicy(), the default policy of mutableStateOf. */
    @JvmField
    val j: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}
