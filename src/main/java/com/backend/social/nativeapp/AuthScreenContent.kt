/*
 * Supplies the composable bodies for small authentication and profile pieces, such as dialog
 * buttons, a password visibility toggle, a copy-username row, a backup code list and a voice
 * play/pause icon. Each instance is a two-argument function that takes a Composer and change
 * flags; caseIndex picks which body runs, and valueState is the single state object that body
 * reads or hands to its click callback. Button bodies store a callback bound to valueState inside
 * a replace group, then emit a text or icon button. Display bodies read valueState directly as a
 * Boolean, a nullable String or a List to choose icons, labels and colors. Vector icons are built
 * on first use and kept in shared holders, and case 3 nests case 2 as its button content, so both
 * read the same state.
 */
package com.backend.social.nativeapp

import app.auth.CachedIcons
import assets.CopiedIcon
import assets.CopyIcon
import assets.PauseIcon
import app.auth.PrivacyIcons
import app.auth.SpacingUnits
import assets.VisibilityOffIcon
import app.functional.AnyBinaryFunction as BinaryFunction
import app.functional.AnyNullaryFunction as NullaryFunction
import graphics.ColorUtils
import graphics.SolidColorBrush
import lambdas.ComposableLambdaFactory
import layout.Arrangements
import layout.ColumnLayout
import layout.ComposerHelpers
import layout.RowLayout
import material.ComposerLocals
import material.IconComposable
import material.MaterialText
import node.NodeSetters
import androidx.compose.runtime.Composer
import runtime.EmptySlot
import androidx.compose.runtime.MutableState
import runtime.PathBuilder
import runtime.Updater
import support.KeyHashes
import text.FontWeights
import ui.Alignments
import androidx.compose.ui.Modifier
import ui.ModifierMaterializer
import vector.ImageVectorBuilder
import vector.VectorDefaults

