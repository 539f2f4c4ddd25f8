/*
 * Packs ten small UI actions into one no-argument function: kind picks the branch, and first,
 * second and third are cast to whatever that branch needs, so nothing checks the pairing until
 * invoke runs. Branches write Compose MutableState values, launch coroutines, fill the clipboard
 * or send a socket message. Every branch returns Unit except kind 6, which returns a Triple of
 * list measurements.
 */
package com.backend.social.nativeapp

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import java.io.File
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

@OptIn(ExperimentalMaterial3Api::class)
class ActionDispatcher2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val callback = StateCallback(0, third as MutableState<*>)
                val context = first as Context
                val text = second as String
                // The job gets the application context, not the caller's context, because it runs
                // in a scope that outlives this call.
                val applicationContext = context.applicationContext
                BackgroundTasks.scope.launch {
                    BackgroundTaskJob(applicationContext, text, callback).run()
                }
            }
            1 -> {
                (second as MutableState<Boolean>).value = true
                val code = third as MutableState<String>
                // The flag in second is set whatever the input; the callback runs only for a code
                // of exactly six characters, so "12345" sets the flag and submits nothing.
                if (code.value.length == 6) (first as (String) -> Unit).invoke(code.value)
            }
            // Kind 2 clears the client session, drops the stored string and returns to the chat
            // tab.
            2 -> {
                (first as BackendClient).clearSession()
                (second as MutableState<String?>).value = null
                (third as MutableState<AppTab>).value = AppTab.CHAT
            }
            // The picked millis are read at UTC, so 0 becomes "1970-01-01"; the visibility flag in
            // third is cleared even when no date was picked.
            3 -> {
                (first as DatePickerState).selectedDateMillis?.let {
                    (second as MutableState<String>).value =
                        Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate().toString()
                }
                (third as MutableState<Boolean>).value = false
            }
            // Kind 4 runs ScheduledCleanup inside the given scope, with the callback and client it
            // needs.
            4 -> {
                val client = third as BackendClient
                val onDone = second as () -> Unit
                (first as CoroutineScope).launch { ScheduledCleanup(onDone, client)(this) }
            }
            // Kind 5 copies the text in second under the label "Pseudo" and raises the flag in
            // third.
            5 -> (first as Context).getSystemService(Context.CLIPBOARD_SERVICE).let {
                (it as ClipboardManager).setPrimaryClip(ClipData.newPlainText("Pseudo", second as String))
                (third as MutableState<Boolean>).value = true
            }
            6 -> {
                val snap = (first as LazyListState).layoutInfo
                val messages = second as SnapshotStateList<*>
                // One extra row for the empty placeholder, one for the trailing indicator.
                val rowCount = (if (messages.isEmpty()) 1 else 0) + messages.size +
                    if (!messages.isEmpty() && (third as MutableState<Boolean>).value) 1 else 0
                // Returns the items laid out now, the rows the data implies and the viewport
                // height in pixels; three messages with the indicator on give 4 rows, and an empty
                // list gives 1.
                return Triple(snap.totalItemsCount, rowCount, snap.viewportEndOffset - snap.viewportStartOffset)
            }
            7 -> (first as NativeChatSocket).let { sock ->
                val loading = second as MutableState<Boolean>
                loading.value = true
                (third as MutableState<String>).value.trim().let { b ->
                    val socket = sock.socket
                    // The loading flag is raised first and lowered on each path that sends
                    // nothing: blank cursor, socket not ready, null socket or a failed send.
                    if (b.isEmpty() || !sock.ready) {
                        loading.value = false
                    } else if (socket == null) {
                        loading.value = false
                    } else if (!socket.send(
                            JSONObject()
                                .put("ty", "load_public_history")
                                .put("rid", sock.sessionId)
                                .put("before", b)
                                .toString(),
                        )
                    ) loading.value = false
                }
            }
            // Kind 8 copies the message text, then runs the callback in third.
            8 -> (first as Context).getSystemService(Context.CLIPBOARD_SERVICE).let {
                (it as ClipboardManager).setPrimaryClip(ClipData.newPlainText("Message", (second as NativeChatMessage).text))
                (third as Function0<Unit>).invoke()
            }
            else -> {
                // A null file does nothing; otherwise the callback gets the file and the
                // recorder's elapsed seconds.
                val file = first as File?
                if (file != null) (second as Function2<File, Int, Unit>).invoke(
                    file,
                    (third as VoiceRecorder).timer.getElapsedSeconds(),
                )
            }
        }
        return Unit
    }
}
