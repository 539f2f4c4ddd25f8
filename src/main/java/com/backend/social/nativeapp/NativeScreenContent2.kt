/*
 * Supplies the content slot of a scaffold. It fills the slot with a Box padded by the slot's
 * PaddingValues, places NativeGroupContent inside ImportExportStatusHost, and draws
 * ExpressivePolishOverlay last. The host's status is rebuilt from four MutableStates on each
 * composition. Any change to them therefore recomposes this content. titleState, eventState and
 * notificationState are read here for the status and also passed to NativeGroupContent, so the
 * host and the group content share the same state objects.
 */
package com.backend.social.nativeapp

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class NativeScreenContent2(
    private val isSending: MutableState<Boolean>,
    private val titleState: MutableState<String>,
    private val eventState: MutableState<String>,
    private val notificationState: MutableState<String>,
    private val viewModel: BackendClient,
    private val navigator: kotlinx.coroutines.CoroutineScope,
    private val itemsState: MutableState<Any?>,
    private val userName: String,
    private val userId: String,
    private val currentTransport: String,
    private val detailLevel: String,
    private val autoImportPendingCount: MutableState<Any?>,
    private val context: Context,
    private val draft: String,
    private val callRemainingSec: String,
    private val callScreenState: String,
    private val callConnectedSince: String,
    private val callAudioVolume: String,
    private val onHangUp: String,
    private val onCallPeerId: () -> Unit,
    private val onCallConnectedSince: MutableState<Any?>,
    private val callStartedAt: (Any?) -> Unit,
    private val callMuted: MutableState<Any?>,
    private val callEnded: FocusManager,
    private val callIncoming: SoftwareKeyboardController,
    private val userId2: MutableState<Any?>,
    private val conversationId: MutableState<Any?>,
    private val model: MutableState<Any?>,
    private val sending: Boolean,
    private val messages: MutableState<Any?>,
    private val contacts: MutableState<Any?>,
    private val googlePhotos: SnackbarHostState
) : (PaddingValues, Composer, Int) -> Unit {
    /**
     * The scaffold's content slot (ComposableLambda 2047631003 in NativeGroupContent2) calls this
     * object as a composable (PaddingValues) -> Unit: run [Content] in that composition.
     */
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
        P.n3.compose(composer) { Content(padding) }
    }

    @Composable
    fun Content(padding: PaddingValues) {
        // fillMaxSize comes before padding, so the Box takes the whole slot and its children are
        // inset by the scaffold's padding.
        Box(
            modifier = Modifier.fillMaxSize().padding(padding)
        ) {
            // Reading the .value of the four states here subscribes this composition to them; the
            // import and export handlers are created once by remember.
            ImportExportStatusHost(
                importStatus = ImportExportStatus(
                    titleState.value,
                    eventState.value,
                    notificationState.value,
                    isSending.value
                ),
                onOpenImport = remember { NativeChatLambda(15) },
                onOpenExport = remember { NativeChatLambda(16) },
                screenName = "native-screen"
            ) {
                // Most values pass through under the same name. eventState goes in as callEndsAt,
                // notificationState as callSpeaker, titleState as callPeerId and model as
                // onTypingChanged. A write made through NativeGroupContent to these three states
                // is therefore also seen by the status host above.
                NativeGroupContent(
                    viewModel = viewModel,
                    navigator = navigator,
                    itemsState = itemsState,
                    userName = userName,
                    userId = userId,
                    currentTransport = currentTransport,
                    detailLevel = detailLevel,
                    autoImportPendingCount = autoImportPendingCount,
                    context = context,
                    draft = draft,
                    callRemainingSec = callRemainingSec,
                    callScreenState = callScreenState,
                    callConnectedSince = callConnectedSince,
                    callAudioVolume = callAudioVolume,
                    onHangUp = onHangUp,
                    onCallPeerId = onCallPeerId,
                    onCallConnectedSince = onCallConnectedSince,
                    callStartedAt = callStartedAt,
                    callEndsAt = eventState,
                    callSpeaker = notificationState,
                    callMuted = callMuted,
                    callEnded = callEnded,
                    callIncoming = callIncoming,
                    userId2 = userId2,
                    callPeerId = titleState,
                    conversationId = conversationId,
                    onTypingChanged = model,
                    sending = sending,
                    messages = messages,
                    contacts = contacts,
                    googlePhotos = googlePhotos
                )
            }
            // As the last child of the Box it is drawn above the host and the group content.
            ExpressivePolishOverlay()
        }
    }
}
