/*
 * Click action that passes the bound group's id to onOpen.
 */
package com.backend.social.nativeapp

private class OpenGroupAction(
    private val onOpen: (String) -> Unit,
    private val group: NativeGroup,
) : () -> Unit {
    override fun invoke() {
      onOpen(group.id)
    }
}
