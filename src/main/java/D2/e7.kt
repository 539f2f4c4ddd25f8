package D2

/**
 * compose: the screen composable EasterGameContent's variant 1 draws (title, session, blocked, count,
 * six actions, composer, changed). Nothing builds that variant and the screen was not part of the
 * first commit, so it is declared with its call shape only.
 */
object e7 {
    @JvmStatic
    fun d(vararg arguments: Any?): Unit = throw UnsupportedOperationException("D2.e7.d: screen not in the first commit")
}
