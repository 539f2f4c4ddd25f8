/*
 * Holds the same ComposeUiNode factory and four node setters as NodeSetters, read from the same
 * E0.i fields, under constant-style upper-case names. Each setter takes the node plus a measure
 * policy, a composition-local map, a composite key hash or a modifier, matching the Function2
 * setter that ComposerHelpers.set applies to the current node.
 */
package node;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** ComposeUiNode.Companion under a fake name (the same as E0.i). */
public final class UiNodeProperties {
    /**
     * The class holds only static fields and cannot be instantiated.
     */
    private UiNodeProperties() {
    }

    /** ComposeUiNode.Constructor. */
    public static final Function0<ComposeUiNode> CONSTRUCTOR = E0.i.b;

    /** ComposeUiNode.SetMeasurePolicy. */
    public static final Function2<ComposeUiNode, MeasurePolicy, Unit> SET_MEASURE_POLICY = E0.i.e;

    /** ComposeUiNode.SetResolvedCompositionLocals. */
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> SET_LOCAL_MAP = E0.i.d;

    /** ComposeUiNode.SetCompositeKeyHash. */
    public static final Function2<ComposeUiNode, Integer, Unit> SET_KEY_HASH = E0.i.f;

    /** ComposeUiNode.SetModifier. */
    public static final Function2<ComposeUiNode, Modifier, Unit> SET_MODIFIER = E0.i.c;
}
