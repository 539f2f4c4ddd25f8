package z

/** Obfuscated `androidx.compose.foundation.lazy.grid.LazyGridItemScope` (the receiver of a grid's `items` cell; the list's is `LazyItemScope`). */
typealias i = androidx.compose.foundation.lazy.grid.LazyGridItemScope
