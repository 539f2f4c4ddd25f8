/*
 * Holds four composable bodies in one function object that takes a Composer and a changed bitmask.
 * invoke may skip all work first, then runs the case that caseIndex selects. Cases 0 and 2
 * remember a click action and pass it on. Case 1 and the default case each emit one layout node;
 * the default builds the two-factor setup column with instructions, an optional QR image, the
 * manual secret key and a code field bound to a state. The stored values first, second and third
 * are cast per case, so each constructor call must supply the types its case expects. Each start
 * call is matched by its end call inside the same case.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.backend.social.nativeapp

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.material3.DatePickerState

// Composable content lambdas sharing one class; caseIndex selects which body runs.
class TwoFactorComposable : (Any?, Any?) -> Any? {
    /**
     * Cases 0, 1 and 2 have their own bodies; any other value, negatives included, runs the setup
     * column.
     */
    val caseIndex: Int
    /**
     * Cast per case: a DatePickerState in case 0, a UserProfile or null in case 1, a () -> Unit in
     * case 2, an ImageBitmap or null in the default case.
     */
    val first: Any?
    val third: Any?
    val second: Any?

    // The state argument is stored as `second`, the second argument as `third`.
    constructor(first: Any?, third: Any?, state: MutableState<Any?>, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.first = first
        this.third = third
        this.second = state
    }

    /**
     * Stores each argument under its own name; second need not be a MutableState here, and case 1
     * reads it as a String.
     */
    constructor(first: Any?, second: Any?, third: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.first = first
        this.second = second
        this.third = third
    }

    override fun invoke(composer: Any?, changed: Any?): Any? {
        val l0Caller = composer as Composer
        val l0Marker = (changed as Number).toInt()
        // If the low two bits of changed equal 2 and getSkipping() holds, skipToGroupEnd() is called and the body is
        // skipped. For example, changed = 6 gives 6 and 3 = 2.
        if ((l0Marker and 3) == 2 && (l0Caller as Composer).skipping) {
            (l0Caller as Composer).skipToGroupEnd()
            return Unit
        }
        val l0Composer = l0Caller as Composer
        when (caseIndex) {
            0 -> {
                // The group opened by startReplaceGroup is closed by endReplaceGroup() before the button call, and the two
                // calls must stay paired.
                l0Composer.startReplaceGroup(-1032868294)
                val l0 = first as DatePickerState
                // changed reports whether an argument differs from the one this call site saw in
                // the previous composition; OR-ing both results means a change in either input
                // rebuilds the action.
                val f1 = l0Composer.changed(l0)
                val stateValue = second as MutableState<Any?>
                val f2 = f1 or l0Composer.changed(stateValue)
                var onClick = l0Composer.rememberedValue()
                // The slot is rebuilt when an input changed or when it still holds T.l_2.a;
                // otherwise the earlier action is reused, so its identity stays stable across
                // recompositions.
                if (f2 || onClick === T.l_2.a) {
                    onClick = StateClickAction(l0, stateValue, third as MutableState<Any?>, 3)
                    l0Composer.updateRememberedValue(onClick)
                }
                val action = onClick as () -> Unit
                l0Composer.endReplaceGroup()
                P.n1_2.k(action, null, false, null, null, null, ButtonContents.content, l0Composer, 805306368, 510)
            }
            1 -> {
                // Emits a box layout node holding the profile image.
                val modifier = androidx.compose.foundation.layout.c_2.j(f0.n_2.a, 5f)
                val measurePolicy = x.n_2.e(f0.b_2.i, false)
                // These three values are taken before the node starts and are applied to it
                // through T.d_2.T once createNode or useNode has run.
                val l0Total = l0Composer.compoundKeyHash
                val l0Exec = l0Composer.currentCompositionLocalMap
                val l0Recomp = f0.a_2.c(l0Caller, modifier)
                val nodeFactory = E0.i.b
                l0Composer.startReusableNode()
                // When inserting is true, a new node is created from nodeFactory; otherwise useNode() is called
                // on the existing one.
                if (l0Composer.inserting) {
                    l0Composer.createNode(nodeFactory)
                } else {
                    l0Composer.useNode()
                }
                T.d_2.T(l0Caller, E0.i.e, measurePolicy)
                T.d_2.T(l0Caller, E0.i.d, l0Exec)
                val setKeyHash = E0.i.f
                // Z1.a_2.r runs when inserting is set or the remembered value no longer equals compoundKeyHash.
                if (l0Composer.inserting || l0Composer.rememberedValue() != l0Total) {
                    Z1.a_2.r(l0Total, l0Composer, l0Total, setKeyHash)
                }
                T.d_2.T(l0Caller, E0.i.c, l0Recomp)
                val profile = first as UserProfile?
                val avatarUrl = profile?.avatarUrl
                D2.a7.b(avatarUrl ?: "", second as String, 88f, false, third as BackendClient, null, l0Caller, 384, 40)
                // endNode() closes the node begun by startReusableNode(), and it must follow every child call.
                l0Composer.endNode()
            }
            2 -> {
                // The same remember pattern as case 0, keyed on the two callbacks stored in first
                // and third.
                l0Composer.startReplaceGroup(-1511015090)
                val firstAction = first as () -> Unit
                val f1 = l0Composer.changed(firstAction)
                val secondAction = third as () -> Unit
                val f2 = f1 or l0Composer.changed(secondAction)
                var onClick = l0Composer.rememberedValue()
                if (f2 || onClick === T.l_2.a) {
                    onClick = CallbackClickAction(firstAction, 12, secondAction)
                    l0Composer.updateRememberedValue(onClick)
                }
                val action = onClick as () -> Unit
                l0Composer.endReplaceGroup()
                // Here second must be a MutableState; the result of D2.i7.m on it is negated
                // before being passed.
                P.n1_2.k(action, null, !D2.i7.m(second as MutableState<Any?>), null, null, null, ActionButtonContents.content, l0Composer, 805306368, 506)
            }
            else -> {
                // Emits a scrollable column with the QR code, the manual key and the code field.
                val modifierCompanion = f0.n_2.a
                val modifier = F2.U2_2.c(
                    androidx.compose.foundation.layout.d_2.i(modifierCompanion, 0.0f, 470f, 1),
                    F2.U2_2.b(l0Caller)
                )
                val alignment = f0.b_2.r
                val columnMeasure = x.r_2.a(x.j_2.g(10f), alignment, l0Caller, 54)
                val l0Total = l0Composer.compoundKeyHash
                val l0Exec = l0Composer.currentCompositionLocalMap
                val l0Recomp = f0.a_2.c(l0Caller, modifier)
                val nodeFactory = E0.i.b
                // Same node order as case 1: create on insert, otherwise reuse, then apply the
                // measure policy, the locals, the key hash and the modifier result.
                l0Composer.startReusableNode()
                if (l0Composer.inserting) {
                    l0Composer.createNode(nodeFactory)
                } else {
                    l0Composer.useNode()
                }
                T.d_2.T(l0Caller, E0.i.e, columnMeasure)
                T.d_2.T(l0Caller, E0.i.d, l0Exec)
                val setKeyHash = E0.i.f
                if (l0Composer.inserting || l0Composer.rememberedValue() != l0Total) {
                    Z1.a_2.r(l0Total, l0Composer, l0Total, setKeyHash)
                }
                T.d_2.T(l0Caller, E0.i.c, l0Recomp)
                P.n3.b(
                    Translations.text(
                        "2fa_instruction",
                        "Scannez ce QR Code avec votre application d\u2019authentification.",
                        l0Caller,
                        54
                    ),
                    null, AppColors.instructionText, D2.E6.b(13), null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    l0Caller, 3456, 0, 131058
                )
                // The group is opened and closed whether qrImage is null or not, so the slots for
                // the image stay apart from the calls that follow.
                l0Composer.startReplaceGroup(-1079075199)
                val qrImage = first as ImageBitmap?
                if (qrImage != null) {
                    F2.T2_2.b(
                        qrImage,
                        Translations.text(
                            "mobile_2fa_qr_alt",
                            "QR code de l\u2019authentification \u00e0 deux facteurs",
                            l0Caller,
                            54
                        ),
                        androidx.compose.foundation.layout.c_2.j(
                            androidx.compose.foundation.a_2.c(
                                androidx.compose.foundation.layout.d_2.n(modifierCompanion, 190f),
                                m0.y_2.c,
                                m0.Q_2.a
                            ),
                            8f
                        ),
                        l0Caller, 384, 248
                    )
                }
                l0Composer.endReplaceGroup()
                // The {secret} placeholder in the translated text is replaced by the setup's
                // secret; third must be a TwoFactorSetup here.
                P.n3.b(
                    Translations.text("mobile_manual_2fa_key", "Cl\u00e9 manuelle : {secret}", l0Caller, 54)
                        .replace("{secret}", (third as TwoFactorSetup).secret),
                    null, m0.y_2.c, D2.E6.b(12), null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    l0Caller, 3456, 0, 131058
                )
                val codeState = second as MutableState<Any?>
                // The state must hold a String, or this cast throws.
                val stringValue = codeState.value as String
                l0Composer.startReplaceGroup(-1079055707)
                // Only codeState is a key, so the setter is rebuilt only when a different state
                // object is passed in.
                val f2 = l0Composer.changed(codeState)
                var onValueChange = l0Composer.rememberedValue()
                if (f2 || onValueChange === T.l_2.a) {
                    onValueChange = StateValueSetter(codeState, 0)
                    l0Composer.updateRememberedValue(onValueChange)
                }
                val onChange = onValueChange as (String) -> Unit
                l0Composer.endReplaceGroup()
                P.c2_2.b(
                    stringValue, onChange, androidx.compose.foundation.layout.d_2.e(modifierCompanion, 1.0f), false, false,
                    null, FieldLabels.label, null, null, null, null, false, null, null, null, true, 0, 0, null, null,
                    l0Caller, 1573248, 12582912, 8257464
                )
                // Closes the column after the code field, its last child.
                l0Composer.endNode()
            }
        }
        // Every path that does not skip reaches this return after its case body.
        return Unit
    }
}
