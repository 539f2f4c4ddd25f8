package app.auth

import java.util.Collections
import java.util.LinkedHashSet

internal fun setOf(vararg elements: Any?): Set<Any?> {
    // Zero elements give R3.x_2.e and one gives a singleton. More are copied in insertion order,
    // and duplicates collapse.
    val result = when (elements.size) {
        0 -> R3.x_2.e

        1 -> {
            val singleton = Collections.singleton(elements[0])

            singleton
        }

        else -> {
            val capacity = R3.z_2.b(elements.size)
            val linkedHashSet = LinkedHashSet<Any?>(capacity)

            for (element in elements) {
                linkedHashSet.add(element)
            }

            linkedHashSet
        }
    }

    return result
}
