package z

/** Obfuscated `androidx.compose.foundation.lazy.LazyItemScope` (the receiver of an `items` row). */
typealias i = androidx.compose.foundation.lazy.LazyItemScope
