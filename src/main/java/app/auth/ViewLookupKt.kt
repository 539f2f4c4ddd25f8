/*
 * Walks from this view using N1.g_2.f, returning the first non-null N1.g_2.g result as N1.f_2, or
 * null.
 */
package app.auth

import android.view.View

internal fun View.findOwner(): N1.f_2? {
    val startView = this

    val first = generateSequence(startView, N1.g_2.f)
        .mapNotNull(N1.g_2.g)
        .firstOrNull()

    return first as N1.f_2?
}
