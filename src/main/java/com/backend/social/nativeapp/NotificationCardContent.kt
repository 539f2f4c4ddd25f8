/*
 * Builds the text and the body of a notification card as one three-argument Compose function
 * object, and the constructor used fixes the kind and how the untyped fields are cast. The
 * MutableState constructor gives kind 0, which chooses one text from the saving and disabled
 * flags, the content and the label, and emits it. The ComposableLambda constructor gives kind 1,
 * which emits a column node with a nested row node for the icon and translated title, then a call
 * given dividerColor, then the content lambda, then an ActionFeedbackRow. In kind 1 the row must
 * close before the content and feedback run, so that they land in the column after it.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.backend.social.nativeapp

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.d_2
import widgets.ChatMessageRows

/**
 * Private, so callers outside the class must use the two typed constructors, which always pair
 * kind with the field types that invoke casts to.
 */
class NotificationCardContent private constructor(
    val kind: Int,
    val content: Any?,
    val label: String,
    val savingState: Any?,
    val disabledState: Any?,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Kind 0: content may be null, which lets label be shown, and both states must hold Booleans,
     * since invoke casts their values.
     */
    constructor(content: g3.g_2?, label: String, savingState: MutableState<*>, disabledState: MutableState<*>) : this(0, content, label, savingState, disabledState)

    /**
     * For kind 1, savingState holds the ActionFeedback (null: none yet) and disabledState holds the icon.
     */
    constructor(content: ComposableLambda, feedback: ActionFeedback?, icon: ImageVector, label: String) : this(1, content, label, feedback, icon)

    /**
     * scope and changed are never read; each kind uses only composer.
     */
    override fun invoke(
        scope: Any?,
        composer: Any?,
        changed: Any?,
    ): Any {
        val current = composer as Composer
        when (kind) {
            0 -> {
                // Order matters: saving wins over disabled, and label shows only when content is
                // null and neither state is set. The branches share one group, so the lookups mark
                // their keys as uncertain (0): a static mark would keep the first remembered text.
                val text = when {
                    (savingState as MutableState<Any?>).value as Boolean -> translateWithFallback("mobile_saving", "Mise à jour…", current, 0)
                    (disabledState as MutableState<Any?>).value as Boolean -> translateWithFallback("disable_btn", "Désactiver", current, 0)
                    // Example: with both flags false, a null content shows label as given, and a
                    // non-null content shows the accept text.
                    content == null -> label
                    else -> translateWithFallback("notif_popup_accept", "Activer les notifications", current, 0)
                }
                P.n3.b(text, null, 0L, 0L, null, S0.t_2.k, 0L, null, null, 0L, 0, false, 0, 0, null, current, 196608, 0,
                    131038)
            }
            else -> {
                // Column node: full width, padded, with spaced children
                val columnModifier = c_2.j(d_2.e(f0.n_2.a, 1.0f), 16f)
                val columnPolicy = x.r_2.a(x.j_2.g(10f), f0.b_2.q, current, 6)
                val impl = current as Composer
                val columnKeyHash = impl.compoundKeyHash
                val columnLocals = impl.currentCompositionLocalMap
                val columnMaterialized = f0.a_2.c(current, columnModifier)
                val factory = E0.i.b
                // Opens the outer column, closed by the last endNode; the row, the content and the
                // feedback row are all emitted inside it.
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                // The same setters and key-hash store are reused for the row node below, so both
                // nodes receive policy, locals, key hash and modifier in the same order.
                val setMeasurePolicy = E0.i.e
                T.d_2.T(current, setMeasurePolicy, columnPolicy)
                val setLocals = E0.i.d
                T.d_2.T(current, setLocals, columnLocals)
                val setKeyHash = E0.i.f
                // The key hash is written on insert, or when the remembered value no longer equals
                // the current compound key hash.
                if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                    Z1.a_2.r(columnKeyHash, impl, columnKeyHash, setKeyHash)
                }
                val setModifier = E0.i.c
                T.d_2.T(current, setModifier, columnMaterialized)
                // Captured here and later passed to content as its first argument.
                val columnScope = x.t_2.a
                // Row node: icon, spacer and title
                val rowPolicy = x.S_2.a(x.j_2.a, f0.b_2.o, current, 48)
                val rowKeyHash = impl.compoundKeyHash
                val rowLocals = impl.currentCompositionLocalMap
                val rowMaterialized = f0.a_2.c(current, f0.n_2.a)
                // The row opens while the column is still open, so it becomes the column's first
                // child.
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                T.d_2.T(current, setMeasurePolicy, rowPolicy)
                T.d_2.T(current, setLocals, rowLocals)
                if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                    Z1.a_2.r(rowKeyHash, impl, rowKeyHash, setKeyHash)
                }
                T.d_2.T(current, setModifier, rowMaterialized)
                val iconTint = ColorPalette.iconTint
                P.d1_2.a(disabledState as ImageVector, null, null, iconTint, current, 3120, 4)
                x.c_2.b(current, d_2.r(9f))
                // Here label is passed through translate, while kind 0 shows it untranslated.
                P.n3.b(translate(label, current, 0), null, 0L, D2.E6.b(16), null, S0.t_2.l, 0L, null, null, 0L, 0, false,
                    0, 0, null, current, 199680, 0, 131030)
                // This endNode closes only the row, so the calls that follow become later children
                // of the column.
                impl.endNode()
                P.n1_2.d(null, 0.0f, ColorPalette.dividerColor, current, 384, 3)
                (content as ComposableLambda).invoke(columnScope, current, 6)
                // The feedback row comes after the content and receives the stored feedback, which
                // may be null.
                ChatMessageRows.ActionFeedbackRow(savingState as ActionFeedback?, current, 0)
                // Closes the outer column; it has to come after the row's endNode and the content
                // so that both stay its children.
                impl.endNode()
            }
        }
        return Unit
    }
}
