/*
 * Lazily builds one filled back-arrow ImageVector from a single closed path and keeps it in a
 * static field, so later calls return the same object.
 */
package app.auth;

import graphics.ColorBrush;
import graphics.Colors;
import path.PathCommands;
import vector.VectorDefaults;
import androidx.compose.ui.graphics.vector.ImageVector;
import vector.VectorIconBuilder;

public abstract class AutoMirroredArrowBackIcons {
    /**
     * Null until getArrowBack first finishes; setting it back to null makes the next call build a
     * new icon.
     */
    public static ImageVector icon;

    // Builds the icon on first use and caches it.
    public static final ImageVector getArrowBack() {
        ImageVector cached = AutoMirroredArrowBackIcons.icon;
        if (cached != null) {
            return cached;
        }
        VectorIconBuilder builder = new VectorIconBuilder("AutoMirrored.Outlined.ArrowBack", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, true, 96);
        int fillType = VectorDefaults.FILL_TYPE;
        ColorBrush fill = new ColorBrush(Colors.BLACK);
        PathCommands path = new PathCommands(3);
        // Traced from (20,11): left to (7.83,11), up to (13.42,5.41) and (12,4), tip at (4,12),
        // down to (12,20), then (13.41,18.59) and (7.83,13), right to (20,13), then up 2 to the
        // start.
        path.moveTo(20.0F, 11.0F);
        path.horizontalLineTo(7.83F);
        path.lineToRelative(5.59F, -5.59F);
        path.lineTo(12.0F, 4.0F);
        path.lineToRelative(-8.0F, 8.0F);
        path.lineToRelative(8.0F, 8.0F);
        path.lineToRelative(1.41F, -1.41F);
        path.lineTo(7.83F, 13.0F);
        path.horizontalLineTo(20.0F);
        path.verticalLineToRelative(-2.0F);
        path.close();
        VectorIconBuilder.addPath(builder, path.nodes, fill);
        return AutoMirroredArrowBackIcons.icon = builder.build();
    }
}
