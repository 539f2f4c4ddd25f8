/*
 * Holds composable bodies as three-argument functions that take a scope receiver, the Composer and
 * an Int of changed flags. Each companion instance fixes an index when it is built, and invoke
 * switches on that index to cast the arguments and then emit text through n3.b, a T2_2.a card or
 * MessageSkeleton. Most bodies are row-scoped labels that get their text from StringResources,
 * either from a literal or from a key with a literal fallback, and a color from ColorPalette or
 * ColorTokens. Instances keep no state beyond the index, so the shared companion values serve
 * every screen and composition that uses them.
 */
package com.backend.social.nativeapp

import P.J2_2
import P.T2_2
import P.n3
import S0.p_2
import S0.t_2
import Y0.i
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.auth.MessageSkeleton
import app.auth.SpacingUnits
import b0.f_2
import f0.n_2
import m0.y_2
import util.JsonFieldReader

/**
 * Composable lambda bodies shared by several screens; [index] selects which one runs.
 * Each body skips recomposition when its changed flags say nothing changed and the composer allows skipping.
 */
class ScreenComposables(
    val index: Int,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Returns whatever the chosen body produces: the value of the if/else for the skip-checked
     * bodies, and Unit for index 9. Every branch casts its arguments before drawing anything, so a
     * p1, p2 or p3 of the wrong type throws ClassCastException before any output.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? =
        when (index) {
            // Indexes 0 to 28 share this shape, except 9 and 17. They differ only in the label
            // lookup, the color, an optional size or t_2.l argument, and the trailing Int
            // arguments that go with them.
            0 -> {
                // The receiver is cast only to check its type; the body never uses it.
                p1 as RowScope
                p2 as Composer
                // Only bits 0x01 and 0x10 of the flags count here. Flags of 16 give 16 and 0x11 =
                // 16, so the label is skipped when the composer is skipping; flags of 17 or 0 give
                // 17 or 0, so the label is drawn.
                val intValue = (p3 as Number).toInt()
                run {
                    // Both conditions must hold: flags of 16 with a composer that is not skipping
                    // still draw the label, because && also needs skipping to be true.
                    if ((intValue and 0x11) == 16 && (p2 as Composer).skipping) {
                        (p2 as Composer).skipToGroupEnd()
                    } else {
                        // translate takes the literal label itself and a trailing 6, unlike
                        // translateWithFallback, which takes a key, a literal fallback and a
                        // trailing 54; each call keeps its own Int.
                        n3.b(StringResources.translate("Réessayer", p2, 6), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 0, 0, 131070)
                    }
                }
            }

            1 -> {
                p1 as RowScope
                p2 as Composer
                val intValue = (p3 as Number).toInt()
                run {
                    if ((intValue and 0x11) == 16 && (p2 as Composer).skipping) {
                        (p2 as Composer).skipToGroupEnd()
                    } else {
                        // Reads the label by the key mobile_switch_account, with Changer de compte
                        // as the fallback text, and passes no color, as index 0 does.
                        n3.b(StringResources.translateWithFallback("mobile_switch_account", "Changer de compte", p2, 54), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 0, 0, 131070)
                    }
                }
            }

            2 -> {
                p1 as RowScope
                p2 as Composer
                val intValue = (p3 as Number).toInt()
                run {
                    if ((intValue and 0x11) == 16 && (p2 as Composer).skipping) {
                        (p2 as Composer).skipToGroupEnd()
                    } else {
                        // Unlike index 0, this call passes t_2.l as the sixth argument along with
                        // a different pair of trailing Ints; indexes 8 and 15 use the same
                        // combination.
                        n3.b(StringResources.translate("Valider", p2, 6), null, 0L, 0L, null, t_2.l, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 196608, 0, 131038)
                    }
                }
            }

            3 -> {
                p1 as RowScope
                p2 as Composer
                val intValue = (p3 as Number).toInt()
                run {
                    if ((intValue and 0x11) == 16 && (p2 as Composer).skipping) {
                        (p2 as Composer).skipToGroupEnd()
                    } else {
                        // The only label colored from ColorTokens; every other label takes its
                        // color from ColorPalette or passes 0L.
                        n3.b(StringResources.translate("Retour à la connexion", p2, 6), null, ColorTokens.accent, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 384, 0, 131066)
                    }
                }
            }

            4 -> {
                p1 as RowScope
                p2 as Composer
                val intValue = (p3 as Number).toInt()
                run {
                    if ((intValue and 0x11) == 16 && (p2 as Composer).skipping) {
                        (p2 as Composer).skipToGroupEnd()
                    } else {
                        // Same fallback text as index 2's literal, but read through the
                        // validate_btn key and drawn in paletteRed1 without the t_2.l argument.
                        n3.b(StringResources.translateWithFallback("validate_btn", "Valider", p2, 54), null, ColorPalette.paletteRed1, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 384, 0, 131066)
                    }
                }
            }

            5 -> {
                p1 as RowScope
                p2 as Composer
                val intValue = (p3 as Number).toInt()
                run {
                    if ((intValue and 0x11) == 16 && (p2 as Composer).skipping) {
                        (p2 as Composer).skipToGroupEnd()
                    } else {
                        // Indexes 5, 16, 20, 21, 22, 24 and 27 all draw a cancel label in
                        // paletteAmber3. Index 5 reads it by key and the rest translate the
                        // literal directly, so editing one leaves the others unchanged.
                        n3.b(StringResources.translateWithFallback("cancel_btn", "Annuler", p2, 54), null, ColorPalette.paletteAmber3, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 384, 0, 131066)
                    }
                }
            }

            6 -> {
                p1 as RowScope
                p2 as Composer
                val intValue = (p3 as Number).toInt()
                run {
                    if ((intValue and 0x11) == 16 && (p2 as Composer).skipping) {
                        (p2 as Composer).skipToGroupEnd()
                    } else {
                        // Indexes 6, 14 and 28 produce the same output, yet each is a separate
                        // instance with its own index, so a change here does not reach the other
                        // two.
                        n3.b(StringResources.translate("Fermer", p2, 6), null, ColorPalette.paletteRed1, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 384, 0, 131066)
                    }
                }
            }

            7 -> {
                p1 as RowScope
                p2 as Composer
                val intValue = (p3 as Number).toInt()
                run {
                    if ((intValue and 0x11) == 16 && (p2 as Composer).skipping) {
                        (p2 as Composer).skipToGroupEnd()
                    } else {
                        // Drawn in paletteOrange1, the only use of that color among these bodies.
                        n3.b(StringResources.translateWithFallback("lastfm_unlink", "Délier", p2, 54), null, ColorPalette.paletteOrange1, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 384, 0, 131066)
                    }
                }
            }

            8 -> {
                p1 as RowScope
                p2 as Composer
                val intValue = (p3 as Number).toInt()
                run {
                    if ((intValue and 0x11) == 16 && (p2 as Composer).skipping) {
                        (p2 as Composer).skipToGroupEnd()
                    } else {
                        // Pairs with index 7 by key, lastfm_link against lastfm_unlink, but the
                        // two differ in color and in the t_2.l argument as well as in text.
                        n3.b(StringResources.translateWithFallback("lastfm_link", "Relier", p2, 54), null, 0L, 0L, null, t_2.l, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 196608, 0, 131038)
                    }
                }
            }

            // The only body with no skip check: it draws the text on every call, whatever the
            // flags hold.
            9 -> {
                p1 as AnimatedVisibilityScope
                p2 as Composer
                (p3 as Number).toInt()
                // The only body that passes a modifier, a style and a size to n3.b instead of
                // nulls and zeros; the label comes from the easter_555 key with a literal
                // fallback.
                val text = StringResources.translateWithFallback("easter_555", "5 h 55. Le monde dort encore… sauf toi. 🌙", p2, 54)
                // The color passed to n3.b is paletteAmber3 after it goes through y_2.b with
                // 0.75f, not the palette value itself.
                val color = y_2.b(0.75f, ColorPalette.paletteAmber3)
                // Goes in the fourth argument of n3.b, the same slot index 13 fills with
                // SpacingUnits.dp(12).
                val fontSize = SpacingUnits.dp(12)
                n3.b(
                    text,
                    c_2.l(d_2.e(n_2.a, 1.0f), 0.0f, 4f, 1),
                    color,
                    fontSize,
                    p_2(1),
                    null,
                    0L,
                    null,
                    i(3),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    p2,
                    3504,
                    0,
                    130528,
                )
                // Unit is the branch value, so invoke returns Unit here instead of n3.b's result.
                Unit
            }

            10 -> {
                p1 as RowScope
                p2 as Composer
                val intValue = (p3 as Number).toInt()
                run {
                    if ((intValue and 0x11) == 16 && (p2 as Composer).skipping) {
                        (p2 as Composer).skipToGroupEnd()
                    } else {
                        // Same Fermer fallback as indexes 6, 14 and 28, but read through the
                        // shortcuts_close key and drawn in paletteAmber3 instead of paletteRed1.
                        n3.b(StringResources.translateWithFallback("shortcuts_close", "Fermer", p2, 54), null, ColorPalette.paletteAmber3, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 384, 0, 131066)
                    }
                }
            }

            11 -> {
                p1 as RowScope
                p2 as Composer
                val intValue = (p3 as Number).toInt()
                run {
                    if ((intValue and 0x11) == 16 && (p2 as Composer).skipping) {
                        (p2 as Composer).skipToGroupEnd()
                    } else {
                        // Label read through the invite_copy key and drawn in paletteAmber3, like
                        // the other secondary labels.
                        n3.b(StringResources.translateWithFallback("invite_copy", "Copier le lien", p2, 54), null, ColorPalette.paletteAmber3, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 384, 0, 131066)
                    }
                }
            }

            12 -> {
                p1 as RowScope
                p2 as Composer
                val intValue = (p3 as Number).toInt()
                run {
                    if ((intValue and 0x11) == 16 && (p2 as Composer).skipping) {
                        (p2 as Composer).skipToGroupEnd()
                    } else {
                        // Read through the onboarding_later key; index 18 has the same layout with
                        // the onboarding_skip key.
                        n3.b(StringResources.translateWithFallback("onboarding_later", "Plus tard", p2, 54), null, ColorPalette.paletteAmber3, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 384, 0, 131066)
                    }
                }
            }

            13 -> {
                p1 as RowScope
                p2 as Composer
                val intValue = (p3 as Number).toInt()
                run {
                    if ((intValue and 0x11) == 16 && (p2 as Composer).skipping) {
                        (p2 as Composer).skipToGroupEnd()
                    } else {
                        // One of two labels that pass both a color and a size, which is why its
                        // trailing Ints differ from those of the plain colored labels; index 25 is
                        // the other and adds t_2.l as well.
                        n3.b(StringResources.translateWithFallback("load_older_messages", "Charger les messages précédents", p2, 54), null, ColorPalette.paletteRed1, SpacingUnits.dp(12), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 3456, 0, 131058)
                    }
                }
            }

            14 -> {
                p1 as RowScope
                p2 as Composer
                val intValue = (p3 as Number).toInt()
                run {
                    if ((intValue and 0x11) == 16 && (p2 as Composer).skipping) {
                        (p2 as Composer).skipToGroupEnd()
                    } else {
                        n3.b(StringResources.translate("Fermer", p2, 6), null, ColorPalette.paletteRed1, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 384, 0, 131066)
                    }
                }
            }

            15 -> {
                p1 as RowScope
                p2 as Composer
                val intValue = (p3 as Number).toInt()
                run {
                    if ((intValue and 0x11) == 16 && (p2 as Composer).skipping) {
                        (p2 as Composer).skipToGroupEnd()
                    } else {
                        // Same argument layout as indexes 2 and 8, with a literal label passed to
                        // translate.
                        n3.b(StringResources.translate("Créer un groupe", p2, 6), null, 0L, 0L, null, t_2.l, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 196608, 0, 131038)
                    }
                }
            }

            16 -> {
                p1 as RowScope
                p2 as Composer
                val intValue = (p3 as Number).toInt()
                run {
                    if ((intValue and 0x11) == 16 && (p2 as Composer).skipping) {
                        (p2 as Composer).skipToGroupEnd()
                    } else {
                        n3.b(StringResources.translate("Annuler", p2, 6), null, ColorPalette.paletteAmber3, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 384, 0, 131066)
                    }
                }
            }

            // Unlike the label bodies, this one uses its first argument: the J2_2 value is passed
            // down to the card content, so whether it changed decides whether the card is skipped.
            17 -> {
                val data = p1 as J2_2
                val composer = p2 as Composer
                var intValue = (p3 as Number).toInt()
                run {
                    // Record whether the data argument changed when the caller left it undecided.
                    if ((intValue and 6) == 0) {
                        // 4 marks the value as changed and 2 as unchanged; when the caller has
                        // already set either bit, its answer stands and changed is not called.
                        intValue = intValue or (if ((composer as Composer).changed(data)) 4 else 2)
                    }
                    // Bit 0x02 joins the check here. Flags of 16 with an unchanged value become
                    // 18, and 18 and 0x13 = 18, so the card skips if the composer is skipping;
                    // with a changed value they become 20, and 20 and 0x13 = 16, so the card is
                    // drawn again.
                    if ((intValue and 0x13) == 18 && (composer as Composer).skipping) {
                        (composer as Composer).skipToGroupEnd()
                    } else {
                        // The card content is HeaderContent index 0 wrapped around data and passed
                        // through f_2.b with a fixed Int key. A new HeaderContent is built on
                        // every run that is not skipped.
                        T2_2.a(
                            c_2.l(n_2.a, 12f, 0.0f, 2),
                            null,
                            null,
                            null,
                            ColorPalette.paletteBlue7,
                            y_2.c,
                            ColorPalette.paletteRed1,
                            0L,
                            f_2.b(1744453724, HeaderContent(0, data), composer),
                            composer,
                            819658758,
                            286,
                        )
                    }
                }
            }

            18 -> {
                p1 as RowScope
                p2 as Composer
                val intValue = (p3 as Number).toInt()
                run {
                    if ((intValue and 0x11) == 16 && (p2 as Composer).skipping) {
                        (p2 as Composer).skipToGroupEnd()
                    } else {
                        n3.b(StringResources.translateWithFallback("onboarding_skip", "Passer", p2, 54), null, ColorPalette.paletteAmber3, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 384, 0, 131066)
                    }
                }
            }

            19 -> {
                p1 as RowScope
                p2 as Composer
                val intValue = (p3 as Number).toInt()
                run {
                    if ((intValue and 0x11) == 16 && (p2 as Composer).skipping) {
                        (p2 as Composer).skipToGroupEnd()
                    } else {
                        // Drawn in paletteRed1, while the cancel labels next to it use
                        // paletteAmber3.
                        n3.b(StringResources.translate("Signaler", p2, 6), null, ColorPalette.paletteRed1, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 384, 0, 131066)
                    }
                }
            }

            20 -> {
                p1 as RowScope
                p2 as Composer
                val intValue = (p3 as Number).toInt()
                run {
                    if ((intValue and 0x11) == 16 && (p2 as Composer).skipping) {
                        (p2 as Composer).skipToGroupEnd()
                    } else {
                        n3.b(StringResources.translate("Annuler", p2, 6), null, ColorPalette.paletteAmber3, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 384, 0, 131066)
                    }
                }
            }

            21 -> {
                p1 as RowScope
                p2 as Composer
                val intValue = (p3 as Number).toInt()
                run {
                    if ((intValue and 0x11) == 16 && (p2 as Composer).skipping) {
                        (p2 as Composer).skipToGroupEnd()
                    } else {
                        n3.b(StringResources.translate("Annuler", p2, 6), null, ColorPalette.paletteAmber3, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 384, 0, 131066)
                    }
                }
            }

            22 -> {
                p1 as RowScope
                p2 as Composer
                val intValue = (p3 as Number).toInt()
                run {
                    if ((intValue and 0x11) == 16 && (p2 as Composer).skipping) {
                        (p2 as Composer).skipToGroupEnd()
                    } else {
                        n3.b(StringResources.translate("Annuler", p2, 6), null, ColorPalette.paletteAmber3, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 384, 0, 131066)
                    }
                }
            }

            23 -> {
                p1 as RowScope
                p2 as Composer
                val intValue = (p3 as Number).toInt()
                run {
                    if ((intValue and 0x11) == 16 && (p2 as Composer).skipping) {
                        (p2 as Composer).skipToGroupEnd()
                    } else {
                        // Read through the confirm_btn key and drawn in paletteRed1; index 24
                        // gives the matching cancel label.
                        n3.b(StringResources.translateWithFallback("confirm_btn", "Confirmer", p2, 54), null, ColorPalette.paletteRed1, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 384, 0, 131066)
                    }
                }
            }

            24 -> {
                p1 as RowScope
                p2 as Composer
                val intValue = (p3 as Number).toInt()
                run {
                    if ((intValue and 0x11) == 16 && (p2 as Composer).skipping) {
                        (p2 as Composer).skipToGroupEnd()
                    } else {
                        n3.b(StringResources.translate("Annuler", p2, 6), null, ColorPalette.paletteAmber3, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 384, 0, 131066)
                    }
                }
            }

            25 -> {
                p1 as RowScope
                p2 as Composer
                val intValue = (p3 as Number).toInt()
                run {
                    if ((intValue and 0x11) == 16 && (p2 as Composer).skipping) {
                        (p2 as Composer).skipToGroupEnd()
                    } else {
                        // The label is a fixed prefix joined by JsonFieldReader.concat to the
                        // translated random_chat_next text, so the prefix itself is never
                        // translated. It also passes paletteYellow1, size 13 and t_2.l, and no
                        // other body combines all three.
                        n3.b(JsonFieldReader.concat("\uD83C\uDFB2 ", StringResources.translateWithFallback("random_chat_next", "Quelqu'un d'autre", p2, 54)), null, ColorPalette.paletteYellow1, SpacingUnits.dp(13), null, t_2.l, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 200064, 0, 131026)
                    }
                }
            }

            26 -> {
                p1 as RowScope
                p2 as Composer
                val intValue = (p3 as Number).toInt()
                run {
                    if ((intValue and 0x11) == 16 && (p2 as Composer).skipping) {
                        (p2 as Composer).skipToGroupEnd()
                    } else {
                        // Drawn in paletteRed1; index 27 gives the cancel label that goes with it.
                        n3.b(StringResources.translate("Supprimer", p2, 6), null, ColorPalette.paletteRed1, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 384, 0, 131066)
                    }
                }
            }

            27 -> {
                p1 as RowScope
                p2 as Composer
                val intValue = (p3 as Number).toInt()
                run {
                    if ((intValue and 0x11) == 16 && (p2 as Composer).skipping) {
                        (p2 as Composer).skipToGroupEnd()
                    } else {
                        n3.b(StringResources.translate("Annuler", p2, 6), null, ColorPalette.paletteAmber3, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 384, 0, 131066)
                    }
                }
            }

            28 -> {
                p1 as RowScope
                p2 as Composer
                val intValue = (p3 as Number).toInt()
                run {
                    if ((intValue and 0x11) == 16 && (p2 as Composer).skipping) {
                        (p2 as Composer).skipToGroupEnd()
                    } else {
                        n3.b(StringResources.translate("Fermer", p2, 6), null, ColorPalette.paletteRed1, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 384, 0, 131066)
                    }
                }
            }

            else -> {
                // Reached by index 29 and by any index outside 0 to 28, so a wrong index draws a
                // message skeleton and throws if p1 is not a LazyItemScope.
                p1 as LazyItemScope
                p2 as Composer
                val intValue = (p3 as Number).toInt()
                run {
                    if ((intValue and 0x11) == 16 && (p2 as Composer).skipping) {
                        (p2 as Composer).skipToGroupEnd()
                    } else {
                        // MessageSkeleton gets 0 as its Int argument, not the incoming flags.
                        MessageSkeleton(p2, 0)
                    }
                }
            }
        }

    /**
     * Thirty shared instances, one for each index from 0 to 29. A new branch in the when needs a
     * matching entry here to be reachable through these names.
     */
    companion object {
        @JvmField val retryButton = ScreenComposables(0)
        @JvmField val switchAccountButton = ScreenComposables(1)
        @JvmField val submitButton = ScreenComposables(2)
        @JvmField val backToLoginButton = ScreenComposables(3)
        @JvmField val validateButton = ScreenComposables(4)
        @JvmField val cancelButton = ScreenComposables(5)
        @JvmField val closeButton = ScreenComposables(6)
        @JvmField val unlinkButton = ScreenComposables(7)
        @JvmField val linkButton = ScreenComposables(8)
        @JvmField val lateNightEasterEgg = ScreenComposables(9)
        @JvmField val shortcutsCloseButton = ScreenComposables(10)
        @JvmField val copyInviteLinkButton = ScreenComposables(11)
        @JvmField val onboardingLaterButton = ScreenComposables(12)
        @JvmField val loadOlderMessagesButton = ScreenComposables(13)
        @JvmField val dialogCloseButton = ScreenComposables(14)
        @JvmField val createGroupButton = ScreenComposables(15)
        /**
         * Named sendAnywayButton, yet index 16 draws the Annuler label in paletteAmber3.
         */
        @JvmField val sendAnywayButton = ScreenComposables(16)
        @JvmField val snackbarContent = ScreenComposables(17)
        @JvmField val onboardingSkipButton = ScreenComposables(18)
        @JvmField val reportButton = ScreenComposables(19)
        @JvmField val cancelReportButton = ScreenComposables(20)
        @JvmField val dismissButton = ScreenComposables(21)
        @JvmField val abortButton = ScreenComposables(22)
        @JvmField val confirmButton = ScreenComposables(23)
        @JvmField val cancelConfirmButton = ScreenComposables(24)
        @JvmField val nextChatButton = ScreenComposables(25)
        @JvmField val deleteButton = ScreenComposables(26)
        @JvmField val cancelDeleteButton = ScreenComposables(27)
        @JvmField val closeInfoButton = ScreenComposables(28)
        /**
         * Index 29 has no branch of its own; it takes the else branch.
         */
        @JvmField val messageSkeletonItem = ScreenComposables(29)

        /** The snackbar's content under the name BubbleLambdaCache gives it (the profile snackbar host). */
        @JvmField val headerCard = snackbarContent

        // compose: the names the lambda holders give their contents (ComposableLambdaHolder, DialogLambdaCache).
        @JvmField val easterEggText = lateNightEasterEgg
        /**
         * Each alias points to the same object as its source, so === holds between the two names
         * and both render the same body.
         */
        @JvmField val closeShortcutsButton = shortcutsCloseButton
        @JvmField val copyInviteButton = copyInviteLinkButton
        @JvmField val laterButton = onboardingLaterButton

        /** The message skeleton item (the else branch) under the name ComposableLambdaCache gives it. */
        @JvmField val defaultItem = messageSkeletonItem
    }
}
