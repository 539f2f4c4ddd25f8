package com.backend.social.nativeapp;

import kotlin.collections.ArraysKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.font.FontFamily;

/**
 * Static color constants, a shared font set and a typography built from that font set.
 */
public abstract class ColorPalette {

    /**
     * Each color comes from m0.Q_2.d applied to a packed integer and is computed once at class
     * load.
     */
    public static final long paletteRed1 = m0.Q_2.d(4294914887L);
    public static final long paletteRed2 = m0.Q_2.d(4292286774L);
    public static final long paletteRed3 = m0.Q_2.d(4290060084L);
    public static final long paletteOrange1 = m0.Q_2.d(4294933126L);
    public static final long paletteOrange2 = m0.Q_2.d(4294944431L);
    public static final Color paletteGray1 = BoxedColor.boxed(m0.Q_2.d(4281668635L));
    public static final long paletteBlue1 = m0.Q_2.d(4278716426L);
    public static final long paletteBlue2 = m0.Q_2.d(4279111186L);
    public static final long paletteBlue3 = m0.Q_2.d(4279374357L);
    public static final long paletteBlue4 = m0.Q_2.d(4279571738L);
    public static final long paletteBlue5 = m0.Q_2.d(4279966497L);
    public static final long paletteBlue6 = m0.Q_2.d(4280163877L);
    public static final long paletteBlue7 = m0.Q_2.d(4280427049L);
    public static final long paletteGreen1 = m0.Q_2.d(4280953393L);
    public static final long paletteGreen2 = m0.Q_2.d(4281742911L);
    public static final long paletteYellow1 = m0.Q_2.d(4294243575L);
    public static final long paletteYellow2 = m0.Q_2.d(4293322474L);
    public static final long paletteAmber1 = m0.Q_2.d(4291875030L);
    public static final long paletteAmber2 = m0.Q_2.d(4290296000L);
    public static final long paletteAmber3 = m0.Q_2.d(4288322212L);
    public static final long paletteTeal1 = m0.Q_2.d(4280674424L);
    public static final long paletteBrown1 = m0.Q_2.d(4294952794L);
    public static final long paletteWhite1 = m0.Q_2.d(4289930782L);

    public static final S0.l_2 shapes;
    public static final androidx.compose.material3.Typography typography;

    static {
        // shapes must be assigned before the withShapes calls below, because withShapes reads it;
        // building typography first would pass a null font set.
        Font font1 = D2.Y5.a(2131230723, S0.t_2.i);
        Font font2 = D2.Y5.a(2131230722, S0.t_2.j);
        Font font3 = D2.Y5.a(2131230724, S0.t_2.k);
        Font font4 = D2.Y5.a(2131230720, S0.t_2.l);
        Font font5 = D2.Y5.a(2131230721, S0.t_2.m);
        // Uses the same resource as font5, paired with a different second argument.
        Font font6 = D2.Y5.a(2131230721, S0.t_2.n);
        Font[] fonts = {font1, font2, font3, font4, font5, font6};
        shapes = new S0.l_2(ArraysKt.asList(fonts));
        TextStyle base1 = S.v_2.d;
        TextStyle base2 = S.v_2.e;
        TextStyle base3 = S.v_2.f;
        TextStyle base4 = S.v_2.g;
        TextStyle base5 = S.v_2.h;
        TextStyle base6 = S.v_2.i;
        TextStyle base7 = S.v_2.m;
        TextStyle base8 = S.v_2.n;
        TextStyle base9 = S.v_2.o;
        TextStyle base10 = S.v_2.a;
        TextStyle base11 = S.v_2.b;
        TextStyle base12 = S.v_2.c;
        TextStyle base13 = S.v_2.j;
        TextStyle base14 = S.v_2.k;
        TextStyle base15 = S.v_2.l;
        TextStyle styled1 = withShapes(base1);
        TextStyle styled2 = withShapes(base2);
        TextStyle styled3 = withShapes(base3);
        TextStyle styled4 = withShapes(base4);
        TextStyle styled5 = withShapes(base5);
        TextStyle styled6 = withShapes(base6);
        TextStyle styled7 = withShapes(base7);
        TextStyle styled8 = withShapes(base8);
        TextStyle styled9 = withShapes(base9);
        TextStyle styled10 = withShapes(base10);
        TextStyle styled11 = withShapes(base11);
        TextStyle styled12 = withShapes(base12);
        TextStyle styled13 = withShapes(base13);
        TextStyle styled14 = withShapes(base14);
        TextStyle styled15 = withShapes(base15);
        // The fifteen styles are passed by position, so their order decides which slot each fills;
        // S.v_2 fields are read as d–i, m–o, a–c, j–l.
        typography = new androidx.compose.material3.Typography(styled1, styled2, styled3, styled4, styled5, styled6, styled7, styled8, styled9, styled10, styled11, styled12, styled13, styled14, styled15);
    }

