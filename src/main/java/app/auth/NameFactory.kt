@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth

import androidx.datastore.preferences.core.Preferences

/**
 * Both functions build a new Preferences.Key from the same name.
 */
internal object NameFactory {
    fun fromName(name: String): Preferences.Key<Any?> = Preferences.Key(name)
    fun fromNameCopy(name: String): Preferences.Key<Any?> = Preferences.Key(name)
}
