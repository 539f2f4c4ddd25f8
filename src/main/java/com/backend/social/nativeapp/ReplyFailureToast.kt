/*
 * Shows a long toast saying a notification reply was not sent, with text looked up by key for the
 * device's language and a French default.
 */
package com.backend.social.nativeapp

import android.content.Context
import android.widget.Toast
import java.util.Locale

internal class ReplyFailureToast(
    private val context: Context?,
) : Runnable {
    override fun run() {
        // A null context throws here, before any toast is built.
        val appContext = context!!
        val language = Locale.getDefault().language
        Toast.makeText(
            appContext,
            LocalizedStrings.translate(
                appContext,
                language,
                "mobile_reply_failed",
                "Réponse non envoyée : ouvre l'application pour réessayer.",
            ),
            Toast.LENGTH_LONG,
        ).show()
    }
}
