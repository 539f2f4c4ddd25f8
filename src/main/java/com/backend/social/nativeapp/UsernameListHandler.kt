/*
 * When a username list arrives, pairs a GroupLoader for the group and those names with a
 * NativeSendAction that handles completion. It then passes both, along with the message and label,
 * to LoadAction.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class UsernameListHandler(
    private val message: String,
    private val api: BackendClient,
    private val group: NativeGroup,
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<*>,
    private val onResult: (Any?) -> Unit,
    private val groupState: MutableState<*>,
    private val membersState: MutableState<*>,
    private val dialogState: MutableState<*>,
    private val options: VibrationHelper,
    private val label: String,
) : (List<String>) -> Unit {
    override fun invoke(usernames: List<String>) {
        val loader = GroupLoader(api, group, usernames)
        // Mode 0 picks this NativeSendAction's behaviour; the same states are shared with the
        // caller's dialog.
        val onLoaded = NativeSendAction(scope, loadingState, api, errorState, onResult, groupState, membersState, dialogState, 0)
        LoadAction(scope, options, onResult, label, loader, message, onLoaded)
    }
}
