/*
 * Builds the contents of a chat message's menu as a composable lambda that receives the menu
 * scope, the Composer and change flags, and picks its items from the message and the viewer. Copy,
 * translate and edit need text that is not blank and not a non-text payload. Translate and report
 * need someone else's message, edit needs one's own, delete needs one's own or a moderator, and
 * the timeout row needs a moderator on someone else's message. Click handlers are cached in
 * composer slots and rebuilt only when a captured input changes. Reply and edit call the given
 * callbacks directly, while the other items get action objects built from the context, the message
 * or the passed-in states.
 */
package com.backend.social.nativeapp

import android.content.Context
import common.CopyIcon
import common.DeleteIcon
import common.EditIcon
import common.MenuItem
import common.ReplyIcon
import common.ReportIcon
import common.Separator
import app.auth.SpacingUnits
import common.TranslateIcon
import common.readToggle
import graphics.ColorUtils
import helpers.JsonFieldReader
import lambdas.ComposableLambdaFactory
import layout.ContentPadding
import layout.MenuScope
import layout.RowLayout
import layout.Spacing
import material.MaterialButton
import material.MaterialText
import modifier.Alignments
import modifier.ModifierCompanion
import modifier.ModifierMaterializer
import node.UiNodeProperties
import androidx.compose.runtime.Composer
import runtime.ComposerHelpers
import runtime.ComposerLocals
import androidx.compose.runtime.MutableState
import text.ThemeColors

