/*
 * Saves profile edits through SendChatActionJob and mirrors the outcome into UI state. On success
 * it copies the new fields into the profile state, registers the display name, records a Success
 * entry under "profile" and shows a snackbar. On failure it records an Error entry and shows the
 * error message. The secondary constructor casts the untyped states and drops the continuation,
 * and invoke(scope) lets the object run as a coroutine block.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import app.auth.putMapEntry
import app.auth.runCatchingSuspend
import androidx.compose.material3.SnackbarHostState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class ProfileSaver(
    private val repository: SnackbarHostState,
    private val profileState: MutableState<UserProfile>,
    private val statusState: MutableState<RequestState>,
    private val client: BackendClient,
    private val bio: String,
    private val avatarUrl: String,
    private val displayName: String,
    private val isPublic: Boolean,
    private val userId: String,
) : suspend (CoroutineScope) -> Unit {
    suspend operator fun invoke() {
        val action = SendChatActionJob(
            null,
            client,
            bio,
            avatarUrl,
            displayName,
            isPublic,
        )
        runCatchingSuspend { action() }.onSuccess {
            profileState.value = profileState.value.copy(
                displayName = displayName,
                bio = bio,
                status = avatarUrl,
                showProfileDetails = isPublic,
            )
            // Registration reads the username from the state just updated; the copy leaves
            // username unchanged, so it is the stored one.
            DisplayNameRegistry.register(profileState.value.username, displayName)
            statusState.putMapEntry("profile", RequestState.Success, "Profil enregistré.")
            repository.showSnackbar(userId)
        }.onFailure { error ->
            val message = error.message ?: "Impossible d'enregistrer votre profil."
            statusState.putMapEntry("profile", RequestState.Error, message)
            repository.showSnackbar(message)
        }
    }

    // The call shape of ProfileSaveHandler (compiled form: a null continuation after the
    // status map, the states untyped, the details flag last) and the job form launch takes.
    @Suppress("UNCHECKED_CAST")
    constructor(
        repository: SnackbarHostState,
        profileState: MutableState<*>,
        statusState: MutableState<*>,
        completion: Continuation<*>?,
        client: BackendClient,
        bio: String,
        status: String,
        displayName: String,
        userId: String,
        isPublic: Boolean,
    ) : this(
        repository,
        profileState as MutableState<UserProfile>,
        statusState as MutableState<RequestState>,
        client,
        bio,
        status,
        displayName,
        isPublic,
        userId,
    )

    /**
     * The CoroutineScope argument is ignored; the work runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()
}
