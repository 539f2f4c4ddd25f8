/*
 * Fills an anchored context menu's column with items in a fixed order: open conversation, view
 * profile, pin or unpin, copy username, a separator, block or unblock, delete own messages, and
 * delete the conversation. Labels come from Translations, and the pin and block labels are picked
 * from conversation.pinned and blocked. Each item's click handler is remembered and rebuilt only
 * when its keys change. Every handler receives menuState, and the last three share dialogState and
 * differ only in the number passed to MenuConfirmAction.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.layout.ColumnScope
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import ui.BlockIcon
import ui.ChatIcon
import ui.CopyIcon
import ui.DeleteIcon
import ui.MenuItems
import ui.PinIcon
import ui.ProfileIcon

/**
 * The constructor values are the menu's inputs. menuState and dialogState are only handed on to
 * the handlers and are never read here.
 */
class ConversationContextMenu(
    val menuState: MutableState<*>,
    val onOpenConversation: () -> Unit,
    val onViewProfile: () -> Unit,
    val conversation: NativeConversation,
    val onTogglePin: () -> Unit,
    val context: Context,
    val username: String?,
    val blocked: Boolean,
    val dialogState: MutableState<*>,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        `$this$NativeAnchoredContextMenu`: ColumnScope,
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // The whole body is skipped when the ColumnScope bits report it unchanged (16) with bit 1
        // clear and the composer is skipping. In that case no item is emitted again on this pass.
        if ((`$changed` and 0x11) == 16 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
            return
        }
        val openLabel = Translations.text("Ouvrir la discussion", `$composer`, 6)
        val ncColorScheme = m0.y_2.c

        `$composer`.startReplaceableGroup(-621140841)
        val menu = this.menuState
        val openPm = this.onOpenConversation
        var `it$iv` = `$composer`.rememberedValue()
        // Every handler below follows one pattern: read the remembered slot and rebuild only if a
        // key changed or the slot is still Composer.Empty, so the click lambda keeps its identity.
        // Composer.changed compares by equality; changedInstance compares by reference.
        if ((`$composer`.changed(menu) or `$composer`.changed(openPm)) || `it$iv` === Composer.Empty) {
            // MenuItemAction gets the callback, menuState and a number of its own: 0 here, 1 for
            // the profile item and 2 for pin.
            `it$iv` = MenuItemAction(openPm, menu, 0)
            `$composer`.updateRememberedValue(`it$iv`)
        }
        `$composer`.endReplaceableGroup()
        MenuItems.item(openLabel, ncColorScheme, `it$iv` as () -> Unit, ChatIcon.vector(), `$composer`, 48)

        val profileLabel = Translations.text("Voir le profil", `$composer`, 6)
        `$composer`.startReplaceableGroup(-621136519)
        val menu2 = this.menuState
        val openSelected = this.onViewProfile
        var `it$iv2` = `$composer`.rememberedValue()
        if ((`$composer`.changed(menu2) or `$composer`.changed(openSelected)) || `it$iv2` === Composer.Empty) {
            `it$iv2` = MenuItemAction(openSelected, menu2, 1)
            `$composer`.updateRememberedValue(`it$iv2`)
        }
        `$composer`.endReplaceableGroup()
        MenuItems.item(profileLabel, ncColorScheme, `it$iv2` as () -> Unit, ProfileIcon.vector(), `$composer`, 48)

        val pinLabel: String
        // The pinned and unpinned branches open groups with different keys, so flipping
        // conversation.pinned swaps the group instead of reusing the other branch's slots.
        if (this.conversation.pinned) {
            `$composer`.startReplaceableGroup(-621132372)
            val pinSelected = Translations.keyed("ctx_unpin", "D\u00e9s\u00e9pingler", `$composer`, 54)
            `$composer`.endReplaceableGroup()
            pinLabel = pinSelected
        } else {
            `$composer`.startReplaceableGroup(-621130969)
            val pinSelected2 = Translations.keyed("ctx_pin", "\u00c9pingler", `$composer`, 54)
            `$composer`.endReplaceableGroup()
            pinLabel = pinSelected2
        }
        val togglePinSelected = this.onTogglePin
        val menu3 = this.menuState
        `$composer`.startReplaceableGroup(-621128165)
        var `it$iv3` = `$composer`.rememberedValue()
        if ((`$composer`.changed(menu3) or `$composer`.changed(togglePinSelected)) || `it$iv3` === Composer.Empty) {
            `it$iv3` = MenuItemAction(togglePinSelected, menu3, 2)
            `$composer`.updateRememberedValue(`it$iv3`)
        }
        `$composer`.endReplaceableGroup()
        MenuItems.item(pinLabel, ncColorScheme, `it$iv3` as () -> Unit, PinIcon.vector(), `$composer`, 48)

        val labelCopy = Translations.keyed("profile_copy_username", "Copier le pseudo", `$composer`, 54)
        val appContext = this.context
        val conversation = this.conversation
        val rememberedUsername = this.username
        val menu4 = this.menuState
        `$composer`.startReplaceableGroup(-621121521)
        var `it$iv4` = `$composer`.rememberedValue()
        // The handler is keyed on four inputs, with the context compared by identity. A new
        // conversation or username gives a new handler, so the copied name follows the current
        // one.
        if ((`$composer`.changed(menu4) or `$composer`.changedInstance(appContext) or `$composer`.changed(conversation) or `$composer`.changed(rememberedUsername)) || `it$iv4` === Composer.Empty) {
            `it$iv4` = CopyUsernameAction(appContext, conversation, rememberedUsername, menu4)
            `$composer`.updateRememberedValue(`it$iv4`)
        }
        `$composer`.endReplaceableGroup()
        MenuItems.item(labelCopy, ncColorScheme, `it$iv4` as () -> Unit, CopyIcon.vector(), `$composer`, 48)
        // The separator sits between the four neutral items and the three drawn in MenuColors'
        // block and danger colours.
        MenuItems.separator(`$composer`, 0)

        val blockLabel: String
        // Both branches start a group, and the single end after them closes whichever one ran.
        if (this.blocked) {
            `$composer`.startReplaceableGroup(-621102849)
            blockLabel = Translations.keyed("ctx_unblock_user", "Débloquer l'utilisateur", `$composer`, 54)
        } else {
            `$composer`.startReplaceableGroup(-621100837)
            blockLabel = Translations.keyed("ctx_block_user", "Bloquer l'utilisateur", `$composer`, 54)
        }
        `$composer`.endReplaceableGroup()
        val blockedMenu = MenuColors.blockColor
        `$composer`.startReplaceableGroup(-621097340)
        val menu5 = this.menuState
        // dialog is read once here and reused, as both key and capture, by the two delete items
        // below.
        val dialog = this.dialogState
        var `it$iv5` = `$composer`.rememberedValue()
        // The only keys are menuState and dialogState. blocked changes the label above but not the
        // handler, so one remembered handler serves both block and unblock.
        if ((`$composer`.changed(menu5) or `$composer`.changed(dialog)) || `it$iv5` === Composer.Empty) {
            `it$iv5` = MenuConfirmAction(dialog, menu5, 2)
            `$composer`.updateRememberedValue(`it$iv5`)
        }
        `$composer`.endReplaceableGroup()
        MenuItems.item(blockLabel, blockedMenu, `it$iv5` as () -> Unit, BlockIcon.vector(), `$composer`, 48)

        val btnSuppressionMessage = Translations.keyed("ctx_delete_own_messages", "Supprimer mes messages", `$composer`, 54)
        val deleteColor = MenuColors.dangerColor
        `$composer`.startReplaceableGroup(-621090750)
        val menu7 = this.menuState
        var `it$iv7` = `$composer`.rememberedValue()
        if ((`$composer`.changed(menu7) or `$composer`.changed(dialog)) || `it$iv7` === Composer.Empty) {
            `it$iv7` = MenuConfirmAction(dialog, menu7, 3)
            `$composer`.updateRememberedValue(`it$iv7`)
        }
        `$composer`.endReplaceableGroup()
        // The two delete items share deleteColor and DeleteIcon; only their labels and the numbers
        // 3 and 4 differ.
        MenuItems.item(btnSuppressionMessage, deleteColor, `it$iv7` as () -> Unit, DeleteIcon.vector(), `$composer`, 48)

        val btnSuppressionDiscussion = Translations.keyed("ctx_delete_chat", "Supprimer la discussion", `$composer`, 54)
        `$composer`.startReplaceableGroup(-621085373)
        val menu6 = this.menuState
        var `it$iv6` = `$composer`.rememberedValue()
        if ((`$composer`.changed(menu6) or `$composer`.changed(dialog)) || `it$iv6` === Composer.Empty) {
            `it$iv6` = MenuConfirmAction(dialog, menu6, 4)
            `$composer`.updateRememberedValue(`it$iv6`)
        }
        `$composer`.endReplaceableGroup()
        MenuItems.item(btnSuppressionDiscussion, deleteColor, `it$iv6` as () -> Unit, DeleteIcon.vector(), `$composer`, 48)
    }
}
