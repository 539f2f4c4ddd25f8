/*
 * Turns a profile save into background work. ProfileSaveHandler marks the "profile" entry Pending
 * with a saving message, then launches ProfileSaver on profileScope with the edited values.
 */
package com.backend.social.nativeapp

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.auth.putMapEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProfileSaveHandler(
    val profileScope: CoroutineScope,
    val profileRepository: MutableState<Any?>,
    val scopeHighlight: BackendClient,
    val configuration: SnackbarHostState,
    val draftContact: String,
    val onRefresh: MutableState<Any?>,
) : (String, String, Boolean, String) -> Unit {
    override fun invoke(bio: String, status: String, isPublic: Boolean, displayName: String) {
        // The Pending mark is written synchronously before the launch, so it is already in place
        // when invoke returns, and invoke does not wait for the save to finish.
        profileRepository.putMapEntry("profile", RequestState.Pending, "Enregistrement du profil\u2026")
        // ProfileSaver takes its arguments by position: null fills the fourth slot, displayName
        // comes before draftContact, and isPublic comes last, which differs from invoke's own
        // parameter order.
        profileScope.launch(
            block = ProfileSaver(
                configuration,
                onRefresh,
                profileRepository,
                null,
                scopeHighlight,
                bio,
                status,
                displayName,
                draftContact,
                isPublic,
            ),
        )
    }
}

/** NativeGroupContent's name for Settings › Profile's save (onProfileSave). */
typealias RenameGroupAction = ProfileSaveHandler
