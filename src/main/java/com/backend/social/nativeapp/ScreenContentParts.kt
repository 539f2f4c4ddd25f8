package com.backend.social.nativeapp

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.RowScope
import kotlinx.coroutines.CoroutineScope

/*
 * Pieces of ScreenContent (notification tabs, reply preview, security form) under the names it
 * gives them.
 */

/** The notification centre's rows ([notificationItems]) for the list in [notifications]. */
class ListItemsContent(
    private val notifications: State<List<*>>,
    private val onAction: Function1<*, *>,
    private val language: String,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        scope.notificationItems(
            notifications.value as List<AppNotification>,
            onAction as (AppNotification) -> Unit,
            language,
        )
    }
}

/**
 * The reply bar's cancel: drops the edited message and the reply target; cancelling an edit also
 * empties the input the edit had filled, and the pending state is cleared.
 */
class StatesCallback(
    private val editState: MutableState<*>,
    private val inputState: MutableState<*>,
    private val replyState: MutableState<*>,
    private val pendingState: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val editing = editState.value != null
        (editState as MutableState<Any?>).value = null
        (replyState as MutableState<Any?>).value = null
        (pendingState as MutableState<Any?>).value = null
        if (editing) (inputState as MutableState<Any?>).value = ""
    }
}

/**
 * ScreenContent's sheet button: the first commit's ProfileActionRunner in the form taking the same
 * six values in the same order (mode 4, which launches SettingsSubmitJob in [scope]).
 */
fun SubmitAction(
    sending: MutableState<*>,
    errorState: MutableState<*>,
    inputState: MutableState<*>,
    onResult: Function1<*, *>,
    client: BackendClient,
    scope: CoroutineScope,
): () -> Unit {
    @Suppress("UNCHECKED_CAST")
    val result = onResult as (Any?) -> Any?
    val runner = ProfileActionRunner(sending, errorState, inputState, app.functional.UnaryFunction<Any?, Any?> { result(it) }, client, scope)
    return { runner.invoke() }
}

/** The sheet button's label. */
val ConfirmButtonContent: @Composable RowScope.() -> Unit = { Text(localized("confirm_btn", "Confirmer")) }

val CodeFieldLabel: @Composable () -> Unit = { Text(localized("mobile_2fa_code_label", "Code 2FA")) }

val NewPasswordFieldLabel: @Composable () -> Unit = { Text(localized("new_password_placeholder", "Nouveau mot de passe")) }

val ConfirmPasswordFieldLabel: @Composable () -> Unit = { Text(localized("confirm_password_placeholder", "Confirmer le mot de passe")) }
