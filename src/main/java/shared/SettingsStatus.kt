package shared

import androidx.compose.runtime.MutableState
import app.auth.putMapEntry
import com.backend.social.nativeapp.ActionFeedback
import com.backend.social.nativeapp.RequestState

/**
 * a15: stores the status of a settings section ([key]) in the status map [statusState]
 * (app.auth.putMapEntry).
 */
@Suppress("UNCHECKED_CAST")
fun showStatus(statusState: MutableState<*>, key: String, status: RequestState, message: String) =
    putMapEntry(statusState as MutableState<Map<String, ActionFeedback>>, key, status, message)
