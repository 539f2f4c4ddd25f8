package ui

import androidx.compose.runtime.MutableState
import app.auth.putMapEntry
import com.backend.social.nativeapp.ActionFeedback
import com.backend.social.nativeapp.RequestState

/** Java name of [putMapEntry]: stores [message] with [state] under [key] in the section status map. */
fun setStatus(statusState: MutableState<Map<String, ActionFeedback>>, key: String, state: RequestState, message: String) =
    putMapEntry(statusState, key, state, message)
