/*
 * Searches the semantics tree below a starting node depth-first with an explicit stack, reporting
 * through the visitor each descendant that is not transparent or hidden, has a non-empty rounded
 * area, a scroll-by action and an axis range whose max is above zero. Skipped nodes drop their
 * whole subtree; other visible nodes are passed through and their children searched at the same
 * depth, while a reported node's subtree is searched by a recursive call one level deeper.
 */
package app.auth;

import app.functional.BinaryFunction;
import app.functional.NullaryFunction;
import collection.GrowableArray;
import coordinates.LayoutBounds;
import inspection.NodeVisitor;
import inspection.ScrollableNode;
import java.util.LinkedHashMap;
import java.util.List;
import layout.NodeCoordinator;
import semantics.AxisRange;
import semantics.SemanticsActions;
import semantics.SemanticsConfig;
import semantics.SemanticsKey;
import semantics.SemanticsProperties;
import semantics.SemanticsTreeNode;
import unit.IntBounds;

public abstract class SemanticsTreeWalker {

    // Reports every visible, scrollable node below the given one, with its nesting depth.
    public static final void walk(SemanticsTreeNode node, int depth, NodeVisitor action) {
        GrowableArray stack = new GrowableArray(new SemanticsTreeNode[16]);
        // Only descendants are tested; the starting node itself is never reported.
        List children = node.children(false, false);
        outer: while (true) {
            stack.addAll(stack.size, children);
            while (stack.isNotEmpty()) {
                // Pops from the end, so the last child of a group is visited first.
                SemanticsTreeNode child = (SemanticsTreeNode) stack.removeAt(stack.size - 1);
                NodeCoordinator coordinator = child.coordinator();
                // A node with no coordinator passes this check but, unless hidden, then fails at
                // the Checks.illegalState call.
                if (coordinator != null ? !coordinator.isTransparent() : true) {
                    SemanticsKey invisibleKey = SemanticsProperties.INVISIBLE_TO_USER;
                    SemanticsConfig config = child.config;
                    LinkedHashMap entries = config.entries;
                    if (!entries.containsKey(invisibleKey) && !entries.containsKey(SemanticsProperties.HIDE_FROM_ACCESSIBILITY)) {
                        NodeCoordinator childCoordinator = child.coordinator();
                        Object rangeValue = null;
                        if (childCoordinator == null) {
                            Checks.illegalState("Expected semantics node to have a coordinator.");
                            throw null;
                        }
                        IntBounds bounds = RectRounding.toIntBounds(LayoutBounds.of(childCoordinator));
                        // A rectangle that is empty after rounding, for example left == right, is
                        // skipped together with its subtree.
                        if (bounds.left < bounds.right && bounds.top < bounds.bottom) {
                            SemanticsKey scrollByKey = SemanticsActions.SCROLL_BY;
                            Object scrollByValue = config.entries.get(scrollByKey);
                            if (scrollByValue == null) {
                                scrollByValue = null;
                            }
                            BinaryFunction scrollBy = (BinaryFunction) scrollByValue;
                            Object storedRange = entries.get(SemanticsProperties.SCROLL_AXIS_RANGE);
                            if (storedRange != null) {
                                rangeValue = storedRange;
                            }
                            AxisRange range = (AxisRange) rangeValue;
                            // maxValue is a function called on each check; a range whose max is 0
                            // counts as not scrollable.
                            if (scrollBy != null && range != null && ((Number) ((NullaryFunction) range.maxValue).invoke()).floatValue() > 0.0F) {
                                int childDepth = depth + 1;
                                action.invoke(new ScrollableNode(child, childDepth, bounds, childCoordinator));
                                // Example: walk(root, 0, v) reports a scrollable list at depth 1
                                // and a scrollable row inside that list at depth 2.
                                walk(child, childDepth, action);
                                continue;
                            }
                            children = child.children(false, false);
                            // Pushes this node's children onto the remaining stack and keeps
                            // popping, so they are searched at an unchanged depth.
                            continue outer;
                        }
                    }
                }
            }
            // Reached only once the stack is empty.
            return;
        }
    }
}
