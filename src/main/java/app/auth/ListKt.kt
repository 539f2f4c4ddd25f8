package app.auth

import java.util.Collections

internal fun S3.b_2.finishOrEmpty(): S3.b_2 {
    m()

    g = true

    // When f is not positive, the shared S3.b_2.h is returned instead of this.
    val builder = if (f > 0) {
        this
    } else {
        S3.b_2.h
    }

    return builder
}

internal fun newBuilder(): S3.b_2 {
    return S3.b_2(10)
}

internal fun singletonList(element: Any?): List<Any?> {
    val list = Collections.singletonList(element)

    return list
}
