package com.backend.social.nativeapp

private suspend fun ContactRequestCoroutine(
    contactService: P.M2_2,
    contactRef: ActionFeedback
) {
    // Only contactRef.message is passed on.
    P.M2_2.b(contactService, contactRef.message)
}
