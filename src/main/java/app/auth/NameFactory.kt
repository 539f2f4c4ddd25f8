package app.auth

/**
 * Both functions build a new D1.d_2 from the same name.
 */
internal object NameFactory {
    fun fromName(name: String): D1.d_2 = D1.d_2(name)
    fun fromNameCopy(name: String): D1.d_2 = D1.d_2(name)
}
