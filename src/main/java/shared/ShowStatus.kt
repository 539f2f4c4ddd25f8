package shared

import androidx.compose.runtime.MutableState
import app.auth.putMapEntry
import com.backend.social.nativeapp.ActionFeedback
import com.backend.social.nativeapp.RequestState

/** The settings' name for app.auth.putMapEntry: stores [message] with [status] under [key]. */
@Suppress("UNCHECKED_CAST")
fun showStatus(statusState: MutableState<*>, key: String, status: RequestState, message: String) =
    putMapEntry(statusState as MutableState<Map<String, ActionFeedback>>, key, status, message)
