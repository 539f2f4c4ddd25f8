package Z0

import androidx.compose.ui.unit.IntOffset

/**
 * Obfuscated `IntOffset.box-impl(packed)`: the boxed IntOffset of a packed value (x in the high
 * 32 bits, y in the low 32), called from Kotlin as `Z0.h_2(packed)`.
 */
fun h_2(packed: Long): Any = IntOffset((packed shr 32).toInt(), packed.toInt())