    /**
     * Returns a copy of style carrying the shared shapes set; inside the static block it must run
     * only after shapes is set.
     */
    public static final TextStyle withShapes(TextStyle style) {
        return N0.I_2.a(style, 0L, 0L, null, shapes, 0L, 0L, null, 16777183);
    }

    // ---- Theme roles of the dark theme, each one an entry of the palette above (AppThemeContent in
    // AuthStatusScreensKt.kt maps accent, background, surface, surfaceVariant, primaryText and
    // secondaryText onto darkColorScheme). Text roles stay readable on every surface: primary text
    // F4F4F7, secondary B8B8C0 and muted 9A9AA4 all keep a contrast of 5.6 or more on the surfaces
    // 08080A..36363F; error text is the light red FF7A86 (the palette's B3261E is too dark to read
    // on them). Kotlin callers read the Color-typed roles as Compose Colors (a Java field holds a
    // Color as its boxed object, made by BoxedColor.boxed); the long ones are read by calls that
    // pass colours packed, like the palette itself.
    public static final Color accent = BoxedColor.boxed(paletteRed1);
    public static final Color background = BoxedColor.boxed(paletteBlue1);
    public static final Color surface = BoxedColor.boxed(paletteBlue4);
    public static final Color surfaceVariant = BoxedColor.boxed(paletteBlue6);
    public static final Color primaryText = BoxedColor.boxed(paletteYellow1);
    public static final Color secondaryText = BoxedColor.boxed(paletteAmber2);
    public static final Color textMuted = BoxedColor.boxed(paletteAmber3);
    public static final Color error = BoxedColor.boxed(paletteOrange1);
    /** Dark red tint behind selected chips, accent icons and cards that carry the accent. */
    public static final Color accentContainer = paletteGray1;
    /** Second stop of accent gradients. */
    public static final Color AccentSecondary = BoxedColor.boxed(paletteRed2);
    public static final Color cardColor = BoxedColor.boxed(paletteBlue5);
    public static final Color Border = BoxedColor.boxed(paletteGreen1);
    /** Inactive pager dots. */
    public static final Color Inactive = BoxedColor.boxed(paletteGreen2);
    /** Text on accentContainer (also the title of the GIF sheet). */
    public static final Color ChipActiveText = BoxedColor.boxed(paletteOrange2);
    public static final Color onlineDot = BoxedColor.boxed(paletteTeal1);

    public static final Color textPrimary = primaryText;
    public static final Color textSecondary = secondaryText;
    public static final Color TextSecondary = secondaryText;
    public static final Color TextMuted = textMuted;
    public static final Color TextSubtle = textMuted;
    public static final Color muted = textMuted;
    public static final Color IconMuted = textMuted;
    public static final Color iconMuted = textMuted;
    public static final Color Accent = accent;
    public static final Color accentColor = accent;
    public static final Color primary = accent;
    public static final Color Primary = accent;
    public static final Color buttonContainer = accent;
    public static final Color iconActive = accent;
    public static final Color Background = background;
    public static final Color surfaceColor = surface;
    public static final Color SheetBackground = surface;
    public static final Color cardGradientEnd = surface;
    public static final Color cardGradientStart = accentContainer;
    public static final Color ChipActiveBackground = accentContainer;
    public static final Color buttonSurface = surfaceVariant;
    public static final Color SurfaceMuted = surfaceVariant;
    public static final Color Card = cardColor;
    public static final Color FieldBackground = cardColor;
    public static final Color FieldBorder = Border;
    public static final Color track = Border;

    // Roles read where the calls pass colours packed.
    public static final long backgroundColor = paletteBlue1;
    public static final long titleColor = paletteYellow1;
    public static final long bodyColor = paletteAmber2;
    public static final long iconTint = paletteAmber3;
    public static final long labelColor = paletteRed1;
    public static final long buttonColor = paletteRed1;
    public static final long danger = paletteRed1;
    public static final long paletteAccent = paletteRed1;
    /** Report entries of the context menus (amber). */
    public static final long warning = paletteBrown1;
    public static final long cardBackground = paletteBlue5;
    public static final long dividerColor = paletteGreen1;

    /** The shared font family of the styles above (text fields set it themselves). */
    public static final FontFamily BodyFont = shapes.getFamily();
}
