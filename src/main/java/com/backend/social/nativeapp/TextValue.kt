/*
 * Wraps a string as a MaterialIcon, printed as Text(value=…).
 */
package com.backend.social.nativeapp

data class TextValue(val value: String) : MaterialIcon {
    override fun toString(): String = "Text(value=$value)"
}
