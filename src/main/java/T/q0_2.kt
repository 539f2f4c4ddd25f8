package T

/**
 * The key lambda LazyListScope.items / itemsIndexed build around a caller's key function (R8
 * merged both into one class; the middle argument is R8's class id). Kind 10 is the itemsIndexed
 * form, whose key function takes (index, item); every other kind is the items form, whose key
 * function takes the item. The result is the key of the item at the given index.
 */
class q0_2(
    private val key: Function<*>,
    private val kind: Int,
    private val items: List<*>,
) : (Int) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(index: Int): Any = when (kind) {
        10 -> (key as (Int, Any?) -> Any)(index, items[index])
        else -> (key as (Any?) -> Any)(items[index])
    }
}
