package app.auth

import java.util.Collections
import kotlin.collections.builders.ListBuilder

internal fun ListBuilder<Any?>.finishOrEmpty(): ListBuilder<Any?> {
    checkIsMutable()

    isReadOnly = true

    // When length is not positive, the shared ListBuilder.Empty is returned instead of this.
    val builder = if (length > 0) {
        this
    } else {
        ListBuilder.Empty
    }

    return builder
}

internal fun newBuilder(): ListBuilder<Any?> {
    return ListBuilder(10)
}

internal fun singletonList(element: Any?): List<Any?> {
    val list = Collections.singletonList(element)

    return list
}
