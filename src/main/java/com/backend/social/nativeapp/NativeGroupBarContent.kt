/*
 * Draws one of two composable pieces, chosen at construction. Mode 0 is the body of a group action
 * sheet, and it switches on the action string held in a state. Mode 1 is an icon button whose
 * click runs a callback built from a Context. Each constructor sets mode and fills the shared
 * fields with different types, and invoke casts source and payload to match mode, so the two must
 * stay paired. In both modes the callbacks are cached in the composer's remembered slots and
 * rebuilt only when what they capture changes.
 */
package com.backend.social.nativeapp

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.chat.SettingsScreens

/**
 * Composable content used either as the body of a group action sheet (mode 0)
 * or as an icon button bound to a context callback (mode 1).
 */
class NativeGroupBarContent : Function2<Composer, Int, Unit> {
    /**
     * Set only by the constructors. With 0, source is a MutableState and payload a NativeGroup.
     * With 1, source is a Context and payload a Function1. Every other field is read through casts
     * that depend on this value.
     */
    val mode: Int
    /**
     * Used by both modes: mode 0 binds it to the invite text field, and mode 1 passes it to
     * ContextCallback.
     */
    val textState: MutableState<*>
    /**
     * Used by both modes: mode 0 binds it to the leave toggle, and mode 1 passes it to
     * ContextCallback.
     */
    val checkedState: MutableState<*>
    val payload: Any
    val source: Any

    /**
     * Builds the sheet-body variant. actionState becomes source, and its current value picks what
     * invoke draws.
     */
    constructor(
        textState: MutableState<*>,
        checkedState: MutableState<*>,
        group: NativeGroup,
        actionState: MutableState<*>,
    ) {
        this.mode = 0
        this.textState = textState
        this.checkedState = checkedState
        this.payload = group
        this.source = actionState
    }

    /**
     * Any mode other than 0 takes the button path. If the low two bits of flags equal 2 and the
     * composer is skipping, the whole body is skipped and the earlier output is kept.
     */
    override fun invoke(composer: Composer, flags: Int) {
        when (mode) {
            0 -> {
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A null or unrecognised action string falls through to the last branch, which
                    // shows the group's name.
                    val action = (source as MutableState<*>).value as String?
                    if (action == "invite") {
                        // Each branch opens its own replace group with a distinct key, so
                        // switching between invite, leave and name swaps its slots as a unit.
                        // Every start must be matched by the endReplaceGroup at the end of its
                        // branch.
                        composer.startReplaceGroup(722670064)
                        val text = textState.value as String?
                        val shape = E.e_2.b(14)
                        composer.startReplaceGroup(577504247)
                        val textChanged = composer.changed(textState)
                        var textAction = composer.rememberedValue()
                        // The setter is rebuilt only when the textState object changed or the slot
                        // is still empty on first composition. Otherwise the cached instance is
                        // reused, so the field keeps getting the same callback.
                        if (textChanged || textAction === Composer.Empty) {
                            textAction = StateSetter(textState, 22)
                            composer.updateRememberedValue(textAction)
                        }
                        val onTextChange = textAction as Function1<*, *>
                        composer.endReplaceGroup()
                        P.c2_2.b(
                            text,
                            onTextChange,
                            null,
                            false,
                            false,
                            null,
                            null,
                            SearchIcons.searchIcon,
                            null,
                            null,
                            null,
                            false,
                            null,
                            null,
                            null,
                            false,
                            0,
                            0,
                            shape,
                            null,
                            composer,
                            12582912,
                            12582912,
                            6160252,
                        )
                        composer.endReplaceGroup()
                    } else if (action == "leave") {
                        composer.startReplaceGroup(577514130)
                        // The label is looked up by key, with the French string passed as the
                        // fallback text.
                        val label = Translations.text(
                            "groups_leave_delete_my_messages",
                            "Supprimer mes messages de ce groupe",
                            composer,
                            54,
                        )
                        // The cast expects a Boolean, so a null or non-Boolean value here would
                        // throw.
                        val checked = checkedState.value as Boolean
                        composer.startReplaceGroup(577517881)
                        val checkedChanged = composer.changed(checkedState)
                        var checkedAction = composer.rememberedValue()
                        if (checkedChanged || checkedAction === Composer.Empty) {
                            checkedAction = StateSetter(checkedState, 23)
                            composer.updateRememberedValue(checkedAction)
                        }
                        val onCheckedChange = checkedAction as Function1<*, *>
                        composer.endReplaceGroup()
                        SettingsScreens.toggleRow(label, checked, onCheckedChange, composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(577519838)
                        P.n3.b(
                            (payload as NativeGroup).name,
                            null,
                            ColorPalette.titleColor,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            384,
                            0,
                            131066,
                        )
                        composer.endReplaceGroup()
                    }
                }
            }
            else -> {
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Button path: source is the Context and payload is the result callback, both
                    // as set by the second constructor.
                    composer.startReplaceGroup(1193217741)
                    val context = source as Context
                    val contextChanged = composer.changedInstance(context)
                    val onResult = payload as Function1<*, *>
                    // The click callback is rebuilt when the Context instance or onResult changes.
                    // textState and checkedState are captured but not compared.
                    val changed = contextChanged or composer.changed(onResult)
                    var clickAction = composer.rememberedValue()
                    if (changed || clickAction === Composer.Empty) {
                        clickAction = ContextCallback(context, onResult, textState, checkedState)
                        composer.updateRememberedValue(clickAction)
                    }
                    val onClick = clickAction as Function0<*>
                    composer.endReplaceGroup()
                    P.n1_2.k(onClick, null, false, null, null, null, ComposerLocals.icon, composer, 805306368, 510)
                }
            }
        }
    }

    /**
     * Builds the icon-button variant. Here source and payload take a Context and a callback, not
     * the state and group that the first constructor stores.
     */
    constructor(
        context: Context,
        onResult: Function1<*, *>,
        textState: MutableState<*>,
        checkedState: MutableState<*>,
    ) {
        this.mode = 1
        this.source = context
        this.payload = onResult
        this.textState = textState
        this.checkedState = checkedState
    }
}