// Composable content lambdas sharing one state value; caseIndex picks the content.
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
class AuthScreenContent(@JvmField val valueState: MutableState<Any?>, @JvmField val caseIndex: Int) : BinaryFunction {
    /**
     * Every branch casts p1 to Composer and p2 to Number, so any other argument types throw
     * ClassCastException before anything is emitted. Any caseIndex outside 0 to 16, negative
     * values included, falls to the play/pause voice icon in the else branch. Each path, including
     * the early skip returns, returns Unit through m1.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val m = Modifier
        // This is the sentinel that rememberedValue() returns for a slot that holds nothing yet.
        // The branches compare against it by identity (===) to decide whether a callback still has
        // to be created and stored.
        val empty = EmptySlot.value
        val m1 = Unit
        when (caseIndex) {
            0 -> {
                val h = p1 as Composer
                // Nothing changed: skip the whole group
                if ((3 and (p2 as Number).toInt()) == 2) {
                    // The skip is tried only when the low two bits of the flags equal 2. For
                    // example, flags 6 (binary 110) give 6 and 3 = 2, while flags 3 give 3. If the
                    // composer is not skipping, composition runs normally even with matching
                    // flags.
                    val c = h as Composer
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return m1
                    }
                }
                val impl = h as Composer
                // The replace group gives the remembered callback a fixed slot position under this
                // constant key, so the same callback is found again on recomposition.
                impl.startReplaceGroup(1788580339)
                // Click handler is created once and kept in the slot table
                var key = impl.rememberedValue()
                // The callback is created only for an empty slot, with no changed(valueState)
                // test. It therefore stays bound to the state object seen at first composition.
                // Cases 3 to 6 and 11 to 13 also rebuild the callback when changed() reports a
                // different state.
                if (key === empty) {
                    key = StateResetLambda(valueState, 7)
                    impl.updateRememberedValue(key)
                }
                // Closes the replace group opened above. Every startReplaceGroup needs exactly one
                // endReplaceGroup() before the button is emitted.
                impl.endReplaceGroup()
                // The click is the remembered StateResetLambda with selector 7. The button body is
                // the shared dateIconContent lambda, so nothing inside the button reads
                // valueState.
                MaterialText.iconButton(key as NullaryFunction, null, false, null, NativeChatComposables.dateIconContent, impl, 196614, 30)
                return m1
            }
            1 -> {
                val h1 = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2) {
                    val c = h1 as Composer
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return m1
                    }
                }
                val impl = h1 as Composer
                impl.startReplaceGroup(-1032855655)
                var key1 = impl.rememberedValue()
                if (key1 === empty) {
                    // Selector 8 is what sets this callback apart from case 0, even though both
                    // wrap the same valueState in StateResetLambda.
                    key1 = StateResetLambda(valueState, 8)
                    impl.updateRememberedValue(key1)
                }
                impl.endReplaceGroup()
                // Only the click handler and the cancelLabel content are supplied; every other
                // parameter is passed as null or false.
                MaterialText.textButton(key1 as NullaryFunction, null, false, null, null, null, NativeIconSet.cancelLabel, impl, 805306374, 510)
                return m1
            }
            2 -> {
                val h2 = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2) {
                    val c = h2 as Composer
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return m1
                    }
                }
                // valueState must hold a non-null Boolean, or the cast throws. True shows the
                // VisibilityOff vector; false shows the icon from PrivacyIcons.visibility().
                val path = if (valueState.value as Boolean) (VisibilityOffIcon.icon ?: run {
                    // This block runs only while VisibilityOffIcon.icon is null. It creates a
                    // builder with all four size arguments at 24, adds one path filled with the
                    // iconFill brush and stores the result, so later compositions take the stored
                    // icon through the elvis operator.
                    val e = ImageVectorBuilder("Outlined.VisibilityOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = VectorDefaults.fillType
                    val z = SolidColorBrush(ColorUtils.iconFill)
                    // The path is made of five subpaths. Each begins with moveTo and ends with
                    // close(), so no stroke joins one shape to the next.
                    val j = PathBuilder(3)
                    j.moveTo(12.0f, 6.0f)
                    j.curveToRelative(3.79f, 0.0f, 7.17f, 2.13f, 8.82f, 5.5f)
                    j.curveToRelative(-0.59f, 1.22f, -1.42f, 2.27f, -2.41f, 3.12f)
                    j.lineToRelative(1.41f, 1.41f)
                    j.curveToRelative(1.39f, -1.23f, 2.49f, -2.77f, 3.18f, -4.53f)
                    j.curveTo(21.27f, 7.11f, 17.0f, 4.0f, 12.0f, 4.0f)
                    j.curveToRelative(-1.27f, 0.0f, -2.49f, 0.2f, -3.64f, 0.57f)
                    j.lineToRelative(1.65f, 1.65f)
                    j.curveTo(10.66f, 6.09f, 11.32f, 6.0f, 12.0f, 6.0f)
                    j.close()
                    j.moveTo(10.93f, 7.14f)
                    j.lineTo(13.0f, 9.21f)
                    j.curveToRelative(0.57f, 0.25f, 1.03f, 0.71f, 1.28f, 1.28f)
                    j.lineToRelative(2.07f, 2.07f)
                    j.curveToRelative(0.08f, -0.34f, 0.14f, -0.7f, 0.14f, -1.07f)
                    j.curveTo(16.5f, 9.01f, 14.48f, 7.0f, 12.0f, 7.0f)
                    j.curveToRelative(-0.37f, 0.0f, -0.72f, 0.05f, -1.07f, 0.14f)
                    j.close()
                    j.moveTo(2.01f, 3.87f)
                    j.lineToRelative(2.68f, 2.68f)
                    j.curveTo(3.06f, 7.83f, 1.77f, 9.53f, 1.0f, 11.5f)
                    j.curveTo(2.73f, 15.89f, 7.0f, 19.0f, 12.0f, 19.0f)
                    j.curveToRelative(1.52f, 0.0f, 2.98f, -0.29f, 4.32f, -0.82f)
                    j.lineToRelative(3.42f, 3.42f)
                    j.lineToRelative(1.41f, -1.41f)
                    j.lineTo(3.42f, 2.45f)
                    j.lineTo(2.01f, 3.87f)
                    j.close()
                    j.moveTo(9.51f, 11.37f)
                    j.lineToRelative(2.61f, 2.61f)
                    j.curveToRelative(-0.04f, 0.01f, -0.08f, 0.02f, -0.12f, 0.02f)
                    j.curveToRelative(-1.38f, 0.0f, -2.5f, -1.12f, -2.5f, -2.5f)
                    j.curveToRelative(0.0f, -0.05f, 0.01f, -0.08f, 0.01f, -0.13f)
                    j.close()
                    j.moveTo(6.11f, 7.97f)
                    j.lineToRelative(1.75f, 1.75f)
                    j.curveToRelative(-0.23f, 0.55f, -0.36f, 1.15f, -0.36f, 1.78f)
                    j.curveToRelative(0.0f, 2.48f, 2.02f, 4.5f, 4.5f, 4.5f)
                    j.curveToRelative(0.63f, 0.0f, 1.23f, -0.13f, 1.77f, -0.36f)
                    j.lineToRelative(0.98f, 0.98f)
                    j.curveToRelative(-0.88f, 0.24f, -1.8f, 0.38f, -2.75f, 0.38f)
                    j.curveToRelative(-3.79f, 0.0f, -7.17f, -2.13f, -8.82f, -5.5f)
                    j.curveToRelative(0.7f, -1.43f, 1.72f, -2.61f, 2.93f, -3.53f)
                    j.close()
                    // addPath attaches the collected nodes with brush z as their fill. build()
                    // then produces the icon that is cached on the next line.
                    ImageVectorBuilder.addPath(e, j.nodes, z)
                    val icon = e.build()
                    VisibilityOffIcon.icon = icon
                    icon
                }) else (PrivacyIcons.visibility())
                // The content description comes from the show_password_label resource, with a
                // French fallback string. It stays the same for both icon states, and only the
                // vector changes. The tint is paletteAmber3 in both cases.
                IconComposable.icon(path, StringResources.localized("show_password_label", "Afficher le mot de passe", h2, 54), null, NativeColors.paletteAmber3, h2, 3072, 4)
                return m1
            }
            3 -> {
                val h3 = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2) {
                    val c = h3 as Composer
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return m1
                    }
                }
                val impl = h3 as Composer
                impl.startReplaceGroup(-1359323601)
                // changed() is true when valueState is not the object recorded at this slot on the
                // last composition. In that case the callback is rebuilt so that it wraps the
                // current state object.
                val changed = impl.changed(valueState)
                var key2 = impl.rememberedValue()
                if (changed || key2 === empty) {
                    key2 = StateResetLambda(valueState, 9)
                    impl.updateRememberedValue(key2)
                }
                impl.endReplaceGroup()
                // The button content is a remembered composable lambda that wraps a new
                // AuthScreenContent with caseIndex 2. Because it uses the same valueState as the
                // callback, the visibility icon shown inside follows the state this button
                // toggles.
                MaterialText.iconButton(key2 as NullaryFunction, null, false, null, ComposableLambdaFactory.remember(1306305520, AuthScreenContent(valueState, 2), impl), impl, 196608, 30)
                return m1
            }
            4 -> {
                val h4 = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2) {
                    val c = h4 as Composer
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return m1
                    }
                }
                val impl = h4 as Composer
                impl.startReplaceGroup(914049361)
                val changed = impl.changed(valueState)
                var key3 = impl.rememberedValue()
                if (changed || key3 === empty) {
                    // Selector 13 with the same changed() rule as case 3. Here the body is the
                    // shared iconButtonContent lambda rather than a nested AuthScreenContent.
                    key3 = StateResetLambda(valueState, 13)
                    impl.updateRememberedValue(key3)
                }
                impl.endReplaceGroup()
                MaterialText.iconButton(key3 as NullaryFunction, null, false, null, NativeChatComposables.iconButtonContent, impl, 196608, 30)
                return m1
            }
            5 -> {
                val h5 = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2) {
                    val c = h5 as Composer
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return m1
                    }
                }
                val impl = h5 as Composer
                impl.startReplaceGroup(1633061495)
                val changed = impl.changed(valueState)
                var key4 = impl.rememberedValue()
                if (changed || key4 === empty) {
                    // Cases 5 to 9 build StateResetAction instead of StateResetLambda. Selectors
                    // 14 and 15 keep the accept callback here apart from the decline callback in
                    // case 6, and both are rebuilt whenever valueState changes.
                    key4 = StateResetAction(valueState, 14)
                    impl.updateRememberedValue(key4)
                }
                impl.endReplaceGroup()
                MaterialText.textButton(key4 as NullaryFunction, null, false, null, null, null, NativeIconSet.acceptLabel, impl, 805306368, 510)
                return m1
            }
            6 -> {
                val h6 = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2) {
                    val c = h6 as Composer
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return m1
                    }
                }
                val impl = h6 as Composer
                impl.startReplaceGroup(577553673)
                val changed = impl.changed(valueState)
                var key5 = impl.rememberedValue()
                if (changed || key5 === empty) {
                    key5 = StateResetAction(valueState, 15)
                    impl.updateRememberedValue(key5)
                }
                impl.endReplaceGroup()
                MaterialText.textButton(key5 as NullaryFunction, null, false, null, null, null, NativeIconSet.declineLabel, impl, 805306368, 510)
                return m1
            }
            7 -> {
                val h7 = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2) {
                    val c = h7 as Composer
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return m1
                    }
                }
                val impl = h7 as Composer
                impl.startReplaceGroup(1297737898)
                var key6 = impl.rememberedValue()
                // Like case 0, cases 7, 8 and 9 create their callback only for an empty slot.
                // Selectors 16, 20 and 21 go with the close, cancel and continue labels.
                if (key6 === empty) {
                    key6 = StateResetAction(valueState, 16)
                    impl.updateRememberedValue(key6)
                }
                impl.endReplaceGroup()
                MaterialText.textButton(key6 as NullaryFunction, null, false, null, null, null, NativeIconSet.closeLabel, impl, 805306374, 510)
                return m1
            }
            8 -> {
                val h8 = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2) {
                    val c = h8 as Composer
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return m1
                    }
                }
                val impl = h8 as Composer
                impl.startReplaceGroup(1297697259)
                var key7 = impl.rememberedValue()
                if (key7 === empty) {
                    key7 = StateResetAction(valueState, 20)
                    impl.updateRememberedValue(key7)
                }
                impl.endReplaceGroup()
                // This button has the same cancelLabel as case 1, but it gets a StateResetAction
                // with selector 20 instead of a StateResetLambda with selector 8.
                MaterialText.textButton(key7 as NullaryFunction, null, false, null, null, null, NativeIconSet.cancelLabel, impl, 805306374, 510)
                return m1
            }
            9 -> {
                val h9 = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2) {
                    val c = h9 as Composer
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return m1
                    }
                }
                val impl = h9 as Composer
                impl.startReplaceGroup(1297720235)
                var key8 = impl.rememberedValue()
                if (key8 === empty) {
                    key8 = StateResetAction(valueState, 21)
                    impl.updateRememberedValue(key8)
                }
                impl.endReplaceGroup()
                MaterialText.textButton(key8 as NullaryFunction, null, false, null, null, null, NativeIconSet.continueLabel, impl, 805306374, 510)
                return m1
            }
            10 -> {
                val h10 = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2) {
                    val c = h10 as Composer
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return m1
                    }
                }
                val m2 = androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.layout.d_2.c, 8f, 0.0f, 2)
                val vertical = Alignments.centerVertically
                // In the row measure policy, children start at the leading edge and are centred
                // vertically.
                val rowPolicy = RowLayout.measurePolicy(Arrangements.start, vertical, h10, 54)
                val impl10 = h10 as Composer
                // The compound key hash and the current composition locals are read before the
                // node is emitted. They describe this position in the tree and are written into
                // the node below.
                val hash = impl10.compoundKeyHash
                val locals = impl10.currentCompositionLocalMap
                val m3 = ModifierMaterializer.materialize(h10, m2)
                // Emit the row node, creating it on first composition
                val factory = NodeSetters.nodeFactory
                impl10.startReusableNode()
                // inserting is true on first composition, when the node has to be built from the
                // factory. Otherwise the node already in the slot table is reused, and the setters
                // below update it.
                if (impl10.inserting) {
                    impl10.createNode(factory)
                } else {
                    impl10.useNode()
                }
                // The measure policy, the local map and, later, the modifier are written with
                // Updater.set. They must run between startReusableNode and endNode so that they
                // reach this node and not a sibling.
                Updater.set(h10, NodeSetters.setMeasurePolicy, rowPolicy)
                Updater.set(h10, NodeSetters.setLocalMap, locals)
                val hashSetter = NodeSetters.setCompositeKeyHash
                // The key hash is written only on insertion, or when the value remembered here
                // differs from the current hash. A reused node at an unchanged position therefore
                // skips the write.
                if (impl10.inserting || impl10.rememberedValue() != hash) {
                    KeyHashes.update(hash, impl10, hash, hashSetter)
                }
                Updater.set(h10, NodeSetters.setModifier, m3)
                val set = SetHolder.values
                // valueState must be a non-null Boolean. True shows CopiedIcon in highlightColor;
                // false shows CopyIcon in mutedColor.
                val isCopied = valueState.value as Boolean
                val path2 = if (isCopied) CopiedIcon.get() else CopyIcon.get()
                val color = if (isCopied) NativeColors.highlightColor else NativeColors.mutedColor
                // The icon has no content description, and its modifier is d_2.n applied to the
                // bare Modifier with 17f. A 7f spacer follows, and then the label.
                IconComposable.icon(path2, null, androidx.compose.foundation.layout.d_2.n(m, 17f), color, h10, 432, 0)
                ComposerHelpers.spacer(h10, androidx.compose.foundation.layout.d_2.r(7f))
                val copyText = if (valueState.value as Boolean) {
                    // Each branch opens its own replace group under a distinct key. When the state
                    // switches between copied and not copied, the label slot is replaced instead
                    // of matched against the other branch.
                    impl10.startReplaceGroup(1136305794)
                    StringResources.localized("profile_username_copied", "Pseudo copié", h10, 54)
                } else {
                    impl10.startReplaceGroup(1136307684)
                    StringResources.localized("profile_copy_username", "Copier le pseudo", h10, 54)
                }
                impl10.endReplaceGroup()
                // The label is drawn in contentColor at SpacingUnits.sp(12), after the icon and
                // spacer, and before endNode closes the row.
                ComposerLocals.text(copyText, null, ColorUtils.contentColor, SpacingUnits.sp(12), null, null, 0L, null, null, 0L, 2, false, 1, 0, null, h10, 3456, 3120, 120818)
                // endNode() closes the node opened by startReusableNode. It must come after all
                // children.
                impl10.endNode()
                return m1
            }
            11 -> {
                val h11 = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2) {
                    val c = h11 as Composer
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return m1
                    }
                }
                val impl = h11 as Composer
                impl.startReplaceGroup(-1510892532)
                val changed = impl.changed(valueState)
                var key9 = impl.rememberedValue()
                // Cases 11 to 13 rebuild their StateSetterAction whenever valueState changes.
                // Selectors 2, 5 and 6 go with the confirm, dismiss and retry labels.
                if (changed || key9 === empty) {
                    key9 = StateSetterAction(valueState, 2)
                    impl.updateRememberedValue(key9)
                }
                impl.endReplaceGroup()
                MaterialText.textButton(key9 as NullaryFunction, null, false, null, null, null, DialogButtonLabels.confirmLabel, impl, 805306368, 510)
                return m1
            }
            12 -> {
                val h12 = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2) {
                    val c = h12 as Composer
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return m1
                    }
                }
                val impl = h12 as Composer
                impl.startReplaceGroup(-1511008564)
                val changed = impl.changed(valueState)
                var key10 = impl.rememberedValue()
                if (changed || key10 === empty) {
                    key10 = StateSetterAction(valueState, 5)
                    impl.updateRememberedValue(key10)
                }
                impl.endReplaceGroup()
                MaterialText.textButton(key10 as NullaryFunction, null, false, null, null, null, DialogButtonLabels.dismissLabel, impl, 805306368, 510)
                return m1
            }
            13 -> {
                val h13 = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2) {
                    val c = h13 as Composer
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return m1
                    }
                }
                val impl = h13 as Composer
                impl.startReplaceGroup(-1510958804)
                val changed = impl.changed(valueState)
                var key11 = impl.rememberedValue()
                if (changed || key11 === empty) {
                    key11 = StateSetterAction(valueState, 6)
                    impl.updateRememberedValue(key11)
                }
                impl.endReplaceGroup()
                MaterialText.textButton(key11 as NullaryFunction, null, false, null, null, null, DialogButtonLabels.retryLabel, impl, 805306368, 510)
                return m1
            }
            14 -> {
                val h14 = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2) {
                    val c = h14 as Composer
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return m1
                    }
                }
                // In the column measure policy, children are spaced 7f apart and aligned to the
                // start edge.
                val columnPolicy = ColumnLayout.measurePolicy(Arrangements.spacedBy(7f), Alignments.start, h14, 6)
                val impl14 = h14 as Composer
                val hash = impl14.compoundKeyHash
                val locals = impl14.currentCompositionLocalMap
                // The column's modifier comes from the bare Modifier, so the column adds no size
                // or padding of its own.
                val materialized = ModifierMaterializer.materialize(h14, m)
                // Emit the column node, creating it on first composition
                val factory = NodeSetters.nodeFactory
                impl14.startReusableNode()
                if (impl14.inserting) {
                    impl14.createNode(factory)
                } else {
                    impl14.useNode()
                }
                Updater.set(h14, NodeSetters.setMeasurePolicy, columnPolicy)
                Updater.set(h14, NodeSetters.setLocalMap, locals)
                val hashSetter = NodeSetters.setCompositeKeyHash
                if (impl14.inserting || impl14.rememberedValue() != hash) {
                    KeyHashes.update(hash, impl14, hash, hashSetter)
                }
                Updater.set(h14, NodeSetters.setModifier, materialized)
                // The intro sentence is localized text drawn in paletteAmber3 at 13 sp. It is
                // always the first child of the column.
                val text = StringResources.localizedText("Conserve ces codes dans un endroit sûr. Chacun ne peut servir qu’une seule fois.", h14, 6)
                val t = ColorUtils.contentColor
                val col = NativeColors.paletteAmber3
                val sp13 = SpacingUnits.sp(13)
                ComposerLocals.text(text, null, col, sp13, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, h14, 3456, 0, 131058)
                // The loop has its own replace group, so a changing number of code lines stays
                // apart from the fixed intro text. For example, a list of three codes emits three
                // emphasized text lines, and an empty list emits none, which leaves only the
                // intro.
                impl14.startReplaceGroup(671653725)
                // valueState must hold a List, and each element is cast to String. A null or
                // non-String element throws when the loop reaches it, after the earlier lines have
                // already been emitted.
                val i = (valueState.value as List<*>).iterator()
                while (i.hasNext()) {
                    ComposerLocals.text(i.next() as String, null, t, 0L, null, FontWeights.emphasized, 0L, null, null, 0L, 0, false, 0, 0, null, h14, 196992, 0, 131034)
                }
                impl14.endReplaceGroup()
                impl14.endNode()
                return m1
            }
            15 -> {
                val h15 = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2) {
                    val c = h15 as Composer
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return m1
                    }
                }
                val impl = h15 as Composer
                impl.startReplaceGroup(1193339567)
                var key12 = impl.rememberedValue()
                // The callback is created only for an empty slot, as in case 0. It is a
                // StateSetterAction with selector 11, shown under StateKeys.buttonLabel.
                if (key12 === empty) {
                    key12 = StateSetterAction(valueState, 11)
                    impl.updateRememberedValue(key12)
                }
                impl.endReplaceGroup()
                MaterialText.textButton(key12 as NullaryFunction, null, false, null, null, null, StateKeys.buttonLabel, impl, 805306374, 510)
                return m1
            }
            16 -> {
                val h16 = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2) {
                    val c = h16 as Composer
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return m1
                    }
                }
                val impl: Composer
                // The value is compared as a nullable String. Exactly "setup" selects the password
                // label, while null or any other string, such as "change", selects the
                // current-password label.
                val text2 = (if ((valueState.value as String?) == "setup") {
                    impl = h16 as Composer
                    impl.startReplaceGroup(-1079184197)
                    StringResources.localized("password", "Mot de passe", impl, 54)
                } else {
                    impl = h16 as Composer
                    impl.startReplaceGroup(-1079182766)
                    StringResources.localized("old_password_placeholder", "Mot de passe actuel", impl, 54)
                })
                // One endReplaceGroup() serves both branches, because each branch opened exactly one
                // group.
                impl.endReplaceGroup()
                // The label is passed with zero color and zero size values and no explicit style.
                ComposerLocals.text(text2, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, h16, 0, 0, 131070)
                return m1
            }
            else -> {
                val h17 = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2) {
                    val c = h17 as Composer
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return m1
                    }
                }
                // valueState must be a non-null Boolean. True shows the pause vector and false
                // shows the play arrow, and each vector is built once and stored in its own
                // holder.
                val path3 = if (valueState.value as Boolean) (PauseIcon.icon ?: run {
                    // The pause vector is two closed rectangles, and each traces its four corners.
                    // The first goes from (6,19) by horizontalLineToRelative(4) to (10,19), up to
                    // (10,5), left to (6,5), then down by 14 back to (6,19). The second spans x 14
                    // to 18 over the same heights.
                    val e1 = ImageVectorBuilder("Outlined.Pause", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = VectorDefaults.fillType
                    val z = SolidColorBrush(ColorUtils.iconFill)
                    val j1 = PathBuilder(3)
                    j1.moveTo(6.0f, 19.0f)
                    j1.horizontalLineToRelative(4.0f)
                    j1.lineTo(10.0f, 5.0f)
                    j1.lineTo(6.0f, 5.0f)
                    j1.verticalLineToRelative(14.0f)
                    j1.close()
                    j1.moveTo(14.0f, 5.0f)
                    j1.verticalLineToRelative(14.0f)
                    j1.horizontalLineToRelative(4.0f)
                    j1.lineTo(18.0f, 5.0f)
                    j1.horizontalLineToRelative(-4.0f)
                    j1.close()
                    ImageVectorBuilder.addPath(e1, j1.nodes, z)
                    val icon2 = e1.build()
                    PauseIcon.icon = icon2
                    icon2
                }) else {
                    (CachedIcons.icon ?: run {
                        // The play arrow is an inner triangle (10,8.64), (15.27,12), (10,15.36),
                        // which returns to its start by verticalLineTo, and an outer triangle. The
                        // outer one runs from (8,5) down to (8,19), then lineToRelative(11,-7) to
                        // (19,12), and back to (8,5).
                        val e2 = ImageVectorBuilder("Outlined.PlayArrow", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = VectorDefaults.fillType
                        val z1 = SolidColorBrush(ColorUtils.iconFill)
                        val j2 = PathBuilder(3)
                        j2.moveTo(10.0f, 8.64f)
                        j2.lineTo(15.27f, 12.0f)
                        j2.lineTo(10.0f, 15.36f)
                        j2.verticalLineTo(8.64f)
                        j2.moveTo(8.0f, 5.0f)
                        j2.verticalLineToRelative(14.0f)
                        j2.lineToRelative(11.0f, -7.0f)
                        j2.lineTo(8.0f, 5.0f)
                        j2.close()
                        ImageVectorBuilder.addPath(e2, j2.nodes, z1)
                        val icon3 = e2.build()
                        // The vector is stored in CachedIcons.icon, so only the first composition
                        // in the false state builds it.
                        CachedIcons.icon = icon3
                        icon3
                    })
                }
                val impl: Composer
                // Opens a separate group per branch with distinct keys, closed once at the shared
                // endReplaceGroup() below.
                val text3 = (if (valueState.value as Boolean) {
                    impl = h17 as Composer
                    impl.startReplaceGroup(361105395)
                    StringResources.localized("mobile_pause_voice", "Mettre en pause", impl, 54)
                } else {
                    impl = h17 as Composer
                    impl.startReplaceGroup(361107216)
                    StringResources.localized("mobile_play_voice", "Lire le vocal", impl, 54)
                })
                impl.endReplaceGroup()
                // The localized play or pause label is also the icon's content description. The
                // tint is voiceMutedTextColor in both states.
                IconComposable.icon(path3, text3, null, voiceMutedTextColor, h17, 3072, 4)
                return m1
            }
        }
    }
}
