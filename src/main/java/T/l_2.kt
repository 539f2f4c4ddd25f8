package T

import androidx.compose.runtime.Composer

/** Composer.Companion under its R8 name (package T is androidx.compose.runtime). */
object l_2 {
    /** Composer.Empty: what rememberedValue() returns for a slot not written yet. */
    @JvmField
    val a: Any = Composer.Empty
}
