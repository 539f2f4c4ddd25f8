/*
 * Renders twenty-one small composable bodies, mostly translated text labels and icons, from one
 * class whose behavior is picked by an int index fixed at construction. Callers use the public
 * static singletons, which cover indexes 0 to 20, wherever a two-argument body is expected. invoke
 * then receives the Composer and a changed-flags Number. Each case either draws its content or,
 * when the flags and the composer allow it, calls skipToGroupEnd instead. Three icons (a chevron,
 * a stop square and a microphone) are built from vector paths on first use and stored in static
 * holder fields. The other icons come from holder getters.
 */
package com.backend.social.nativeapp;

import layout.SizeKt;
import app.auth.ArrowDownIconHolder;
import app.auth.CancelIconHolder;
import app.auth.ClearIconHolder;
import app.auth.MicIconHolder;
import app.auth.NoLabelIconHolder;
import app.auth.StopIconHolder;
import app.font.TextWeights;
import app.functional.BinaryFunction;
import app.graphics.ColorUtils;
import app.graphics.SolidColor;
import kotlin.Unit;
import app.material.IconKt;
import app.material.MaterialText;
import androidx.compose.runtime.Composer;
import app.runtime.PathBuilder;
import app.ui.ModifierCompanion;
import app.vector.CurveTo;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.vector.ImageVectorBuilder;
import app.vector.ImageVectorDefaults;
import app.vector.LineTo;
import app.vector.MoveTo;
import app.vector.PathNodeCompanion;
import app.vector.ReflectiveCurveTo;
import app.vector.RelativeCurveTo;
import app.vector.RelativeLineTo;
import app.vector.RelativeVerticalTo;
import app.vector.VerticalTo;

import java.util.ArrayList;

public final class ComposableLambdaSwitch implements BinaryFunction {
    /**
     * SearchNextIcon and ClearButton are wrapped by ComposableLambdaCache. The remaining
     * singletons are referenced directly by whatever code needs them.
     */
    public static final ComposableLambdaSwitch SearchNextIcon = new ComposableLambdaSwitch(0);
    public static final ComposableLambdaSwitch ClearButton = new ComposableLambdaSwitch(1);
    public static final ComposableLambdaSwitch TwoFactorCodeLabel = new ComposableLambdaSwitch(2);
    public static final ComposableLambdaSwitch NewPasswordPlaceholder = new ComposableLambdaSwitch(3);
    public static final ComposableLambdaSwitch DisplayNameLabel = new ComposableLambdaSwitch(4);
    public static final ComposableLambdaSwitch ConfirmPasswordLabel = new ComposableLambdaSwitch(5);
    public static final ComposableLambdaSwitch Enable2faText = new ComposableLambdaSwitch(6);
    public static final ComposableLambdaSwitch VerificationCodeLabel = new ComposableLambdaSwitch(7);
    public static final ComposableLambdaSwitch BackupCodesLabel = new ComposableLambdaSwitch(8);
    public static final ComposableLambdaSwitch SessionsDevicesLabel = new ComposableLambdaSwitch(9);
    public static final ComposableLambdaSwitch DisplayNameHelpText = new ComposableLambdaSwitch(10);
    public static final ComposableLambdaSwitch BioLabel = new ComposableLambdaSwitch(11);
    public static final ComposableLambdaSwitch StatusLabel = new ComposableLambdaSwitch(12);
    public static final ComposableLambdaSwitch EmptyContent = new ComposableLambdaSwitch(13);
    public static final ComposableLambdaSwitch ShareTitle = new ComposableLambdaSwitch(14);
    public static final ComposableLambdaSwitch SearchConversationsPlaceholder = new ComposableLambdaSwitch(15);
    public static final ComposableLambdaSwitch NoLabelIcon = new ComposableLambdaSwitch(16);
    public static final ComposableLambdaSwitch TranslateDownloadTitle = new ComposableLambdaSwitch(17);
    public static final ComposableLambdaSwitch StopRecordingIcon = new ComposableLambdaSwitch(18);
    public static final ComposableLambdaSwitch CancelButton = new ComposableLambdaSwitch(19);
    public static final ComposableLambdaSwitch RecordVoiceButton = new ComposableLambdaSwitch(20);
    /**
     * Fixed at construction and read on every invoke. The singletons above use 0 to 20 in
     * declaration order.
     */
    public final int index;

