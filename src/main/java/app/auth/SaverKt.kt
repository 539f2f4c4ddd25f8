/*
 * Wraps content in B.L, then builds an H.v_2 with 28 and restorer.
 */
package app.auth

internal fun createSaveableState(
    content: (Any?, Any?) -> Any?,
    restorer: (Any?) -> Any?
): H.v_2 {
    return H.v_2(B.L(content), 28, restorer)
}
