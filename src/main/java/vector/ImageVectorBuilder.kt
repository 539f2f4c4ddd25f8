package vector

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/**
 * `ImageVector.Builder` as the decompiled icon code drives it: the R8-reduced `$default`
 * constructor `(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor,
 * tintBlendMode, autoMirror, mask)` (widths in dp, tintColor packed, tintBlendMode as its int), the
 * static [addPath] and [build]. The mask numbers those eight parameters; a set bit means "default"
 * (every call site passes 96: tintColor and tintBlendMode defaulted).
 *
 * The other fake names of this builder (`vector.VectorIconBuilder`, `app.vector.ImageVectorBuilder`)
 * extend this class.
 */
open class ImageVectorBuilder(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int,
) {
    val builder: ImageVector.Builder = ImageVector.Builder(
        name = if (isDefault(mask, 0)) "" else name,
        defaultWidth = defaultWidth.dp,
        defaultHeight = defaultHeight.dp,
        viewportWidth = viewportWidth,
        viewportHeight = viewportHeight,
        tintColor = if (isDefault(mask, 5)) Color.Unspecified else Color(tintColor.toULong()),
        tintBlendMode = if (isDefault(mask, 6)) BlendMode.SrcIn else blendModes[tintBlendMode],
        autoMirror = if (isDefault(mask, 7)) false else autoMirror,
    )

    /** `ImageVector.Builder.build()`. */
    fun build(): ImageVector = builder.build()

    companion object {
        /**
         * `builder.addPath(pathData = nodes, fill = fill)` (`addPath-oIyEayM$default` with every
         * other argument defaulted). [nodes] may hold real PathNodes and the fake node objects of
         * `vector.*Node` / `app.vector.*`, which are functions returning their PathNode.
         */
        @JvmStatic
        fun addPath(builder: ImageVectorBuilder, nodes: List<*>, fill: Brush?) {
            builder.builder.addPath(pathData = nodes.map(::pathNode), fill = fill)
        }

        /** The same, for fills built with `graphics.SolidColor` and the names that extend it. */
        @JvmStatic
        fun addPath(builder: ImageVectorBuilder, nodes: List<*>, fill: graphics.SolidColor?) {
            addPath(builder, nodes, fill?.brush)
        }

        private fun pathNode(node: Any?): PathNode = when (node) {
            is PathNode -> node
            is Function0<*> -> node() as PathNode
            else -> throw IllegalArgumentException("not a path node: $node")
        }

        private fun isDefault(mask: Int, bit: Int) = mask and (1 shl bit) != 0

        /** BlendMode by its int value (0 Clear ... 28 Luminosity, the order of BlendMode.Companion). */
        private val blendModes = listOf(
            BlendMode.Clear, BlendMode.Src, BlendMode.Dst, BlendMode.SrcOver, BlendMode.DstOver,
            BlendMode.SrcIn, BlendMode.DstIn, BlendMode.SrcOut, BlendMode.DstOut, BlendMode.SrcAtop,
            BlendMode.DstAtop, BlendMode.Xor, BlendMode.Plus, BlendMode.Modulate, BlendMode.Screen,
            BlendMode.Overlay, BlendMode.Darken, BlendMode.Lighten, BlendMode.ColorDodge,
            BlendMode.ColorBurn, BlendMode.Hardlight, BlendMode.Softlight, BlendMode.Difference,
            BlendMode.Exclusion, BlendMode.Multiply, BlendMode.Hue, BlendMode.Saturation,
            BlendMode.Color, BlendMode.Luminosity,
        )
    }
}
