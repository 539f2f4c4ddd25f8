/*
 * Immutable snapshot of which part of the native screen is showing.
 */
package com.backend.social.nativeapp

data class NativeScreenState(
    val settingsOpen: Boolean,
    val group: String?,
    val contact: String?,
    val tab: String,
) {
    /**
     * Returns 1 when settings are open or a group or contact is set, and 0 otherwise; tab has no
     * effect. For example, settingsOpen=false, group=null, contact="x" gives 1.
     */
    fun computeKind(): Int =
        if (settingsOpen || group != null || contact != null) {
            1
        } else {
            0
        }
}
