/*
 * Builds fixed text styles once at class load, all sharing one font family taken from
 * ColorPalette.shapes, and exposes four of them plus two capitalised aliases.
 */
package com.backend.social.nativeapp;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.TextUnitKt;

public abstract class TextStyles {
    public static final TextStyle headlineStyle;
    public static final TextStyle titleStyle;
    public static final TextStyle bodyStyle;
    public static final TextStyle captionStyle;

    static {
        // Read once, so every style below shares the same FontFamily instance.
        FontFamily shapes = ColorPalette.shapes.getFamily();

        // Each style pairs a font size with a larger line height: headline 11 on 15 sp, title 12
        // on 16, body 13 on 18 and caption 17 on 22.
        headlineStyle = new N0.I_2(0L,
                TextUnitKt.getSp(11),
                null,
                shapes,
                0L,
                0,
                TextUnitKt.getSp(15),
                16646109).getStyle();

        // Title and caption pass an S0.t_2 value in the third slot where headline and body pass
        // null, and they use a different last integer.
        titleStyle = new N0.I_2(0L,
                TextUnitKt.getSp(12),
                S0.t_2.k,
                shapes,
                0L,
                0,
                TextUnitKt.getSp(16),
                16646105).getStyle();

        new N0.I_2(0L,
                TextUnitKt.getSp(15),
                null,
                shapes,
                0L,
                0,
                TextUnitKt.getSp(21),
                16646109);

        bodyStyle = new N0.I_2(0L,
                TextUnitKt.getSp(13),
                null,
                shapes,
                0L,
                0,
                TextUnitKt.getSp(18),
                16646109).getStyle();

        captionStyle = new N0.I_2(0L,
                TextUnitKt.getSp(17),
                S0.t_2.l,
                shapes,
                0L,
                0,
                TextUnitKt.getSp(22),
                16646105).getStyle();

        new N0.I_2(0L,
                TextUnitKt.getSp(22),
                S0.t_2.m,
                shapes,
                0L,
                0,
                TextUnitKt.getSp(28),
                16646105);
    }

    // Kotlin callers also write the capitalised names.
    public static final TextStyle BodyStyle = bodyStyle;
    /**
     * Like BodyStyle above, this alias must stay below the static block: static initialisers run
     * in text order, so an alias placed above it would capture null.
     */
    public static final TextStyle TitleStyle = titleStyle;
}
