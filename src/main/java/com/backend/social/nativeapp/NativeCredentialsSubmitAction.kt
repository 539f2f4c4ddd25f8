/*
 * Validates the credential form and, when it passes, launches the submission on the given
 * coroutine scope. The mode read at the start selects the rules: every mode except "setup" needs a
 * six-digit code when 2FA is on, and "password" also needs matching new passwords of allowed
 * length. A failure reports through onMessage and returns without launching.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NativeCredentialsSubmitAction(
    private val mode: MutableState<String>,
    private val isLoading: MutableState<Boolean>,
    private val email: MutableState<String>,
    private val code: MutableState<String>,
    private val newPassword: MutableState<String>,
    private val confirmPassword: MutableState<String>,
    private val passwordVisible: MutableState<Boolean>,
    private val codeVisible: MutableState<Boolean>,
    private val saving: MutableState<Boolean>,
    private val errorText: MutableState<String>,
    private val successMessage: MutableState<String>,
    private val dialogOpen: MutableState<Boolean>,
    private val refreshing: MutableState<Boolean>,
    private val onSuccess: () -> Unit,
    private val onMessage: (String) -> Unit,
    private val onError: (String) -> Unit,
    private val session: NativeAccount,
    private val account: NativeApi,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        // The mode is read once, so the checks and the launched task see the same value even if
        // the state changes meanwhile.
        val value: String = mode.value
        // A press while loading, or with a blank email, does nothing and reports no message.
        if (!isLoading.value) {
            if (!email.value.isBlank()) {
                // A six-digit code is required once 2FA is on, except while setting it up
                if (session.twoFaEnabled && value != "setup") {
                    // Requires exactly six characters, all digits: "123456" passes, while "12345"
                    // or "12a456" stops here.
                    if (code.value.length != 6 || !code.value.all { Character.isDigit(it) }) {
                        onMessage.invoke("Saisis le code 2FA à six chiffres.")
                        return
                    }
                }

                if (value == "password") {
                    // The length must be 8 to 128 and both entries must be equal. A mismatch is
                    // reported first, so "abc" against "abd" gets the mismatch text rather than
                    // the length one.
                    if (newPassword.value.length < 8 ||
                        newPassword.value.length > 128 ||
                        newPassword.value != confirmPassword.value
                    ) {
                        onMessage.invoke(
                            if (newPassword.value != confirmPassword.value)
                                "Les nouveaux mots de passe ne correspondent pas."
                            else
                                "Le nouveau mot de passe doit contenir entre 8 et 128 caractères."
                        )
                        return
                    }
                }

                scope.launch(
                    block = SubmitCredentialsTask(
                        value, account, onMessage, onError, onSuccess, isLoading,
                        passwordVisible, email, codeVisible, saving, mode, code,
                        newPassword, errorText, successMessage, scope, dialogOpen,
                        refreshing, null
                    )
                )
            }
        }
    }
}
