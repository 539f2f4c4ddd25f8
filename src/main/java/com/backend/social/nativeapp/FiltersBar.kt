/*
 * Compose content lambda for the filters control. Its two untyped parameters are the Composer and
 * the changed-flags int, and it emits one reusable layout node holding an icon and, only while
 * expanded, an accent-coloured dot. The icon tint is accent when selected or expanded is true, and
 * muted only when both are false. For example, selected=false and expanded=true gives an accent
 * icon plus the dot.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.backend.social.nativeapp

import androidx.compose.runtime.Composer

private class FiltersBar(
    private val selected: Boolean,
    private val expanded: Boolean
) : (Any?, Any?) -> Any? {
    // Box holding the filter icon and, when expanded, a small marker dot.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val i = p2 as Int
        // Low two bits equal to 2 mean the caller reported no changed input. If the composer also
        // allows skipping, the previous output is kept and nothing below runs.
        if (i and 3 == 2 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val ModifierCompanion = f0.n_2.a
            x.n_2.e(f0.b_2.e, false).also { measurePolicy2 ->
                val composerImpl = composer as Composer
                val compositeKeyHash = composerImpl.compoundKeyHash
                val localCompositionContext = composerImpl.currentCompositionLocalMap
                f0.a_2.c(composer, ModifierCompanion).also { composableLambdaImpl ->
                    val constructor = E0.i.b
                    // Node emission is paired: this start matches endNode at the end. Between
                    // them, first insertion creates a new node and recomposition reuses the
                    // existing one.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    T.d_2.T(composer, E0.i.e, measurePolicy2)
                    T.d_2.T(composer, E0.i.d, localCompositionContext)
                    val setCompositeKeyHash = E0.i.f
                    // The key-hash step runs only on insertion, or when the remembered value no
                    // longer equals the current compound key hash.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                        Z1.a_2.r(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    T.d_2.T(composer, E0.i.c, composableLambdaImpl)
                    androidx.compose.foundation.layout.a_2.a.also { columnScopeInstance ->
                        D2.y5.a().also { imageVector ->
                            StringResources.localized("mobile_filters", "Filtres", composer, 54).also { name ->
                                (if (selected || expanded) ColorPalette.accent else ColorPalette.muted).also { tint ->
                                    P.d1_2.a(
                                        imageVector,
                                        name,
                                        androidx.compose.foundation.layout.d_2.n(ModifierCompanion, 21f),
                                        tint,
                                        composer,
                                        384,
                                        0
                                    )
                                }
                            }
                        }
                        // The optional dot sits in a replace group with a fixed key, so the slot
                        // table keeps the same shape whether expanded is true or false.
                        composerImpl.startReplaceGroup(1501981509)
                        if (expanded) {
                            x.n_2.a(
                                columnScopeInstance.a(
                                    androidx.compose.foundation.a_2.c(
                                        F2.f2_2.a(androidx.compose.foundation.layout.d_2.n(ModifierCompanion, 7f), E.e_2.a),
                                        ColorPalette.accent,
                                        m0.Q_2.a
                                    ),
                                    f0.b_2.g
                                ),
                                composer,
                                0
                            )
                        }
                        composerImpl.endReplaceGroup()
                    }
                    composerImpl.endNode()
                }
            }
        }
        return Unit
    }
}
