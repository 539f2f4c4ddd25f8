package runtime

import androidx.compose.runtime.SnapshotMutationPolicy

/** R8 merged Composer.Empty and the default state policy into one singleton (the same as T.S_2 / T.l_2). */
object EmptySlot {
    /** Composer.Empty. */
    @JvmField
    val value: Any = T.l_2.a

    /** structuralEqualityPolicy(). */
    @JvmField
    val defaultPolicy: SnapshotMutationPolicy<Any?> = T.S_2.j
}
