package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

// The message screens' state setters, as their action classes call them.

/** The selected message (long press) becomes [value]; null clears the selection. */
fun <T> setSelectedMessage(selectedMessage: MutableState<T>, value: T) {
    selectedMessage.value = value
}

/** The message being replied to becomes [value]; null drops the reply. */
fun <T> setReplyTarget(replyTarget: MutableState<T>, value: T) {
    replyTarget.value = value
}
