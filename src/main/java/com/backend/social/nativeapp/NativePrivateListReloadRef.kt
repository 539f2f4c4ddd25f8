package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import app.auth.startSyncIfIdle as reload
import kotlinx.coroutines.CoroutineScope

/**
 * Holds every reload argument so the reload can be passed as a no-argument callback. Each invoke
 * repeats the same reload call with these references.
 * The reload is startSyncIfIdle's: the states stand in its order (loading, conversations, groups,
 * loaded, refreshing), reply takes the error text.
 */
internal class NativePrivateListReloadRef(
    private val scope: CoroutineScope,
    private val loading: MutableState<Boolean>,
    private val api: NativeApi,
    private val error: MutableState<*>,
    private val reply: (String) -> Unit,
    private val messages: MutableState<*>,
    private val publicMessages: MutableState<*>,
    private val publicSender: MutableState<*>
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        reload(scope, loading, api, error, reply, messages, publicMessages, publicSender)
    }
}
