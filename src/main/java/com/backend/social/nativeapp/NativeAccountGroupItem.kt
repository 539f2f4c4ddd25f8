/*
 * Renders one row of a lazy list of account groups. For the group at the given index it decides
 * whether the signed-in user owns it, builds or reuses five callbacks, and hands them with the
 * group to GroupMenu. Each callback is kept in the composer's remembered slots and rebuilt only
 * when one of the inputs it depends on reports a change, so recomposition does not allocate new
 * actions every time. The remembered reads must happen in the same order on every composition, and
 * the nested replace groups keep that order stable. The account, the credential strings and the
 * shared MutableState holders are passed through to the message, delete, rename and leave actions.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import callbacks.BoundCallback
import components.GroupMenu
import kotlinx.coroutines.CoroutineScope

/**
 * Serves as the content lambda for a lazy list item. The constructor captures everything the row's
 * actions need, and the list calls invoke with the item scope, index, composer and change flags.
 */
class NativeAccountGroupItem(
    private val groups: List<NativeGroup>,
    private val session: NativeAccount,
    private val onGroupClick: (NativeGroup) -> Unit,
    private val scope: CoroutineScope,
    private val api: VibrationHelper,
    private val onError: (String) -> Unit,
    private val accountId: String,
    private val accountState: NativeApi,
    private val password: String,
    private val twoFactorCode: String,
    private val newPassword: String,
    private val confirmation: String,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<String>,
    private val status: MutableState<String>,
    private val visible: MutableState<Boolean>,
    private val pending: MutableState<Boolean>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Work out which inputs changed so an unchanged item can be skipped
        var dirty = changed
        // When the caller left the scope bits (mask 6) unset, the composer is asked: 4 marks a
        // changed scope and 2 an unchanged one.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
        }
        // The index uses bits 0x30 in the same way: 32 when it changed, 16 when it did not.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skips only when the masked flags equal 146, meaning scope unchanged (2), index unchanged
        // (16), bit 0x80 set and bit 0 clear. For example, changed = 0 with nothing new gives
        // dirty = 18, which does not match, so the row is still recomposed.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Throws IndexOutOfBoundsException if index falls outside groups, so the list's item
            // count must come from this same list.
            val group: NativeGroup = groups[index]
            composer.startReplaceGroup(1492838007)
            // Ownership is a case-insensitive match of the owner against the session user name, so
            // "Alice" and "alice" both count as the owner.
            val isOwner: Boolean = group.owner.equals(session.username, ignoreCase = true)

            composer.startReplaceGroup(-644561824)
            // The click callback depends only on the handler and the group. On the first
            // composition rememberedValue returns Composer.Empty, which also forces creation.
            val clickInvalid = composer.changed(onGroupClick) or composer.changed(group)
            var onClick = composer.rememberedValue()
            if (clickInvalid || onClick === Composer.Empty) {
                onClick = BoundCallback(onGroupClick, 3, group)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(-644559699)
            // The MutableState holders are not part of this check, so a remembered action keeps
            // the holders it was built with until one of the listed inputs changes.
            val messageInvalid = composer.changedInstance(scope) or
                    composer.changedInstance(api) or
                    composer.changed(onError) or
                    composer.changed(accountId) or
                    composer.changedInstance(accountState) or
                    composer.changed(group) or
                    composer.changed(password)
            var onMessage = composer.rememberedValue()
            if (messageInvalid || onMessage === Composer.Empty) {
                onMessage = GroupMessageAction(
                    password, accountState, group, scope, loading, error,
                    onError, status, visible, pending, api, accountId
                )
                composer.updateRememberedValue(onMessage)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(-644552865)
            val deleteInvalid = composer.changedInstance(scope) or
                    composer.changedInstance(api) or
                    composer.changed(onError) or
                    composer.changed(accountId) or
                    composer.changedInstance(accountState) or
                    composer.changed(group) or
                    // The delete action differs from the message action only in depending on
                    // twoFactorCode instead of password.
                    composer.changed(twoFactorCode)
            var onDelete = composer.rememberedValue()
            if (deleteInvalid || onDelete === Composer.Empty) {
                onDelete = GroupDeleteAction(
                    twoFactorCode, accountState, group, scope, loading, error,
                    onError, status, visible, pending, api, accountId
                )
                composer.updateRememberedValue(onDelete)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(-644546733)
            val renameInvalid = composer.changedInstance(scope) or
                    composer.changedInstance(api) or
                    composer.changed(onError) or
                    composer.changed(accountId) or
                    composer.changedInstance(accountState) or
                    composer.changed(group) or
                    composer.changed(newPassword)
            var onRename = composer.rememberedValue()
            if (renameInvalid || onRename === Composer.Empty) {
                // Unlike the message and delete actions, rename and leave receive only the status
                // holder, not the loading, error, visible and pending ones.
                onRename = GroupRenameAction(
                    newPassword, accountState, group,
                    status, scope, api, onError, accountId
                )
                composer.updateRememberedValue(onRename)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(-644536847)
            val leaveInvalid = composer.changedInstance(scope) or
                    composer.changedInstance(api) or
                    composer.changed(onError) or
                    composer.changed(accountId) or
                    composer.changedInstance(accountState) or
                    composer.changed(group) or
                    composer.changed(confirmation)
            var onLeave = composer.rememberedValue()
            if (leaveInvalid || onLeave === Composer.Empty) {
                onLeave = GroupLeaveAction(
                    confirmation, accountState, group,
                    status, scope, api, onError, accountId
                )
                composer.updateRememberedValue(onLeave)
            }
            composer.endReplaceGroup()

            // Remembered values are typed Any?, so they are cast back to the function types
            // GroupMenu expects; a slot holding anything else would throw ClassCastException here.
            GroupMenu(
                group,
                isOwner,
                onClick as () -> Unit,
                onMessage as (String) -> Unit,
                onDelete as () -> Unit,
                onRename as (String) -> Unit,
                onLeave as () -> Unit,
                composer,
                0
            )
            // Closes the group opened before the row was read, keeping start and end calls paired
            // on the path that is not skipped.
            composer.endReplaceGroup()
        }
    }
}
