package com.backend.social.nativeapp

/** The picker's filter keys, in tab order; the empty string (no filter) is not one of them. */
object GroupFilters {
    @JvmField
    val options: List<String> = listOf("all", "favorites", "recent")
}
