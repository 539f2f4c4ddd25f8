/*
 * Lazily builds a reply-arrow ImageVector from a hand-built list of path nodes and caches it in a
 * static field for reuse.
 */
package app.auth;

import graphics.ColorBrush;
import graphics.Colors;
import java.util.ArrayList;
import vector.MoveToNode;
import vector.PathNodes;
import vector.RelativeCurveToNode;
import vector.RelativeLineToNode;
import vector.RelativeVerticalToNode;
import vector.VectorDefaults;
import androidx.compose.ui.graphics.vector.ImageVector;
import vector.VectorIconBuilder;
import vector.VerticalToNode;

public abstract class AutoMirroredReplyIcons {
    /**
     * Stays null until getReply first runs; a null value here causes a rebuild on the next call.
     */
    public static ImageVector icon;

    // Builds the icon on first use and caches it.
    public static final ImageVector getReply() {
        ImageVector cached = AutoMirroredReplyIcons.icon;
        if (cached != null) {
            return cached;
        }
        VectorIconBuilder builder = new VectorIconBuilder("AutoMirrored.Outlined.Reply", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, true, 96);
        int fillType = VectorDefaults.FILL_TYPE;
        ColorBrush fill = new ColorBrush(Colors.BLACK);
        // Node order in this list is drawing order; 32 only sets the list's initial capacity.
        ArrayList nodes = new ArrayList<>(32);
        // From (10,9): up to (10,5), tip at (3,12), down to (10,19), up 4.1 to (10,14.9), a curve
        // out to (21,20), then a curve back to (10,9) before closing.
        nodes.add(new MoveToNode(10.0F, 9.0F));
        nodes.add(new VerticalToNode(5.0F));
        nodes.add(new RelativeLineToNode(-7.0F, 7.0F));
        nodes.add(new RelativeLineToNode(7.0F, 7.0F));
        nodes.add(new RelativeVerticalToNode(-4.1F));
        nodes.add(new RelativeCurveToNode(5.0F, 0.0F, 8.5F, 1.6F, 11.0F, 5.1F));
        nodes.add(new RelativeCurveToNode(-1.0F, -5.0F, -4.0F, -10.0F, -11.0F, -11.0F));
        nodes.add(PathNodes.CLOSE);
        VectorIconBuilder.addPath(builder, nodes, fill);
        return AutoMirroredReplyIcons.icon = builder.build();
    }
}
