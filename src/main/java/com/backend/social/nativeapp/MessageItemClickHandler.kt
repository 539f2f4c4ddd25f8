/*
 * Handles a tap on a notification item by passing its target URL and reference id, together with
 * the navigation state holders it was built with, to parseDeepLink.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import app.auth.parseDeepLink

class MessageItemClickHandler(
    private val overlayOpen: MutableState<Boolean>,
    private val settingsOpen: MutableState<Boolean>,
    private val contact: MutableState<String?>,
    private val group: MutableState<String?>,
    private val chatType: MutableState<String>,
    private val startRandom: MutableState<Boolean>,
    private val startInvite: MutableState<Boolean>,
    private val message: MutableState<String?>,
) : (Any?) -> Unit, app.functional.UnaryFunction<Any?, Unit> {

    override fun invoke(item: Any?) {
        // The item must be a NativeNotification; any other type throws ClassCastException before
        // parseDeepLink runs.
        parseDeepLink(
            overlayOpen,
            settingsOpen,
            contact,
            group,
            chatType,
            startRandom,
            startInvite,
            message,
            (item as NativeNotification).targetUrl,
            item.referenceId,
        )
    }
}
