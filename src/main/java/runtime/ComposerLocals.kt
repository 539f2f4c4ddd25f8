package runtime

/** Composer.Companion under a fake name (the same as T.l_2). */
object ComposerLocals {
    /** Composer.Empty. */
    @JvmField
    val EMPTY: Any = T.l_2.a

    /** Composer.Empty. */
    @JvmField
    val empty: Any = T.l_2.a
}
