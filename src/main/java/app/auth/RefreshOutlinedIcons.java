/*
 * Lazily builds the outlined circular refresh arrow as an ImageVector and caches it; getIcon
 * returns the same cached object.
 */
package app.auth;

import graphics.ColorBrush;
import graphics.Colors;
import path.PathCommands;
import vector.VectorDefaults;
import androidx.compose.ui.graphics.vector.ImageVector;
import vector.VectorIconBuilder;

public abstract class RefreshOutlinedIcons {
    public static ImageVector icon;

    // Builds the icon on first use and caches it.
    public static final ImageVector getRefresh() {
        ImageVector cached = RefreshOutlinedIcons.icon;
        if (cached != null) {
            return cached;
        }
        VectorIconBuilder builder = new VectorIconBuilder("Outlined.Refresh", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
        int fillType = VectorDefaults.FILL_TYPE;
        ColorBrush fill = new ColorBrush(Colors.BLACK);
        PathCommands path = new PathCommands(3);
        // From (17.65,6.35): curve to (12,4), outer arc through (4.01,12) to (12,20) and
        // (19.73,14), in to (17.65,14), inner arc through (12,18), (6,12) and (12,6) to
        // (16.22,7.78), then the head (13,11), (20,11), (20,4) and back to the start.
        path.moveTo(17.65F, 6.35F);
        path.curveTo(16.2F, 4.9F, 14.21F, 4.0F, 12.0F, 4.0F);
        path.curveToRelative(-4.42F, 0.0F, -7.99F, 3.58F, -7.99F, 8.0F);
        // A reflective curve mirrors the previous curve's second control point to get its first,
        // so the arc continues smoothly.
        path.reflectiveCurveToRelative(3.57F, 8.0F, 7.99F, 8.0F);
        path.curveToRelative(3.73F, 0.0F, 6.84F, -2.55F, 7.73F, -6.0F);
        path.horizontalLineToRelative(-2.08F);
        path.curveToRelative(-0.82F, 2.33F, -3.04F, 4.0F, -5.65F, 4.0F);
        path.curveToRelative(-3.31F, 0.0F, -6.0F, -2.69F, -6.0F, -6.0F);
        path.reflectiveCurveToRelative(2.69F, -6.0F, 6.0F, -6.0F);
        path.curveToRelative(1.66F, 0.0F, 3.14F, 0.69F, 4.22F, 1.78F);
        path.lineTo(13.0F, 11.0F);
        path.horizontalLineToRelative(7.0F);
        path.verticalLineTo(4.0F);
        path.lineToRelative(-2.35F, 2.35F);
        path.close();
        VectorIconBuilder.addPath(builder, path.nodes, fill);
        return RefreshOutlinedIcons.icon = builder.build();
    }

    /** The refresh icon under the name the Kotlin screens call it by. */
    public static final ImageVector getIcon() {
        return getRefresh();
    }
}
