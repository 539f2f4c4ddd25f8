package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

/** A private-message menu entry that selects [message] into [selected] and clears the two other states (selectPrivateMessageAction, which stays out with the room's MessageActionLambda.kt). */
internal fun <A, B> MessageActionLambda(
    message: NativePrivateMessage,
    selected: MutableState<NativePrivateMessage?>,
    clearedState: MutableState<A?>,
    otherClearedState: MutableState<B?>,
): () -> Unit = {
    selected.value = message
    clearedState.value = null
    otherClearedState.value = null
}
