package com.backend.social.nativeapp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hands the draft to [send] on [scope] (the composition's scope, see app.chat.rememberSendAction):
 * [onInput] with the text typed, [clear] with "" once the draft is sent or dropped.
 */
class TypingSendAction(private val scope: CoroutineScope, private val send: (String) -> Unit) {
    fun onInput(text: String) {
        scope.launch { send(text) }
    }

    fun clear() {
        scope.launch { send("") }
    }
}
