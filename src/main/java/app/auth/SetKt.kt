package app.auth

import java.util.Collections
import java.util.LinkedHashSet

internal fun setOf(vararg elements: Any?): Set<Any?> {
    // Zero elements give the empty set and one gives a singleton. More are copied in insertion order,
    // and duplicates collapse.
    val result = when (elements.size) {
        0 -> emptySet()

        1 -> {
            val singleton = Collections.singleton(elements[0])

            singleton
        }

        else -> {
            val capacity = ((elements.size / 0.75f) + 1.0f).toInt()
            val linkedHashSet = LinkedHashSet<Any?>(capacity)

            for (element in elements) {
                linkedHashSet.add(element)
            }

            linkedHashSet
        }
    }

    return result
}
