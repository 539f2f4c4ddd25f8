package com.backend.social.nativeapp

import android.content.Context

/** Mode 7 of ActionRunner: the message translated on the device (TranslationHelper); only a translation reaches onMessage. */
object ComposerHelpers {
    fun sendMessage(context: Context, messageId: String, text: String, target: String, onMessage: (String) -> Unit) =
        TranslationHelper.sendMessage(context, messageId, text, target) { translated: String? -> if (translated != null) onMessage(translated) }
}
