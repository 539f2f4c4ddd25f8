/*
 * Acts as a two-argument callback whose branch is chosen by kind, and status, extraState, first,
 * second and third are cast to different types in each branch. Kind 0 passes a File and an Int
 * straight to uploadGroupVoice and returns its result. The other branches launch work on scope and
 * return Unit. Callers must supply values of the types the chosen branch casts to, or invoke
 * throws ClassCastException.
 */
package com.backend.social.nativeapp

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// kind 0: group file upload, kind 1: setting toggle, otherwise: private chat file upload.
class ActionRunner2(
    private val scope: CoroutineScope,
    private val status: MutableState<Any?>,
    private val client: BackendClient,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val extraState: MutableState<Any?>,
    private val kind: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Only kind 0 returns a computed value; the other branches return at once without waiting
        // for the launched coroutine.
        when (kind) {
            0 -> {
                val file = p1 as File
                val intValue = p2 as Int
                return uploadGroupVoice(
                    scope,
                    status,
                    client,
                    first as NativeGroupClient,
                    second as UploadController,
                    third as (String) -> Unit,
                    extraState,
                    file,
                    intValue
                )
            }
            1 -> {
                val field = p1 as String
                val enabled = p2 as Boolean
                // Example: field "chat_activity" gives section "notifications", and any other
                // field gives "privacy".
                val section = if (field == "chat_activity") "notifications" else "privacy"
                // The section is marked Pending in status before the coroutine is launched, so
                // that entry is in place before the update task can run.
                putMapEntry(status, section, RequestState.Pending, "Enregistrement du réglage…")
                val task = PrivacySettingUpdateCoroutine(
                    second as SnackbarHostState,
                    extraState,
                    status,
                    null,
                    client,
                    field,
                    section,
                    first as String,
                    third as String,
                    enabled
                )
                scope.launch(block = task)
                return Unit
            }
            else -> {
                val file = p1 as File
                val intValue = p2 as Int
                // When status is true, no upload is launched and the call does nothing. Otherwise
                // status and extraState are passed on typed as Boolean and VoiceAttachment?
                // states.
                if (!(status.value as Boolean)) {
                    val upload = VoiceUploadAction(
                        client,
                        file,
                        intValue,
                        first as NativeChatData,
                        second as UploadController,
                        third as (String) -> Unit,
                        status as MutableState<Boolean>,
                        extraState as MutableState<VoiceAttachment?>,
                    )
                    scope.launch { upload.run() }
                }
                return Unit
            }
        }
    }
}

/** NativeGroupContent's name for kind 1 (Settings › Privacy / Notifications toggles). */
typealias ReportGroupAction = ActionRunner2
