/*
 * Draws the invite action button as a composable lambda that takes a Composer and a change mask.
 * When the composer may skip and nothing has changed, it reuses the previous output. Otherwise it
 * works out whether the route is "invite" and whether the button is enabled, remembers a
 * ChatActionTask click handler tied to every captured input, and passes the handler, the enabled
 * flag and an ActionButtonContent body to P.n1_2.k.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class InviteScreenLambda(
    val routeState: MutableState<String>,
    val inviteTextState: MutableState<Boolean>,
    val onConfirm: () -> Unit,
    val onCancel: () -> Unit,
    val onInviteSelected: (List<String>) -> Unit,
    val onInviteRemoved: (Boolean) -> Unit,
    val navigator: VibrationHelper,
    val pendingInvites: List<String>,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val currentComposer = composer as Composer
        // A low-two-bit value of 2 together with a skipping composer means the earlier composition
        // can stand as it is.
        if (((changed as Number).toInt() and 3) == 2 && currentComposer.skipping) {
            currentComposer.skipToGroupEnd()
        } else {
            val isInviteRoute = routeState.value == "invite"
            val invites = pendingInvites
            // The button is disabled only on the invite route with no pending invites. For
            // example, route "invite" with an empty list gives false, and any other route gives
            // true.
            val enabled = !isInviteRoute || !invites.isEmpty()
            currentComposer.startReplaceGroup(577529091)
            // Plain `or` evaluates every changed check, so each input's current value is recorded
            // for the next comparison. If any one differs, the handler is rebuilt.
            val invalid =
                currentComposer.changed(routeState) or
                    currentComposer.changedInstance(navigator) or
                    currentComposer.changed(onInviteSelected) or
                    currentComposer.changedInstance(invites) or
                    currentComposer.changed(onInviteRemoved) or
                    currentComposer.changed(inviteTextState) or
                    currentComposer.changed(onConfirm) or
                    currentComposer.changed(onCancel)
            var remembered = currentComposer.rememberedValue()
            // Composer.Empty means nothing has been remembered in this slot yet, as on the first
            // composition.
            if (invalid || remembered == Composer.Empty) {
                val task = ChatActionTask(
                    routeState,
                    inviteTextState,
                    onConfirm,
                    onCancel,
                    onInviteSelected,
                    onInviteRemoved,
                    navigator,
                    invites,
                )
                currentComposer.updateRememberedValue(task)
                remembered = task
            }
            val onClick = remembered as () -> Any?
            currentComposer.endReplaceGroup()
            P.n1_2.k(
                onClick,
                null,
                enabled,
                null,
                null,
                null,
                b0.f_2.b(67714638, ActionButtonContent(0, isInviteRoute), currentComposer),
                currentComposer,
                805306368,
                506,
            )
        }
        return Unit
    }
}
