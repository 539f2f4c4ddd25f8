package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

/** A private-message menu entry that selects [message] into [selected] and clears the two other states (selectPrivateMessageAction). */
internal fun <A, B> MessageActionLambda(
    message: NativePrivateMessage,
    selected: MutableState<NativePrivateMessage?>,
    clearedState: MutableState<A?>,
    otherClearedState: MutableState<B?>,
): () -> Unit = selectPrivateMessageAction(message, selected, clearedState, otherClearedState)
