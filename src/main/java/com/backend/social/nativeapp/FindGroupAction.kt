/*
 * Returns the voice-list group whose id matches the stored one, or null if none does.
 */
package com.backend.social.nativeapp

class FindGroupAction(
    private val api: BackendClient,
    private val groupId: String,
) {
    suspend operator fun invoke(): NativeGroup? =
        api.fetchVoiceList().find { it.id == groupId }
}
