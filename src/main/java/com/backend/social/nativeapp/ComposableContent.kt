/*
 * Renders one of several small pieces of Compose UI, chosen by the kind number fixed at
 * construction. Each branch casts the single captured value to the type it needs. Kind 2 turns a
 * modifier into a new one and returns it; every other kind emits UI into the composer and returns
 * Unit. Kinds 3 and 5 build a layout node by hand, so their start and end node calls must stay
 * paired.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.backend.social.nativeapp

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

/**
 * The same class serves every kind; kind picks the branch in invoke and captured carries that
 * branch's only input, so the two must agree when an instance is built.
 */
class ComposableContent(
    val kind: Int,
    val captured: Any?,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * arg1 is always the composer and arg2 the change flags; arg0 is read only by kind 2, as the
     * modifier to wrap.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = arg1 as Composer
                val changed = (arg2 as Number).toInt()
                // When the masked change flags equal 16 and the composer reports skipping, the
                // branch emits nothing and jumps to the end of its group, reusing the previous
                // output.
                if ((changed and 0x11) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A blank ctaKey from the captured news item falls back to the
                    // app_news_profile_cta key, with "OK" as the default text.
                    val ctaKey = (this.captured as NativeAppNews).ctaKey
                    P.n3.b(
                        localizedString(if (ctaKey.isBlank()) "app_news_profile_cta" else ctaKey, "OK", composer, 48),
                        null, 0L, 0L, null, S0.t_2.l, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 196608, 0, 131038
                    )
                }
            }
            1 -> {
                val composer = arg1 as Composer
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    P.K0_2.b(this.captured as P.L0_2, null, null, null, null, false, null, composer, 0)
                }
            }
            2 -> {
                val modifier = arg0 as Modifier
                val composer = arg1 as Composer
                // Two replace groups are opened here and closed in reverse order below; the inner
                // one holds the remembered state and the callback.
                composer.startReplaceGroup(-1944485520)
                val rememberedScope = composer.rememberedValue()
                val empty = T.l_2.a
                // The scope is created once and then read back from the slot table on later
                // passes.
                val scope = ((if (rememberedScope == empty) r.j_2.c(T.d_2.y(composer), composer) else rememberedScope) as T.x_2).e
                composer.startReplaceGroup(478333342)
                var rememberedState = composer.rememberedValue()
                if (rememberedState == empty) {
                    // The state is created from -1 only on the first pass and stored, so later
                    // passes keep its current value.
                    rememberedState = T.d_2.L(-1, T.S_2.j)
                    composer.updateRememberedValue(rememberedState)
                }
                val state = rememberedState as MutableState<Int>
                val scopeChanged = Z1.a_2.v(composer, false, 478335126, scope)
                val swipeState = this.captured as LazyListState
                // The callback is rebuilt only when the scope or the captured list state changed,
                // or on the first pass, so the same lambda instance is reused otherwise.
                val invalid = scopeChanged or composer.changed(swipeState)
                var callback = composer.rememberedValue()
                if (invalid || callback == empty) {
                    callback = ScopedStateLambda(scope, state, swipeState, 0)
                    composer.updateRememberedValue(callback)
                }
                composer.endReplaceGroup()
                // This branch returns the modifier built from the callback instead of Unit.
                val result = androidx.compose.ui.layout.a_2.e(modifier, callback as (Any?) -> Unit)
                composer.endReplaceGroup()
                return result
            }
            3 -> {
                val composer = arg1 as Composer
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Direction of the current swipe, which the state derives from the anchored offset.
                    val anchoredState = this.captured as SwipeToDismissBoxState
                    val endToStart = P.e3_2.EndToStart
                    val direction = anchoredState.dismissDirection
                    val isEndToStart = direction == endToStart
                    // The background turns to the danger colour for an end-to-start swipe; any
                    // other direction uses the accent colour passed with 0.85.
                    val rowModifier = androidx.compose.foundation.layout.c_2.l(
                        androidx.compose.foundation.a_2.c(
                            F2.f2_2.a(androidx.compose.foundation.layout.d_2.c, E.e_2.b(18)),
                            if (isEndToStart) AppColors.danger else m0.y_2.b(0.85F, AppColors.accent),
                            m0.Q_2.a
                        ),
                        20f,
                        0.0F,
                        2
                    )
                    val alignment = f0.b_2.o
                    // The row arrangement is also chosen by swipe direction, so the icon sits on
                    // the side the swipe reveals.
                    val rowPolicy = x.S_2.a(if (isEndToStart) x.j_2.b else x.j_2.a, alignment, composer, 48)
                    val impl = composer as Composer
                    val hash = impl.compoundKeyHash
                    val locals = impl.currentCompositionLocalMap
                    val materialized = f0.a_2.c(composer, rowModifier)
                    val factory = E0.i.b
                    // The node is created only while inserting; on recomposition the existing node
                    // is reused and its properties are updated below.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    T.d_2.T(composer, E0.i.e, rowPolicy)
                    T.d_2.T(composer, E0.i.d, locals)
                    val setHash = E0.i.f
                    // The hash is written only on insert or when it differs from the remembered
                    // one, which avoids rewriting an unchanged value.
                    if (impl.inserting || impl.rememberedValue() != hash) {
                        Z1.a_2.r(hash, impl, hash, setHash)
                    }
                    T.d_2.T(composer, E0.i.c, materialized)
                    // The icon also follows the swipe direction; it is emitted before endNode so
                    // it becomes a child of this row.
                    P.d1_2.a(if (isEndToStart) D2.H4_2.a() else D2.o5.a(), null, null, m0.y_2.c, composer, 3120, 4)
                    impl.endNode()
                }
            }
            4 -> {
                val composer = arg1 as Composer
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val impl: Composer
                    val label: String
                    // Each branch opens a replace group with its own key, so switching two-factor
                    // state replaces the label group instead of updating it in place; the single
                    // endReplaceGroup after the if closes whichever group was opened.
                    if ((this.captured as UserProfile).twoFactorEnabled) {
                        impl = composer as Composer
                        impl.startReplaceGroup(671359563)
                        label = localizedString("mobile_disable_2fa", "D\u00e9sactiver la 2FA", impl, 54)
                    } else {
                        impl = composer as Composer
                        impl.startReplaceGroup(671361449)
                        label = localizedString("mobile_setup_2fa", "Configurer la 2FA", impl, 54)
                    }
                    impl.endReplaceGroup()
                    P.n3.b(
                        label, null, 0L, 0L, null, S0.t_2.l, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 196608, 0, 131038
                    )
                }
            }
            5 -> {
                val composer = arg1 as Composer
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Column holding the card's content.
                    val modifier = f0.n_2.a
                    val columnPolicy = x.r_2.a(x.j_2.c, f0.b_2.q, composer, 0)
                    val impl = composer as Composer
                    val hash = impl.compoundKeyHash
                    val locals = impl.currentCompositionLocalMap
                    val materialized = f0.a_2.c(composer, modifier)
                    val factory = E0.i.b
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    T.d_2.T(composer, E0.i.e, columnPolicy)
                    T.d_2.T(composer, E0.i.d, locals)
                    val setHash = E0.i.f
                    if (impl.inserting || impl.rememberedValue() != hash) {
                        Z1.a_2.r(hash, impl, hash, setHash)
                    }
                    T.d_2.T(composer, E0.i.c, materialized)
                    (this.captured as ComposableLambda).invoke(x.t_2.a, composer, 6)
                    impl.endNode()
                }
            }
            else -> {
                val composer = arg1 as Composer
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Any kind outside 0 to 5 lands here and shows the settings section for the
                    // captured client.
                    SettingsSectionContent(this.captured as BackendClient, composer, 0)
                }
            }
        }
        // Reached by every kind except 2, which returns its modifier earlier.
        return Unit
    }
}
