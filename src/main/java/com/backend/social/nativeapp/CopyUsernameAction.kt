package com.backend.social.nativeapp

import android.content.Context
import androidx.compose.runtime.MutableState

/** Copy-username entry: [ClipboardAction] with the menu's "copied" message. */
@Suppress("UNCHECKED_CAST")
fun CopyUsernameAction(
    context: Context,
    conversation: NativeConversation,
    copiedMessage: String?,
    menu: MutableState<*>,
): () -> Unit = ClipboardAction(context, conversation, copiedMessage.orEmpty(), menu as MutableState<Boolean>)
