@file:JvmMultifileClass
@file:JvmName("ChatComponentsKt")

package app.auth

import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import com.backend.social.nativeapp.BackendClient
import com.backend.social.nativeapp.ButtonContentRenderer
import com.backend.social.nativeapp.NativeAccount
import com.backend.social.nativeapp.MessageTextUtils
import com.backend.social.nativeapp.ScreenContentRenderer
import com.backend.social.nativeapp.SettingsTextFieldContent
import com.backend.social.nativeapp.TranslationHelper
import com.backend.social.nativeapp.translateWithFallback
import views.PrivateConversationView
import views.PrivateTabView

/**
 * The Private tab: the random-chat entry, the groups and the private conversations.
 * [onProfile] opens a username's profile, [onOpenContact] a conversation, [onOpenGroup] a group
 * (by id), [onGroupsDialog] the groups dialog. [randomRequested] is a pending random-chat start
 * request (the start=random deep link or "next random match"): the search opens, and
 * [onRandomHandled] marks the request handled. [onInviteHandled] marks a pending invite start as
 * handled. Restarted through ScreenContentRenderer.
 */
@Suppress("UNCHECKED_CAST")
fun GroupsScreen(
    client: BackendClient,
    account: NativeAccount,
    onProfile: Function1<*, *>,
    onOpenContact: Function1<*, *>,
    onOpenGroup: Function1<*, *>,
    onGroupsDialog: Function0<*>,
    onMessage: Function1<*, *>,
    randomRequested: Boolean,
    onRandomHandled: Function0<*>,
    onInviteHandled: Function0<*>,
    composer: Composer,
    changed: Int,
) {
    val restart = composer.startRestartGroup(-1107284935)
    P.n3.compose(restart) {
        PrivateTabView(
            client = client,
            account = account,
            onProfile = onProfile as (Any?) -> Unit,
            onOpenContact = onOpenContact as (Any?) -> Unit,
            onOpenGroup = onOpenGroup as (Any?) -> Unit,
            onGroupsDialog = onGroupsDialog as () -> Unit,
            randomRequested = randomRequested,
            onRandomHandled = onRandomHandled as () -> Unit,
        )
    }
    restart.endRestartGroup()?.updateScope(
        ScreenContentRenderer(
            client, account, onProfile, onOpenContact, onOpenGroup, onGroupsDialog, onMessage,
            randomRequested, onRandomHandled, onInviteHandled, changed,
        ) as (Composer, Int) -> Unit,
    )
}

/**
 * The conversation with [contact] (a username). [draft] is the shell's pending shared text, put
 * into the composer once, after which [onDraftUsed] marks it used; [onProfile] opens a username's
 * profile; [onMessage] shows a message in the shell's snackbar (the shell's top bar closes the
 * conversation); [onNextRandom], only for a contact met through random chat, asks for the next
 * random match. Restarted through ButtonContentRenderer.
 */
@Suppress("UNCHECKED_CAST")
fun ChatScreen(
    client: BackendClient,
    account: NativeAccount,
    contact: String?,
    draft: String?,
    onDraftUsed: Function0<*>,
    onProfile: Function1<*, *>,
    onMessage: Function1<*, *>,
    onNextRandom: Function0<*>?,
    composer: Composer,
    changed: Int,
) {
    val restart = composer.startRestartGroup(-1742396201)
    if (contact != null) {
        P.n3.compose(restart) {
            PrivateConversationView(
                client = client,
                account = account,
                contact = contact,
                draft = draft,
                onDraftUsed = onDraftUsed as () -> Unit,
                onProfile = onProfile as (Any?) -> Unit,
                onBack = onMessage as (Any?) -> Unit,
                onNextRandom = onNextRandom as (() -> Unit)?,
            )
        }
    }
    restart.endRestartGroup()?.updateScope(
        ButtonContentRenderer(client, account, contact, draft, onDraftUsed, onProfile, onMessage, onNextRandom, changed)
            as (Composer, Int) -> Unit,
    )
}

/**
 * The menu of one private message (MessageActionsContent draws it while the message is
 * selected): reply, a heart, edit ([canEdit]: my own text), copy, translate (someone else's
 * text, on arm64), delete ([isMine]), and for someone else's message report and the block
 * toggle of its sender ([blockLabel]). Restarted through SettingsTextFieldContent.
 */
@Suppress("UNCHECKED_CAST")
fun MessageOptions(
    sender: String,
    isMine: Boolean,
    text: String,
    canEdit: Boolean,
    onDismiss: Function0<*>,
    onReply: Function0<*>,
    onEdit: Function0<*>,
    onDelete: Function0<*>,
    onReport: Function0<*>,
    onCopy: Function0<*>,
    blockLabel: String,
    onBlock: Function0<*>,
    onReact: Function1<*, *>,
    onTranslate: Function0<*>,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    val restart = composer.startRestartGroup(-739140012)
    P.n3.compose(restart) {
        DropdownMenu(expanded = true, onDismissRequest = { onDismiss() }) {
            DropdownMenuItem(text = { Text(translateWithFallback("ctx_reply_msg", "Répondre")) }, onClick = { onReply() })
            DropdownMenuItem(text = { Text("❤️") }, onClick = { (onReact as (String) -> Unit)("❤️") })
            if (canEdit) {
                DropdownMenuItem(text = { Text(translateWithFallback("edit_message_action", "Modifier le message")) }, onClick = { onEdit() })
            }
            if (text.isNotBlank()) {
                DropdownMenuItem(text = { Text("Copier") }, onClick = { onCopy() })
            }
            if (TranslationHelper.hasArm64Support && !isMine && text.isNotBlank() && !MessageTextUtils.isGifMarkup(text)) {
                DropdownMenuItem(text = { Text(translateWithFallback("translate_action", "Traduire")) }, onClick = { onTranslate() })
            }
            if (isMine) {
                DropdownMenuItem(text = { Text("Supprimer") }, onClick = { onDelete() })
            } else {
                DropdownMenuItem(text = { Text("Signaler") }, onClick = { onReport() })
                DropdownMenuItem(text = { Text(blockLabel) }, onClick = { onBlock() })
            }
        }
    }
    restart.endRestartGroup()?.updateScope(
        SettingsTextFieldContent(
            sender, isMine, text, canEdit, onDismiss, onReply, onEdit, onDelete, onReport, onCopy,
            blockLabel, onBlock, onReact, onTranslate, changed, default,
        ) as (Composer, Int) -> Unit,
    )
}
