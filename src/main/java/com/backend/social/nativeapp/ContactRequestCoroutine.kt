/*
 * Hands the snackbar host state and the feedback's message to P.M2_2.b.
 */
package com.backend.social.nativeapp

import androidx.compose.material3.SnackbarHostState

private suspend fun ContactRequestCoroutine(
    contactService: SnackbarHostState,
    contactRef: ActionFeedback
) {
    P.M2_2.b(contactService, contactRef.message)
}