    public ComposableLambdaSwitch(int index) {
        this.index = index;
    }

    // Each index renders one composable body; the body is skipped when the composer allows it.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Base modifier that cases 18, 19 and the default case size with SizeKt.size (22 or 21).
        // The other cases pass null in the modifier position.
        androidx.compose.ui.Modifier modifier = ModifierCompanion.Companion;
        // Every path, drawn or skipped, returns this same Unit, so callers get no result from the
        // body.
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                // Every case repeats this test: the body runs unless the low two bits of the flags
                // equal 2 and the composer reports skipping. Flags 2 with skipping on give 2 & 3 =
                // 2, so skipToGroupEnd runs. Flags 3 give 3, and flags 2 with skipping off fail
                // the second test, so both of these draw.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    ImageVector chevron = ArrowDownIconHolder.icon;
                    // Builds the icon once and caches it.
                    if (chevron == null) {
                        // All path coordinates below lie between 0 and 24, matching the 24.0
                        // values given here.
                        ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.KeyboardArrowDown", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int fillType = ImageVectorDefaults.fillType;
                        SolidColor fill = new SolidColor(ColorUtils.black);
                        ArrayList nodes = new ArrayList<>(32);
                        // The chevron is one closed polygon. It starts at (7.41, 8.59), runs to
                        // (12, 13.17), then relative (4.59, -4.58) reaches (16.59, 8.59). From
                        // there it goes to (18, 10), and relative steps take it to (12, 16), (6,
                        // 10) and back to (7.41, 8.59). The result is a V whose tip sits at (12,
                        // 16).
                        nodes.add(new MoveTo(7.41F, 8.59F));
                        nodes.add(new LineTo(12.0F, 13.17F));
                        nodes.add(new RelativeLineTo(4.59F, -4.58F));
                        nodes.add(new LineTo(18.0F, 10.0F));
                        nodes.add(new RelativeLineTo(-6.0F, 6.0F));
                        nodes.add(new RelativeLineTo(-6.0F, -6.0F));
                        nodes.add(new RelativeLineTo(1.41F, -1.41F));
                        nodes.add(PathNodeCompanion.close);
                        // The nodes are added as one path filled with solid black. build then
                        // produces the ImageVector that is stored in the holder.
                        ImageVectorBuilder.addPath(builder, nodes, fill);
                        chevron = builder.build();
                        ArrowDownIconHolder.icon = chevron;
                    }
                    // The content description comes from the mobile_search_next key with a French
                    // fallback, and the icon is drawn in NativeColors.paletteAmber3.
                    IconKt.Icon(chevron, Translations.translateWithFallback("mobile_search_next", "Résultat suivant", composer, 54), null, NativeColors.paletteAmber3, composer, 3072, 4);
                    break;
                } else {
                    // Skipping draws nothing new for this call and leaves the group's earlier
                    // output in place.
                    composer.skipToGroupEnd();
                    break;
                }
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    // Unlike cases 0, 18 and the default, the clear icon comes from
                    // ClearIconHolder.getIcon(), so any building happens inside that getter.
                    IconKt.Icon(ClearIconHolder.getIcon(), Translations.translateWithFallback("clear_btn", "Effacer", composer2, 54), null, NativeColors.paletteAmber3, composer2, 3072, 4);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    // Cases 2, 5, 6, 7, 8, 9, 11, 12 and 19 pass a French display string straight
                    // to translate, so the literal itself is the only text argument given. The
                    // other cases pass a key plus a French fallback to translateWithFallback.
                    MaterialText.Text(Translations.translate("Code 2FA", composer3, 6), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 131070);
                    break;
                } else {
                    composer3.skipToGroupEnd();
                    break;
                }
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.getSkipping()) {
                    MaterialText.Text(Translations.translateWithFallback("new_password_placeholder", "Nouveau mot de passe", composer4, 54), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 131070);
                    break;
                } else {
                    composer4.skipToGroupEnd();
                    break;
                }
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer5.getSkipping()) {
                    MaterialText.Text(Translations.translateWithFallback("profile_display_name_label", "Nom affiché", composer5, 54), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 131070);
                    break;
                } else {
                    composer5.skipToGroupEnd();
                    break;
                }
            case 5:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer6.getSkipping()) {
                    MaterialText.Text(Translations.translate("Confirmer le nouveau mot de passe", composer6, 6), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer6, 0, 0, 131070);
                    break;
                } else {
                    composer6.skipToGroupEnd();
                    break;
                }
            case 6:
                Composer composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer7.getSkipping()) {
                    // Cases 6, 8, 9 and 17 pass TextWeights.heading as the weight. They also pass
                    // different trailing int arguments (196608 and 131038) from the plain labels,
                    // and across these cases those values change together with the weight
                    // argument.
                    MaterialText.Text(Translations.translate("Active la double authentification", composer7, 6), null, 0L, 0L, null, TextWeights.heading, 0L, null, null, 0L, 0, false, 0, 0, null, composer7, 196608, 0, 131038);
                    break;
                } else {
                    composer7.skipToGroupEnd();
                    break;
                }
            case 7:
                Composer composer8 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer8.getSkipping()) {
                    MaterialText.Text(Translations.translate("Code de vérification", composer8, 6), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer8, 0, 0, 131070);
                    break;
                } else {
                    composer8.skipToGroupEnd();
                    break;
                }
            case 8:
                Composer composer9 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer9.getSkipping()) {
                    MaterialText.Text(Translations.translate("Codes de secours", composer9, 6), null, 0L, 0L, null, TextWeights.heading, 0L, null, null, 0L, 0, false, 0, 0, null, composer9, 196608, 0, 131038);
                    break;
                } else {
                    composer9.skipToGroupEnd();
                    break;
                }
            case 9:
                Composer composer10 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer10.getSkipping()) {
                    MaterialText.Text(Translations.translate("Sessions et appareils", composer10, 6), null, 0L, 0L, null, TextWeights.heading, 0L, null, null, 0L, 0, false, 0, 0, null, composer10, 196608, 0, 131038);
                    break;
                } else {
                    composer10.skipToGroupEnd();
                    break;
                }
            case 10:
                Composer composer11 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer11.getSkipping()) {
                    MaterialText.Text(Translations.translateWithFallback("profile_display_name_help", "Visible à la place de ton pseudo. Ton @pseudo reste affiché à côté et sert toujours à te connecter.", composer11, 54), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer11, 0, 0, 131070);
                    break;
                } else {
                    composer11.skipToGroupEnd();
                    break;
                }
            case 11:
                Composer composer12 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer12.getSkipping()) {
                    MaterialText.Text(Translations.translate("Bio", composer12, 6), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer12, 0, 0, 131070);
                    break;
                } else {
                    composer12.skipToGroupEnd();
                    break;
                }
            case 12:
                Composer composer13 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer13.getSkipping()) {
                    MaterialText.Text(Translations.translate("Statut", composer13, 6), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer13, 0, 0, 131070);
                    break;
                } else {
                    composer13.skipToGroupEnd();
                    break;
                }
            case 13:
                Composer composer14 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer14.getSkipping()) {
                    // EmptyContent draws nothing when not skipping; only the skip branch makes a
                    // composer call.
                    break;
                } else {
                    composer14.skipToGroupEnd();
                    break;
                }
            case 14:
                Composer composer15 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer15.getSkipping()) {
                    // The share title is the one text here that passes its own color
                    // (NativeColors.paletteYellow1) and text style (TextStyles.captionStyle). Its
                    // trailing int arguments differ from the others to match.
                    MaterialText.Text(Translations.translateWithFallback("mobile_share_title", "Partager dans…", composer15, 54), null, NativeColors.paletteYellow1, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, TextStyles.captionStyle, composer15, 384, 1572864, 65530);
                    break;
                } else {
                    composer15.skipToGroupEnd();
                    break;
                }
            case 15:
                Composer composer16 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer16.getSkipping()) {
                    MaterialText.Text(Translations.translateWithFallback("mobile_search_conversations_placeholder", "Rechercher une discussion ou un utilisateur", composer16, 54), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer16, 0, 0, 131070);
                    break;
                } else {
                    composer16.skipToGroupEnd();
                    break;
                }
            case 16:
                Composer composer17 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer17.getSkipping()) {
                    // This icon is given null as its content description instead of a translated
                    // label.
                    IconKt.Icon(NoLabelIconHolder.getIcon(), null, null, NativeColors.paletteAmber3, composer17, 3120, 4);
                    break;
                } else {
                    composer17.skipToGroupEnd();
                    break;
                }
            case 17:
                Composer composer18 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer18.getSkipping()) {
                    MaterialText.Text(Translations.translateWithFallback("translate_download_title", "Télécharger la langue ?", composer18, 54), null, 0L, 0L, null, TextWeights.heading, 0L, null, null, 0L, 0, false, 0, 0, null, composer18, 196608, 0, 131038);
                    break;
                } else {
                    composer18.skipToGroupEnd();
                    break;
                }
            case 18:
                Composer composer19 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer19.getSkipping()) {
                    ImageVector stopIcon = StopIconHolder.icon;
                    // Builds the icon once and caches it.
                    if (stopIcon == null) {
                        ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.Stop", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int fillType = ImageVectorDefaults.fillType;
                        SolidColor fill = new SolidColor(ColorUtils.black);
                        PathBuilder path = new PathBuilder(3);
                        // Two squares form one path. The inner square runs from (16, 8) down to
                        // (16, 16), left to (8, 16), up to (8, 8) and right back to (16, 8).
                        // moveToRelative(2, -2) then starts the outer square at (18, 6), which
                        // runs through (6, 6), (6, 18) and (18, 18) before closing. The two
                        // squares are traced in opposite directions.
                        path.moveTo(16.0F, 8.0F);
                        path.verticalLineToRelative(8.0F);
                        path.horizontalLineTo(8.0F);
                        path.verticalLineTo(8.0F);
                        path.horizontalLineToRelative(8.0F);
                        path.moveToRelative(2.0F, -2.0F);
                        path.horizontalLineTo(6.0F);
                        path.verticalLineToRelative(12.0F);
                        path.horizontalLineToRelative(12.0F);
                        path.verticalLineTo(6.0F);
                        path.close();
                        ImageVectorBuilder.addPath(builder, path.nodes, fill);
                        stopIcon = builder.build();
                        StopIconHolder.icon = stopIcon;
                    }
                    // Unlike the cases above, this icon gets a size modifier of 22 and is drawn in
                    // ColorUtils.tintColor.
                    IconKt.Icon(stopIcon, Translations.translateWithFallback("mobile_stop_recording", "Arrêter", composer19, 54), SizeKt.size(modifier, 22), ColorUtils.tintColor, composer19, 3456, 0);
                    break;
                } else {
                    composer19.skipToGroupEnd();
                    break;
                }
            case 19:
                Composer composer20 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer20.getSkipping()) {
                    // The cancel icon also comes from a getter. It is sized 22 and uses
                    // ColorPalette.paletteYellow1 rather than a NativeColors value.
                    IconKt.Icon(CancelIconHolder.getIcon(), Translations.translate("Annuler", composer20, 6), SizeKt.size(modifier, 22), ColorPalette.paletteYellow1, composer20, 3456, 0);
                    break;
                } else {
                    composer20.skipToGroupEnd();
                    break;
                }
            // The default case handles index 20 (RecordVoiceButton), and would also take any index
            // outside 0 to 19.
            default:
                Composer composer21 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer21.getSkipping()) {
                    ImageVector micIcon = MicIconHolder.icon;
                    // Builds the icon once and caches it.
                    if (micIcon == null) {
                        ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.Mic", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int fillType = ImageVectorDefaults.fillType;
                        long black = ColorUtils.black;
                        SolidColor fill = new SolidColor(black);
                        ArrayList nodes = new ArrayList<>(32);
                        // First path, the microphone body. From (12, 14) a curve reaches (15, 11),
                        // a vertical line goes to (15, 5) and a curve to (12, 2). A mirrored curve
                        // then reaches (9, 5), a line drops to (9, 11), and a curve returns to
                        // (12, 14). The result is a capsule 6 wide and 12 tall.
                        nodes.add(new MoveTo(12.0F, 14.0F));
                        nodes.add(new RelativeCurveTo(1.66F, 0.0F, 3.0F, -1.34F, 3.0F, -3.0F));
                        nodes.add(new VerticalTo(5.0F));
                        nodes.add(new RelativeCurveTo(0.0F, -1.66F, -1.34F, -3.0F, -3.0F, -3.0F));
                        nodes.add(new ReflectiveCurveTo(9.0F, 3.34F, 9.0F, 5.0F));
                        nodes.add(new RelativeVerticalTo(6.0F));
                        nodes.add(new CurveTo(9.0F, 12.66F, 10.34F, 14.0F, 12.0F, 14.0F));
                        nodes.add(PathNodeCompanion.close);
                        ImageVectorBuilder.addPath(builder, nodes, fill);
                        // A second SolidColor is built from the same black value. The second path
                        // is added to the same builder, so the final vector holds two filled
                        // paths.
                        SolidColor secondFill = new SolidColor(black);
                        PathBuilder path = new PathBuilder(3);
                        // Second path, the stand. The curve from (17, 11) to (12, 16) and the
                        // mirrored curve to (7, 11) form the inner arc. The line out to (5, 11)
                        // and the curve to (11, 17.92) start the outer arc. Points (11, 21), (13,
                        // 21) and (13, 17.92) make the stem, and a curve to (19, 11) and a line
                        // back to (17, 11) finish it.
                        path.moveTo(17.0F, 11.0F);
                        path.curveToRelative(0.0F, 2.76F, -2.24F, 5.0F, -5.0F, 5.0F);
                        path.reflectiveCurveToRelative(-5.0F, -2.24F, -5.0F, -5.0F);
                        path.horizontalLineTo(5.0F);
                        path.curveToRelative(0.0F, 3.53F, 2.61F, 6.43F, 6.0F, 6.92F);
                        path.verticalLineTo(21.0F);
                        path.horizontalLineToRelative(2.0F);
                        path.verticalLineToRelative(-3.08F);
                        path.curveToRelative(3.39F, -0.49F, 6.0F, -3.39F, 6.0F, -6.92F);
                        path.horizontalLineTo(17.0F);
                        path.close();
                        ImageVectorBuilder.addPath(builder, path.nodes, secondFill);
                        micIcon = builder.build();
                        MicIconHolder.icon = micIcon;
                    }
                    // Drawn at size 21 in ColorPalette.paletteOrange1, with the
                    // mobile_record_voice description.
                    IconKt.Icon(micIcon, Translations.translateWithFallback("mobile_record_voice", "Enregistrer un vocal", composer21, 54), SizeKt.size(modifier, 21), ColorPalette.paletteOrange1, composer21, 3456, 0);
                    break;
                } else {
                    composer21.skipToGroupEnd();
                    break;
                }
        }
        return unit;
    }
}
