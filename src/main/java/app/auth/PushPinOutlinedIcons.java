/*
 * Lazily builds an outlined pin ImageVector from two subpaths drawn into one path and caches it in
 * a static field.
 */
package app.auth;

import graphics.ColorBrush;
import graphics.Colors;
import path.PathCommands;
import vector.VectorDefaults;
import androidx.compose.ui.graphics.vector.ImageVector;
import vector.VectorIconBuilder;

public abstract class PushPinOutlinedIcons {
    /**
     * Null until getPushPin first completes; clearing it forces a rebuild.
     */
    public static ImageVector icon;

    // Builds the icon on first use and caches it.
    public static final ImageVector getPushPin() {
        ImageVector cached = PushPinOutlinedIcons.icon;
        if (cached != null) {
            return cached;
        }
        VectorIconBuilder builder = new VectorIconBuilder("Outlined.PushPin", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
        int fillType = VectorDefaults.FILL_TYPE;
        ColorBrush fill = new ColorBrush(Colors.BLACK);
        PathCommands path = new PathCommands(3);
        // First subpath, the inner region: (14,4) down to (14,9), curve to (15,12), left to
        // (9,12), curve to (10,9), up to (10,4) and back to (14,4).
        path.moveTo(14.0F, 4.0F);
        path.verticalLineToRelative(5.0F);
        path.curveToRelative(0.0F, 1.12F, 0.37F, 2.16F, 1.0F, 3.0F);
        path.horizontalLineTo(9.0F);
        path.curveToRelative(0.65F, -0.86F, 1.0F, -1.9F, 1.0F, -3.0F);
        path.verticalLineTo(4.0F);
        path.horizontalLineTo(14.0F);
        // Second subpath, the outer outline: from (17,2) across to (7,2), round to (7,4), down to
        // a shoulder at (5,12) and (5,14), the needle from (10.97,14) to its point (11.97,22),
        // back up at (12.97,14), out to (19,14), and up the right side to (17,2).
        path.moveTo(17.0F, 2.0F);
        path.horizontalLineTo(7.0F);
        path.curveTo(6.45F, 2.0F, 6.0F, 2.45F, 6.0F, 3.0F);
        path.curveToRelative(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
        // An all-zero relative curve leaves the current point where it is; the same holds for the
        // later ones and for the final lineTo.
        path.curveToRelative(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        path.lineToRelative(1.0F, 0.0F);
        path.verticalLineToRelative(5.0F);
        path.curveToRelative(0.0F, 1.66F, -1.34F, 3.0F, -3.0F, 3.0F);
        path.verticalLineToRelative(2.0F);
        path.horizontalLineToRelative(5.97F);
        path.verticalLineToRelative(7.0F);
        path.lineToRelative(1.0F, 1.0F);
        path.lineToRelative(1.0F, -1.0F);
        path.verticalLineToRelative(-7.0F);
        path.horizontalLineTo(19.0F);
        path.verticalLineToRelative(-2.0F);
        path.curveToRelative(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        path.curveToRelative(-1.66F, 0.0F, -3.0F, -1.34F, -3.0F, -3.0F);
        path.verticalLineTo(4.0F);
        path.lineToRelative(1.0F, 0.0F);
        path.curveToRelative(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        path.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
        path.curveTo(18.0F, 2.45F, 17.55F, 2.0F, 17.0F, 2.0F);
        path.lineTo(17.0F, 2.0F);
        path.close();
        VectorIconBuilder.addPath(builder, path.nodes, fill);
        return PushPinOutlinedIcons.icon = builder.build();
    }
}
