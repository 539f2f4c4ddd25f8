/*
 * Wraps four unrelated actions behind one two-argument function, chosen by a kind number that each
 * constructor sets. Kinds 0, 2 and 3 render a screen piece with the composer passed as the first
 * argument. Kind 1 records the feedback for a section in shared state and shows a snackbar for
 * each result that is no longer pending. The three value slots mean different things per kind, and
 * each constructor stores its arguments in the order its branch reads them.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.Composer
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import common.FriendRequestItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import screens.PollEditor
import java.util.Collections
import java.util.LinkedHashMap

/**
 * The private constructor stops callers from pairing a kind with slots of the wrong types; the
 * public constructors below fix both together.
 */
class NativeActionLambda2 private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : (Any?, Any?) -> Any? {
    /**
     * Here the reload callback goes into the second slot and the client into the third, swapping
     * their parameter order; the changed argument is not stored.
     */
    constructor(request: FriendRequest, client: BackendClient, reload: () -> Unit, changed: Int) : this(2, request, reload, client)

    /**
     * The question error is stored first and the draft second, matching how the last branch reads
     * them.
     */
    constructor(draft: PollDraft, questionError: String, emptyError: String, changed: Int) : this(3, questionError, draft, emptyError)

    constructor(message: String, onRun: () -> Unit, onBack: () -> Unit, changed: Int) : this(0, message, onRun, onBack)

    constructor(scope: CoroutineScope, actionsInProgress: MutableState<Map<String, ActionFeedback>>, feedbackHost: SnackbarHostState) : this(1, scope, actionsInProgress, feedbackHost)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = arg0 as Composer
                val flags = T.d_2.X(1)
                ConnectionInterruptedContent(
                    this.first as String,
                    this.second as () -> Unit,
                    this.third as () -> Unit,
                    composer,
                    flags
                )
            }
            1 -> {
                // Kind 1 receives a section key and its feedback instead of a composer.
                val section = arg0 as String
                val feedback = arg1 as ActionFeedback
                val actionsInProgress = this.second as MutableState<Map<String, ActionFeedback>>
                val current = actionsInProgress.value
                // A fresh map is built each time instead of editing the current one; a
                // LinkedHashMap copy keeps the old order and replaces any entry for the same
                // section.
                val updatedMap = if (current.isEmpty()) {
                    Collections.singletonMap(section, feedback)
                } else {
                    LinkedHashMap(current).apply { put(section, feedback) }
                }
                // Example: a map holding a pending entry for section a, updated with a success for
                // b, ends up with both entries, and only the b result is announced.
                actionsInProgress.value = updatedMap
                // Pending feedback is stored but not announced; success and error results also
                // launch a coroutine that shows them on the snackbar host.
                if (feedback.state != RequestState.Pending) {
                    val scope = this.first as CoroutineScope
                    scope.launch(block = ActionFeedbackCoroutine(this.third as SnackbarHostState, feedback, null))
                }
            }
            2 -> {
                val composer = arg0 as Composer
                val flags = T.d_2.X(1)
                FriendRequestItem(
                    this.first as FriendRequest,
                    this.third as BackendClient,
                    this.second as () -> Unit,
                    composer,
                    flags
                )
            }
            else -> {
                // Kind 3 is the only other kind a constructor sets; it renders the poll editor.
                val composer = arg0 as Composer
                val flags = T.d_2.X(1)
                PollEditor(
                    this.second as PollDraft,
                    this.first as String,
                    this.third as String,
                    composer,
                    flags
                )
            }
        }
        // Every kind returns Unit, including kind 1, which only updates state.
        return Unit
    }
}
