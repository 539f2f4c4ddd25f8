/*
 * Holds the login screen's flag, callbacks and state holders so a submit can run with no
 * arguments. invoke passes them on unchanged, in declared order, to submit. The arguments are
 * positional, so reordering the fields or the call would change which state submit reads or
 * writes.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import app.auth.submit

private class LoginSubmitAction(
    private val enabled: Boolean,
    private val focusManager: FocusManager,
    private val onSubmit: (String, String) -> Unit,
    private val onSuccess: (String, String, String) -> Unit,
    private val onFailure: (String, String, String) -> Unit,
    private val emailState: MutableState<Boolean>,
    private val passwordState: MutableState<String>,
    private val errorState: MutableState<String>,
    private val loadingState: MutableState<String>,
    private val tfaState: MutableState<String>,
    private val tokenState: MutableState<String>,
    private val showTfaState: MutableState<String>,
    private val infoState: MutableState<String>,
) {
    operator fun invoke() {
        submit(
            enabled,
            focusManager,
            onSubmit,
            onSuccess,
            onFailure,
            emailState,
            passwordState,
            errorState,
            loadingState,
            tfaState,
            tokenState,
            showTfaState,
            infoState,
        )
    }
}
