/*
 * Wraps a no-argument action as a keyboard action handler that ignores the scope; every variant
 * value just calls the action.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.text.KeyboardActionScope

class KeyboardActionAdapter(private val action: () -> Unit, private val variant: Int) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        when (variant) {
            0 -> action()
            else -> action()
        }
    }
}
