/*
 * Keeps a value across recomposition and saved-state restore. The value is kept under a key
 * derived from the composition position. On first composition it is restored through the saver if
 * the registry has a value, and the initializer runs otherwise. It is reused only while the inputs
 * stay the same. unsavableMessage builds the error text for values that the registry cannot store.
 */
package app.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaveableStateRegistry
import java.util.Arrays

internal fun unsavableMessage(value: Any?): String {
    val str = "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."

    return str
}

@Composable
internal fun rememberSaveable2(
    vararg inputs: Any?,
    saver: Saver<Any?, Any> = c0.p_2.a,
    initializer: () -> Any?
): Any? {
    // The composite key hash in base 36, for example 35 becomes "z" and 36 becomes "10".
    val key = currentCompositeKeyHash.toString(36)
    val registry: SaveableStateRegistry? = LocalSaveableStateRegistry.current

    val saveableHolder = remember {
        // With no registry, nothing is restored and the initializer supplies the value.
        val value: Any? = registry?.consumeRestored(key)
        val restored: Any? = if (value != null) {
            saver.restore(value)
        } else {
            null
        }

        val result: Any? = if (restored == null) {
            initializer.invoke()
        } else {
            restored
        }

        c0.b_2(saver, registry, key, result, inputs)
    }

    // Compares inputs element by element with the holder's i. Any mismatch drops the holder's h
    // and calls initializer again.
    val evaluateValue = Arrays.equals(inputs, saveableHolder.i)
    var result: Any? = null

    if (evaluateValue) {
        result = saveableHolder.h
    }

    // A null result also re-runs the initializer, so null is never kept as the value.
    if (result == null) {
        result = initializer.invoke()
    }

    // A new c0.a_2 is built whenever any of these keys changes, and SideEffect runs it after each
    // successful composition.
    SideEffect(
        remember(saveableHolder, saver, registry, key, result, inputs) {
            c0.a_2(saveableHolder, saver, registry, key, result, inputs)
        }
    )

    return result
}
