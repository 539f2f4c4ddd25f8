package com.backend.social.nativeapp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The group loader's name for adding members to a group (POST /groups/{id}/members). */
object OAuthHandler {
    suspend fun importGroupSession(api: BackendClient, groupId: String, usernames: List<String>) =
        api.addGroupMembers(groupId, usernames)
}

/**
 * Runs [loader] in [scope]. On success: a click, [successMessage] through [onResult], then
 * [onLoaded] (the list update); on failure: a long vibration and the error, or [errorMessage].
 */
fun LoadAction(
    scope: CoroutineScope,
    haptics: VibrationHelper,
    onResult: (Any?) -> Unit,
    successMessage: String,
    loader: suspend () -> Unit,
    errorMessage: String,
    onLoaded: () -> Any?,
) {
    scope.launch {
        runCatchingSuspend { loader() }
            .onSuccess {
                haptics.vibrateClick()
                onResult(successMessage)
                onLoaded()
            }
            .onFailure {
                haptics.vibrateLong()
                onResult(it.message ?: errorMessage)
            }
    }
}

internal fun LoadAction(
    scope: CoroutineScope,
    haptics: VibrationHelper,
    onResult: (Any?) -> Unit,
    successMessage: String,
    loader: GroupLoader,
    errorMessage: String,
    onLoaded: () -> Any?,
) = LoadAction(scope, haptics, onResult, successMessage, loader::run, errorMessage, onLoaded)

/** Deletes a group on the server (DELETE /groups/{id}); the group-removal step of NativeSendAction. */
class RemoveGroupRequest(
    private val api: BackendClient,
    private val group: NativeGroup,
    @Suppress("unused") private val completion: Any?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        LeaveGroup(api, group.id)
    }
}

/** NativeSendAction's name for [LoadAction]. */
object MessagesScreen {
    @JvmStatic
    fun launchLoad(
        scope: CoroutineScope,
        haptics: VibrationHelper,
        onResult: (Any?) -> Unit,
        successMessage: String,
        request: suspend () -> Unit,
        errorMessage: String,
        onLoaded: () -> Any?,
    ) = LoadAction(scope, haptics, onResult, successMessage, request, errorMessage, onLoaded)
}
