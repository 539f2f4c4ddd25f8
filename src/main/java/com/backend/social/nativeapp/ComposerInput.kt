package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

/** The draft becomes [text]; a non-blank draft means typing (see [TypingIndicator.onInput]). */
internal fun onInputChanged(typingIndicator: TypingIndicator, inputState: MutableState<String>, text: String) {
    inputState.value = text
    typingIndicator.onInput(text)
}
