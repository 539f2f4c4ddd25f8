package y

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/**
 * Obfuscated `androidx.compose.foundation.lazy.LazyListScope`: `a(scope, content, default)` =
 * `scope.item(key, contentType, content)` with the always-defaulted key and contentType dropped
 * (`$default` 3 = both defaulted).
 */
object n_2 {
    @JvmStatic
    fun a(scope: LazyListScope, content: Any, default: Int) {
        scope.item(content = P.n3.cast<@Composable LazyItemScope.() -> Unit>(content))
    }
}
