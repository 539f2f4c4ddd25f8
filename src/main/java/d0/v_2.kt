package d0

/** SnapshotStateMap under its R8 name; the call sites only construct it (`d0.v_2<K, V>()`). */
typealias v_2<K, V> = androidx.compose.runtime.snapshots.SnapshotStateMap<K, V>
