package y

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/** Obfuscated `androidx.compose.foundation.lazy.LazyListScope`, as its interval content is cast to. */
typealias f_2 = LazyListScope

/**
 * `items(count, key, contentType, itemContent)` under its R8 name, the item content a composable
 * lambda instance.
 */
fun f_2.o(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: Any) =
    items(count, key, contentType, P.n3.cast<@Composable LazyItemScope.(Int) -> Unit>(itemContent))
