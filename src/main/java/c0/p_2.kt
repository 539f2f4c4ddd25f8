package c0

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.autoSaver

/** runtime.saveable's `autoSaver()` under its R8 name: values the registry can store as they are. */
object p_2 {
    @JvmField
    val a: Saver<Any?, Any> = autoSaver()
}
