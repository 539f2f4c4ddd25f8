/*
 * Sends the rating-prompt answer on the IO dispatcher: "rated" when rated is true, otherwise
 * "later".
 */
package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveRatingChoice(
    private val client: BackendClient,
    private val rated: Boolean
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            client.sendRatingPromptAck(if (rated) "rated" else "later")
        }
    }
}
