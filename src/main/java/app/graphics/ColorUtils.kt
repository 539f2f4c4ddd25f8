package app.graphics

/**
 * Packed colors: [black] is Color.Black; [tintColor] (the stop-recording icon tint in
 * ComposableLambdaSwitch) was not recoverable and is taken as Color.White, as graphics.ColorUtils
 * does for its icon tints.
 */
object ColorUtils {
    @JvmField val black: Long = graphics.Colors.BLACK
    @JvmField val tintColor: Long = m0.y_2.c
}
