package app.auth

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * AndroidView for the compiled callers that hand over plain function objects: [factory] gets the
 * Context and returns the View, [update] gets that View on every recomposition.
 */
@Composable
internal fun AndroidView(factory: (Any?) -> Any?, modifier: Modifier, update: (Any?) -> Any?) {
    androidx.compose.ui.viewinterop.AndroidView(
        factory = { context -> factory(context) as View },
        modifier = modifier,
        update = { view -> update(view) },
    )
}

/** Canvas for the compiled callers whose draw block is a plain function object taking the DrawScope. */
@Composable
internal fun Canvas(modifier: Modifier, onDraw: (Any?) -> Any?) {
    androidx.compose.foundation.Canvas(modifier = modifier) { onDraw(this) }
}
