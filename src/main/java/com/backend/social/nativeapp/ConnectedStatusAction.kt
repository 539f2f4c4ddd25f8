/*
 * Sets the shared connection label to the connected text when invoked.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

class ConnectedStatusAction(
    private val connection: MutableState<String>,
) {
    suspend operator fun invoke() { connection.value = "Groupe connecté" }
}
