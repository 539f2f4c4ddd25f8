package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The disappearing-messages pick that ProgressChangeHandler launches: saves [seconds] as the timer
 * of the conversation with [contact] (setEphemeralTtl), shows the timer the server answers in
 * [ttlState] and closes the sheet ([sheetState]); a failure goes to [onError]. [saving] was set by
 * the handler and is cleared at the end.
 */
@Suppress("UNCHECKED_CAST")
class NativeCountFetcher(
    private val client: BackendClient,
    private val contact: String,
    private val seconds: Int,
    private val ttlState: MutableState<*>,
    private val sheetState: MutableState<*>,
    private val onError: Function1<*, *>,
    private val saving: MutableState<*>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            (ttlState as MutableState<Int>).value = setEphemeralTtl(client, contact, seconds)
            (sheetState as MutableState<Boolean>).value = false
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            (onError as (String) -> Unit)(e.message ?: "Minuteur non enregistré.")
        } finally {
            (saving as MutableState<Boolean>).value = false
        }
    }
}
