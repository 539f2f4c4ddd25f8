/*
 * Compose content lambda that shows one string through P.n3.b in one of ten forms chosen by kind.
 * Kinds 0 to 3 show text as given. Kinds 4 and 5 add the S0.t_2.l font weight. Kinds 6 and 8
 * translate text first and use that weight. Kind 7 and the default insert text into a translated
 * template drawn in NativeColors.paletteAmber3.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.FontWeight;

public final class StringResourceContent implements Function2 {
    /**
     * Values 0 to 8 pick a case; any other value, including negatives, falls to the default
     * template branch.
     */
    public final int kind;
    /**
     * Depending on kind, this is the displayed string, a translation key, or the replacement for a
     * template placeholder.
     */
    public final String text;

    public StringResourceContent(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                Composer composerImpl;
                // Every case repeats this check: when the low two bits are 2 and getSkipping() returns true,
                // skipToGroupEnd() is called and no text is emitted.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // text is the only non-default argument here; all style arguments stay null or
                    // zero.
                    P.n3.b(this.text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Kinds 1, 2 and 3 repeat kind 0 exactly.
            case 1: {
                Composer composer = (Composer) obj;
                Composer composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    P.n3.b(this.text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                Composer composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    P.n3.b(this.text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                Composer composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    P.n3.b(this.text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) obj;
                Composer composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    FontWeight fontWeight = S0.t_2.l;
                    // Compared with kind 0, the only change is fontWeight in the sixth position,
                    // with the integers after composer changed from 0 and 131070 to 196608 and
                    // 131038.
                    P.n3.b(this.text, null, 0L, 0L, null, fontWeight, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131038);
                }
                return Unit.INSTANCE;
            }
            // Kind 5 repeats kind 4 exactly.
            case 5: {
                Composer composer = (Composer) obj;
                Composer composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    FontWeight fontWeight = S0.t_2.l;
                    P.n3.b(this.text, null, 0L, 0L, null, fontWeight, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131038);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) obj;
                Composer composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    String text = this.text;
                    // A null text becomes an empty string before translation. The translation then
                    // goes through Z1.a_2.g with " ?" and is shown in the S0.t_2.l weight.
                    P.n3.b(Z1.a_2.g(Translations.translate(text == null ? "" : text, composer, 0), " ?"), null, 0L, 0L, null, S0.t_2.l, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131038);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) obj;
                Composer composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // The translated report_submitted_desc string, or the given French sentence as
                    // fallback, has every "{name}" replaced by text, matching case exactly. If the
                    // string has no "{name}", text does not appear at all.
                    P.n3.b(StringsKt.replace(Translations.translateWithFallback("report_submitted_desc", "Le signalement a été transmis à l’équipe de modération.", composer, 54), "{name}", this.text, false), null, NativeColors.paletteAmber3, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 131066);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) obj;
                Composer composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Kind 8 shows the translation of text in the S0.t_2.l weight, without the
                    // null guard or the " ?" that kind 6 adds.
                    P.n3.b(Translations.translate(this.text, composer, 0), null, 0L, 0L, null, S0.t_2.l, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131038);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                Composer composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Works like kind 7, but with the translate_download_desc template and
                    // "{langs}" as the placeholder; for example, text "English" replaces "{langs}"
                    // in the sentence.
                    P.n3.b(StringsKt.replace(Translations.translateWithFallback("translate_download_desc", "Pour traduire, il faut télécharger {langs} (environ 30 Mo par langue). Le téléchargement ne se fait qu’une fois et la traduction reste sur ton téléphone.", composer, 54), "{langs}", this.text, false), null, NativeColors.paletteAmber3, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 131066);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
