package com.backend.social.nativeapp

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The main shell's small callbacks, as NativeGroupContent remembers them (their state names are
// NativeGroupContent's; the shell's own names are in the comments).

/** Sets [state] to the value it is called with (section, open profile, contact or group). */
class StateSetter(private val state: MutableState<*>, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (state as MutableState<Any?>).value = value
    }
}

/**
 * Kinds 28 and 29 mark the pending message as used (null); 25 opens the groups dialog; 26 and 27
 * mark a random-chat or invite start request as handled.
 */
class StateToggle(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val target = state as MutableState<Any?>
        when (kind) {
            25 -> target.value = true
            26, 27 -> target.value = false
            else -> target.value = null
        }
    }
}

/** Opens the notification centre (kind 1). */
class StateFunctionRef(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Boolean>).value = true
    }
}

/** Marks the pending message as used in a private conversation. */
class ClearStateAction(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = null
    }
}

/** Opens a user's profile ([profileState] = username) after hiding the keyboard and clearing focus. */
class DismissKeyboardAction(
    private val focusManager: FocusManager,
    private val keyboard: SoftwareKeyboardController?,
    private val profileState: MutableState<*>,
    private val kind: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(username: Any?) {
        focusManager.clearFocus()
        keyboard?.hide()
        (profileState as MutableState<Any?>).value = username
    }
}

/**
 * "Next random match" from a random-chat conversation: closes it ([contactState]), goes to the
 * Private tab ([tabState]) and asks for a new match ([startRandomState]), as the start=random
 * deep link does.
 */
class SheetAction(
    private val contactState: MutableState<*>,
    private val tabState: MutableState<*>,
    private val startRandomState: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (contactState as MutableState<String?>).value = null
        (tabState as MutableState<String>).value = "Private"
        (startRandomState as MutableState<Boolean>).value = true
    }
}

/** Shows a notice in the shell's snackbar (kind 5). */
class SnackbarAction(
    private val scope: CoroutineScope,
    private val kind: Int,
    private val snackbar: SnackbarHostState,
) : (Any?) -> Unit {
    override fun invoke(message: Any?) {
        scope.launch { snackbar.showSnackbar(message as String) }
    }
}

/**
 * Records a settings section's feedback (null clears it) in the shell's feedback map; a finished
 * one with a message is also shown in the snackbar.
 */
class MapStateAction(
    private val scope: CoroutineScope,
    private val feedbackState: MutableState<Map<*, *>>,
    private val snackbar: SnackbarHostState,
) : (Any?, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(key: Any?, feedback: Any?) {
        val map = feedbackState as MutableState<Map<String, ActionFeedback>>
        val entry = feedback as ActionFeedback?
        map.value = if (entry == null) map.value - (key as String) else map.value + (key as String to entry)
        if (entry != null && entry.state != RequestState.Pending && entry.message.isNotBlank()) {
            scope.launch { snackbar.showSnackbar(entry.message) }
        }
    }
}

/** A profile image that could not be read or sent: "profile" feedback = Error, and the snackbar (kind 1). */
class ScopedMapCallback(
    private val scope: CoroutineScope,
    private val feedbackState: MutableState<Map<*, *>>,
    private val snackbar: SnackbarHostState,
    private val kind: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(message: Any?) {
        val map = feedbackState as MutableState<Map<String, ActionFeedback>>
        map.value = map.value + ("profile" to ActionFeedback(RequestState.Error, message as String))
        scope.launch { snackbar.showSnackbar(message) }
    }
}

/** Settings › Support: kind 0 opens the info page, 1 the support e-mail (ContactIntentLambda). */
typealias ShareAction = ContactIntentLambda

/**
 * Settings › Public room: saves the room (updatePublicRoom), keeps the account's publicRoom in
 * step and reports under the "room" feedback key; [successMessage] goes to the snackbar, as the
 * language setting does (updateLanguageCoroutine).
 */
class SubmitGroupTask(
    private val client: BackendClient,
    private val scope: CoroutineScope,
    private val feedbackState: MutableState<Map<*, *>>,
    private val account: MutableState<NativeAccount>,
    private val snackbar: SnackbarHostState,
    private val successMessage: String,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (String) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(room: String) {
        val feedback = feedbackState as MutableState<Map<String, ActionFeedback>>
        feedback.value += "room" to ActionFeedback(RequestState.Pending, "Enregistrement du salon\u2026")
        try {
            val roomId = updatePublicRoom(client, room)
            account.value = account.value.copy(publicRoom = roomId)
            feedback.value += "room" to ActionFeedback(RequestState.Success, "Salon public mis \u00e0 jour.")
            scope.launch { snackbar.showSnackbar(successMessage) }
        } catch (error: kotlinx.coroutines.CancellationException) {
            throw error
        } catch (error: Exception) {
            val message = error.message ?: "Impossible de modifier le salon public"
            feedback.value += "room" to ActionFeedback(RequestState.Error, message)
            scope.launch { snackbar.showSnackbar(message) }
        }
    }
}
