package com.backend.social.nativeapp

class KeyboardActionAdapter(private val action: () -> Unit, private val variant: Int) : (F.f0_2) -> Unit {
    override fun invoke(keyboardActionScope: F.f0_2) {
        // Both variants run the same action. The keyboard scope is ignored.
        when (variant) {
            0 -> action()
            else -> action()
        }
    }
}