/**
 * This code never reads reportState, deleteState or timeoutState. It only hands them to the
 * report, delete and timeout actions. timeoutBusyState decides whether the timeout buttons are
 * enabled.
 */
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
class MessageContextMenu(
    val onReply: () -> Unit,
    val message: NativeChatMessage,
    val context: Context,
    val onDismiss: () -> Unit,
    val isOwnMessage: Boolean,
    val translationLanguage: String,
    val onTranslated: (String) -> Unit,
    val onEdit: () -> Unit,
    val reportState: MutableState<Any?>,
    val currentUser: UserProfile,
    val deleteState: MutableState<Any?>,
    val timeoutState: MutableState<Any?>,
    val timeoutBusyState: MutableState<Any?>,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Must be called inside a composition with a MenuScope, a Composer and a Number, in that
     * order. Any other argument types fail the casts below with ClassCastException.
     */
    @Override
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        val dropdownMenuScope = p0 as MenuScope
        val composer = p1 as Composer
        val intValue = (p2 as Number).toInt()
        val composerImpl = composer as Composer
        // The items are emitted unless the flags pass this mask test and the composer is skipping.
        // In that case the else branch calls skipToGroupEnd, which keeps the items emitted last
        // time.
        if ((intValue and 17) != 16 || !composerImpl.skipping) {
            // Reply has no condition, so it is always the first item. Its label is looked up by
            // key, with a French fallback.
            val reply = Translations.localized("ctx_reply_msg", "Répondre", composer, 54)
            val defaultColor = ColorUtils.DEFAULT
            MenuItem(reply, defaultColor, this.onReply, ReplyIcon.vector(), composer, 48)
            // Each started replace group is closed by endReplaceGroup() outside its if, so the group
            // stays balanced whether or not the item is shown.
            composerImpl.startReplaceGroup(-1510876119)
            val empty = ComposerLocals.EMPTY
            // Example: your own text message shows Reply, Copy, Edit, a separator and Delete. A
            // moderator with translation support, opening someone else's text message, sees Reply,
            // Copy, Translate, a separator, Report, a separator, Delete, a separator and the
            // timeout heading with three buttons.
            if (!this.message.text.isBlank() && !MessageTextUtils.isNonTextPayload(this.message.text)) {
                val copy = Translations.literal("Copier", composerImpl, 6)
                composerImpl.startReplaceGroup(-1510871698)
                // The non-short-circuit or makes every changed() call run on each pass. changed()
                // stores the new value in its slot, so skipping one call would leave the slots out
                // of step with the next composition.
                val z = composerImpl.changedInstance(this.context) or composerImpl.changedInstance(this.message) or composerImpl.changed(this.onDismiss)
                val obj = composerImpl.rememberedValue()

                // The empty sentinel means nothing has been stored yet. In that case, or after a
                // captured value changes, a new ActionDispatcher2 is created and stored. Otherwise
                // the stored one is reused, so the item keeps the same lambda instance across
                // recompositions.
                val lambda1 = if (z || obj == empty) {
                    val lambda = ActionDispatcher2(this.context, this.message, this.onDismiss, 8)
                    composerImpl.updateRememberedValue(lambda)
                    lambda
                } else {
                    obj
                }

                composerImpl.endReplaceGroup()
                val copyIcon = CopyIcon.vector()

                val lambda2 = lambda1 as () -> Unit

                MenuItem(copy, defaultColor, lambda2, copyIcon, composerImpl, 48)
            }
            composerImpl.endReplaceGroup()
            composerImpl.startReplaceGroup(-1510859720)
            // Translate also needs TranslationHelper.hasArm64Support to be true. Its handler
            // captures translationLanguage and onTranslated, so a change to either one rebuilds
            // it.
            if (TranslationHelper.hasArm64Support && !this.isOwnMessage && !this.message.text.isBlank() && !MessageTextUtils.isNonTextPayload(this.message.text)) {
                val translate = Translations.localized("translate_action", "Traduire", composerImpl, 54)
                composerImpl.startReplaceGroup(-1510853406)
                val cm = composerImpl.changedInstance(this.context) or composerImpl.changedInstance(this.message) or composerImpl.changed(this.translationLanguage) or composerImpl.changed(this.onTranslated) or composerImpl.changed(this.onDismiss)
                val obj2 = composerImpl.rememberedValue()
                val lambda3 = if (cm || obj2 == empty) {
                    val f = ActionRunner(
                        this.context,
                        this.message,
                        this.translationLanguage,
                        this.onTranslated,
                        this.onDismiss
                    )
                    composerImpl.updateRememberedValue(f)
                    f
                } else {
                    obj2
                }
                composerImpl.endReplaceGroup()
                MenuItem(translate, defaultColor, lambda3 as () -> Unit, TranslateIcon.vector(), composerImpl, 48)
            }
            composerImpl.endReplaceGroup()
            composerImpl.startReplaceGroup(-1510846024)
            // Edit appears only for your own text messages and passes onEdit straight through,
            // with no remembered wrapper.
            if (this.isOwnMessage && !this.message.text.isBlank() && !MessageTextUtils.isNonTextPayload(this.message.text)) {
                val editMessage = Translations.localized("edit_message_action", "Modifier le message", composerImpl, 54)
                val editIcon = EditIcon.vector()
                MenuItem(editMessage, defaultColor, this.onEdit, editIcon, composerImpl, 48)
            }
            composerImpl.endReplaceGroup()
            // This separator is emitted for every message and closes the block of text actions.
            Separator(composerImpl, 0)
            composerImpl.startReplaceGroup(-1510837295)
            // Report appears only on other people's messages and uses the ColorPalette.warning
            // colour. Its handler is built from reportState alone and is rebuilt only when that
            // state object changes.
            if (!this.isOwnMessage) {
                val reportUser = Translations.localized("report_user_action", "Signaler l'utilisateur", composerImpl, 54)
                val pinkText = ColorPalette.warning
                composerImpl.startReplaceGroup(-1510833429)
                val cs = this.reportState
                val bs = composerImpl.changed(cs)
                val obj3 = composerImpl.rememberedValue()

                val lambda4 = if (bs || obj3 == empty) {
                    val fns = StateSetterAction(cs, 3)
                    composerImpl.updateRememberedValue(fns)
                    fns
                } else {
                    obj3
                }

                composerImpl.endReplaceGroup()
                val reportIcon = ReportIcon.vector()
                MenuItem(reportUser, pinkText, lambda4 as () -> Unit, reportIcon, composerImpl, 48)
            }
            composerImpl.endReplaceGroup()
            composerImpl.startReplaceGroup(-1510830754)
            // A moderator acting on another user's message gets an extra separator, because the
            // Report item now sits between the shared separator and Delete. For your own message,
            // Delete follows the shared separator directly.
            if (this.isOwnMessage || this.currentUser.isModerator) {
                composerImpl.startReplaceGroup(-1510829360)
                if (!this.isOwnMessage) {
                    Separator(composerImpl, 0)
                }
                composerImpl.endReplaceGroup()
                // Unlike the keyed labels, this one and the Copy label go through
                // Translations.literal with only the French text.
                val deleteMessage = Translations.literal("Supprimer le message", composerImpl, 6)
                val deleteColor = ColorPalette.danger
                composerImpl.startReplaceGroup(-1510825653)
                val cs2 = this.deleteState
                val bs2 = composerImpl.changed(cs2)
                val obj4 = composerImpl.rememberedValue()

                val lambda5 = if (bs2 || obj4 == empty) {
                    val fns2 = StateSetterAction(cs2, 4)
                    composerImpl.updateRememberedValue(fns2)
                    fns2
                } else {
                    obj4
                }

                composerImpl.endReplaceGroup()
                MenuItem(deleteMessage, deleteColor, lambda5 as () -> Unit, DeleteIcon.vector(), composerImpl, 48)
            }
            composerImpl.endReplaceGroup()
            // The timeout heading and its button row appear only for a moderator viewing someone
            // else's message.
            if (this.currentUser.isModerator && !this.isOwnMessage) {
                Separator(composerImpl, 0)
                val c2 = Translations.localized(
                    "mobile_timeout_title",
                    "Appliquer une restriction temporaire ?",
                    composerImpl,
                    54
                )
                MaterialText.render(
                    c2,
                    androidx.compose.foundation.layout.c_2.n(ModifierCompanion.EMPTY, 8f, 4f, 0f, 0f, 12),
                    ColorPalette.secondaryText,
                    SpacingUnits.sp(12),
                    null,
                    ThemeColors.medium,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composerImpl,
                    200112,
                    0,
                    131024
                )
                val rowModifier = androidx.compose.foundation.layout.c_2.l(ModifierCompanion.EMPTY, 4f, 0f, 2)
                // The row spaces its buttons 2 apart and centres them vertically.
                val measurePolicy = RowLayout.measurePolicy(
                    Spacing.spacedBy(2f),
                    Alignments.CENTER_VERTICALLY,
                    composerImpl,
                    6
                )
                // compoundKeyHash is read before the node starts, so it identifies this row's
                // position. It is written to the node only when the node is new or the remembered
                // value differs from it.
                val id = composerImpl.compoundKeyHash

                val compositionLocalMap = composerImpl.currentCompositionLocalMap
                val identifiedModifier = ModifierMaterializer.materialize(composerImpl, rowModifier)
                val nodeFactory = UiNodeProperties.CONSTRUCTOR
                // inserting is true when this row has no node from an earlier composition. A new
                // node is then created from UiNodeProperties.CONSTRUCTOR; otherwise the existing
                // node is reused and only its properties are applied again.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }

                ComposerHelpers.set(composerImpl, UiNodeProperties.SET_MEASURE_POLICY, measurePolicy)
                ComposerHelpers.set(composerImpl, UiNodeProperties.SET_LOCAL_MAP, compositionLocalMap)
                val setKeyHash = UiNodeProperties.SET_KEY_HASH
                if (composerImpl.inserting || composerImpl.rememberedValue() != id) {
                    JsonFieldReader.applyKeyHash(id, composerImpl, id, setKeyHash)
                }
                ComposerHelpers.set(composerImpl, UiNodeProperties.SET_MODIFIER, identifiedModifier)
                composerImpl.startReplaceGroup(919498451)
                // There are three fixed options, in minutes: 10, 60 and 1440, labelled 10 min, 1 h
                // and 24 h. They are emitted in this order.
                for (option in listOf(
                    Pair(
                        10,
                        Translations.localized(
                            "mobile_timeout_10m",
                            "10 min",
                            composerImpl,
                            54
                        )
                    ),
                    Pair(60, Translations.localized("mobile_timeout_1h", "1 h", composerImpl, 54)),
                    Pair(
                        1440,
                        Translations.localized("mobile_timeout_24h", "24 h", composerImpl, 54)
                    )
                )) {
                    val minutes = option.first
                    val label = option.second
                    // Every button is disabled whenever readToggle(timeoutBusyState) returns true.
                    val booleanEnabled = !readToggle(this.timeoutBusyState)
                    val padding7x2 = ContentPadding(7f, 2f, 7f, 2f)
                    // Each loop pass opens a group with the same key. The handler is rebuilt when
                    // timeoutState or this option's minutes change, so each button keeps an
                    // IntSetterAction that carries its own minutes value.
                    composerImpl.startReplaceGroup(1945018542)
                    val cs3 = this.timeoutState
                    val bs3 = composerImpl.changed(cs3) or composerImpl.changed(minutes)
                    val obj6 = composerImpl.rememberedValue()
                    val lambda7 = if (bs3 || obj6 == empty) {
                        val fns3 = IntSetterAction(cs3, minutes)
                        composerImpl.updateRememberedValue(fns3)
                        fns3
                    } else {
                        obj6
                    }
                    composerImpl.endReplaceGroup()

                    // The button content wraps the option's label in ActionButtonContent2, created
                    // through ComposableLambdaFactory under a fixed key.
                    MaterialButton.render(
                        lambda7 as () -> Unit,
                        null,
                        booleanEnabled,
                        null,
                        null,
                        padding7x2,
                        ComposableLambdaFactory.create(1507930406, ActionButtonContent2(label, 2), composerImpl),
                        composerImpl,
                        817889280,
                        378
                    )
                }
                composerImpl.endReplaceGroup()
                // endNode() closes the reusable row node started above.
                composerImpl.endNode()
            }
        } else {
            // The skipping path emits nothing new, so the previously composed items stay as they
            // were.
            composerImpl.skipToGroupEnd()
        }
        // The function type returns Any?, so Unit is returned explicitly.
        return Unit
    }
}
