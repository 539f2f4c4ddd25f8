/*
 * Builds the context menu for one chat message inside a column. Reply is always shown, then Copy,
 * Translate and Edit depending on the text and flags, then a divider followed by either Delete for
 * own messages or Report plus an optional pollLabel item for others' messages. Reply, Copy,
 * Translate and Edit call the passed lambdas directly. Delete, Report and the pollLabel item each
 * use a remembered StateResetAction bound to one of the three MutableState fields.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

class MessageContextMenu2(
    private val onReply: () -> Unit,
    private val s: String,
    private val clipboardManager: () -> Unit,
    private val onTranslate: (() -> Unit)?,
    private val isMine: Boolean,
    private val canEdit: Boolean,
    private val onStartEdit: () -> Unit,
    private val pollLabel: String?,
    private val contextMenuExpandedMessageId: MutableState<Any?>,
    private val showReportConfirmMessageId: MutableState<Any?>,
    private val onTogglePinned: MutableState<Any?>
) {

    @Composable
    fun invoke(scope: ColumnScope) {
        // One colour shared by every item that is not a delete, report or pollLabel item.
        val menuColor = Color(m0.y_2.c.toULong())
        NativeContextMenuItem(
            LocalizedStrings.text("ctx_reply_msg", "Répondre"),
            menuColor,
            onReply,
            D2.D4_2.a()
        )
        // isBlank also treats whitespace-only text as blank, so a message of "  " offers no Copy
        // item.
        if (!s.isBlank()) {
            NativeContextMenuItem("Copier", menuColor, clipboardManager, D2.G4_2.a())
        }
        // Shown only on arm64, with a handler, on others' messages whose text is non-blank and not
        // GIF markup.
        if (TranslationHelper.hasArm64Support && onTranslate != null && !isMine && !s.isBlank() && !MessageTextUtils.isGifMarkup(s)) {
            NativeContextMenuItem(
                LocalizedStrings.text("translate_action", "Traduire"),
                menuColor,
                onTranslate,
                D2.x5.a()
            )
        }
        // canEdit is checked on its own, not combined with isMine, so whoever supplies it decides
        // which messages show Modifier.
        if (canEdit) {
            NativeContextMenuItem("Modifier", menuColor, onStartEdit, D2.J4_2.a())
        }
        if (isMine) {
            NativeContextMenuDivider()
            // The StateResetAction is created once by remember and reused across recompositions
            // instead of being rebuilt each time.
            NativeContextMenuItem(
                "Supprimer",
                ColorPalette.paletteRed1,
                remember { StateResetAction(contextMenuExpandedMessageId, 17) },
                D2.H4_2.a()
            )
        } else {
            NativeContextMenuDivider()
            // Report uses its own state holder, separate from the one Delete uses, and a brown
            // rather than red colour.
            NativeContextMenuItem(
                "Signaler",
                ColorPalette.paletteBrown1,
                remember { StateResetAction(showReportConfirmMessageId, 18) },
                D2.r5.a()
            )
            // This item appears only on others' messages.
            if (pollLabel != null) {
                NativeContextMenuItem(
                    pollLabel,
                    ColorPalette.paletteRed1,
                    remember { StateResetAction(onTogglePinned, 19) },
                    D2.X4.a()
                )
            }
        }
    }
}
