package geometry

/**
 * Misnamed: reads `Offset.x` (`Offset.getX-impl`) from a packed Offset, whose high 32 bits hold x
 * (the same layout as `Size.width`, hence the name).
 */
object SizeUtils {
    @JvmStatic
    fun getWidth(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())
}
