package runtime

import androidx.compose.runtime.SnapshotMutationPolicy

/** The state policies under a fake name (the same as T.S_2). */
object StatePolicies {
    /** structuralEqualityPolicy(). */
    @JvmField
    val DEFAULT: SnapshotMutationPolicy<Any?> = T.S_2.j
}
