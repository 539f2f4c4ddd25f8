/*
 * Renders one of three Compose screens from a single callable object: 0 for the sign-in flow, 1
 * for a share button and 2 for a searchable chat picker. The constructor used fixes the mode. The
 * fields are shared slots whose meaning changes per mode, so each constructor fills them in its
 * own order and invoke casts them back to the types that mode expects. Callers build the object
 * and call it during composition. It keeps nothing of its own beyond those slots, and the screens
 * read and write the MutableState values passed in. Event handlers are wrapped in remember, so
 * they are rebuilt only when their keys change.
 */
package com.backend.social.nativeapp

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.auth.AuthForm
import app.auth.ChatScreen
import app.auth.OnboardingScreen
import app.auth.SkeletonList
import app.auth.isSheetVisible
import callbacks.RetryCallback
import kotlinx.coroutines.CoroutineScope

// Three screen bodies in one class; the constructor used picks the mode.
@Suppress("UNCHECKED_CAST")
class ShareScreenContent {
    /**
     * Set by the constructor and never changed; invoke treats any value other than 0 or 1 as the
     * chat picker.
     */
    private val mode: Int
    /**
     * Holds the title String in mode 2 and a CoroutineScope in modes 0 and 1; a slot holding the
     * wrong type makes the cast in invoke throw ClassCastException.
     */
    private val sendAction: Any
    /**
     * Holds the search query in mode 2, the state given to isSheetVisible and the label in mode 1,
     * and the sign-in state that mode 0 switches on.
     */
    private val selectedState: MutableState<*>
    private val viewModel: BackendClient
    /**
     * Holds the chat list state in mode 2, where null means still loading, the state handed to the
     * share callback in mode 1, and the text input in mode 0.
     */
    private val targetState: MutableState<*>
    /**
     * Holds the chats list in mode 2, the message to share in mode 1 and a Context in mode 0.
     */
    private val payload: Any
    /**
     * Holds the chat click handler in mode 2, the sent callback in mode 1 and the busy flag in
     * mode 0.
     */
    private val onSelect: Any
    /**
     * Holds the chat open handler in mode 2, the dismiss action in mode 1 and the onboarding check
     * flag in mode 0.
     */
    private val extra: Any

    constructor(
        title: String,
        chats: ArrayList<*>,
        onChatClick: Function1<*, *>,
        onChatOpen: Function1<*, *>,
        viewModel: BackendClient,
        queryState: MutableState<*>,
        chatsState: MutableState<*>
    ) {
        mode = 2
        sendAction = title
        payload = chats
        onSelect = onChatClick
        extra = onChatOpen
        this.viewModel = viewModel
        selectedState = queryState
        targetState = chatsState
    }

    constructor(
        scope: CoroutineScope,
        selectedState: MutableState<*>,
        viewModel: BackendClient,
        message: NativeChatMessage,
        onSent: Function1<*, *>,
        onDismiss: () -> Unit,
        targetState: MutableState<*>
    ) {
        mode = 1
        sendAction = scope
        this.selectedState = selectedState
        this.viewModel = viewModel
        payload = message
        onSelect = onSent
        extra = onDismiss
        this.targetState = targetState
    }

    constructor(
        scope: CoroutineScope,
        viewModel: BackendClient,
        context: Context,
        modeState: MutableState<*>,
        inputState: MutableState<*>,
        busyState: MutableState<*>,
        checkOnboardingState: MutableState<*>
    ) {
        mode = 0
        sendAction = scope
        this.viewModel = viewModel
        payload = context
        selectedState = modeState
        targetState = inputState
        onSelect = busyState
        extra = checkOnboardingState
    }

    /**
     * Each call reads the current state values, so writing to them recomposes into a different
     * screen.
     */
    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> {
                val modeState = selectedState as MutableState<Any?>
                // A value matching none of these branches renders nothing, because this when is a
                // statement with no else.
                when (val current = modeState.value) {
                    LoadState.Loading -> LoadingScreen()
                    LoadState.Connected -> {
                        val scope = sendAction as CoroutineScope
                        val inputState = targetState as MutableState<String>
                        val busyState = onSelect as MutableState<Boolean>
                        val input = inputState.value
                        val busy = busyState.value
                        // Remembered with no keys, so it keeps the inputState seen on the first
                        // composition.
                        val onInputClear = remember { InputStateAction(inputState, 3) }
                        // Rebuilt only when scope or viewModel changes; the captured state objects
                        // are not keys.
                        val onSubmit = remember(scope, viewModel) {
                            AuthSubmitCallback(scope, viewModel, inputState, busyState, modeState, 1)
                        }
                        // This branch takes its Context from the constructor, while the ReadyState
                        // branch uses LocalContext.
                        val onContextAction = remember(scope, viewModel, payload) {
                            AuthContextCallback(
                                scope,
                                viewModel,
                                payload as Context,
                                inputState,
                                busyState,
                                extra as MutableState<Boolean>,
                                modeState
                            )
                        }
                        val onStateAction = remember(scope, viewModel) {
                            AuthStateCallback(scope, viewModel, inputState, busyState, modeState)
                        }
                        AuthForm(input, busy, onInputClear, onSubmit, onContextAction, onStateAction)
                    }
                    is TwoFactorCredentials -> {
                        val scope = sendAction as CoroutineScope
                        val inputState = targetState as MutableState<String>
                        val title = StringResources.translate("Vérification en deux étapes")
                        val initialText = inputState.value
                        val onInputClear = remember { InputStateAction(inputState, 4) }
                        // current is a key, so new TwoFactorCredentials produce a fresh submit
                        // callback bound to them.
                        val onSubmit = remember(scope, viewModel, current) {
                            FlowStepCallback(scope, viewModel, current, inputState, modeState, 0)
                        }
                        val onBack = remember(viewModel) {
                            VerificationBackCallback(viewModel, inputState, modeState, 2)
                        }
                        VerificationScreen(title, initialText, onInputClear, onSubmit, onBack)
                    }
                    is ReadyState -> {
                        val context = LocalContext.current
                        val checkOnboarding = extra as MutableState<Boolean>
                        // Onboarding is only looked up in preferences when the check is enabled.
                        val onboardingDone = remember {
                            // Remembered without keys, so the preference is read once and later
                            // changes to checkOnboarding are not seen. With the check on and the
                            // key unset this gives false and OnboardingScreen shows; with the
                            // check off it gives true and the chat opens at once.
                            mutableStateOf(
                                if (checkOnboarding.value) {
                                    // Mode 0 is Context.MODE_PRIVATE, and a missing key reads as
                                    // false.
                                    context.getSharedPreferences("native_preferences", 0)
                                        .getBoolean("onboarding_seen", false)
                                } else {
                                    true
                                }
                            )
                        }
                        val sectionState = remember { mutableStateOf(ChatSection.None) }
                        // Starts equal to the check flag, so with the check off ChatScreen
                        // receives showWelcome as false.
                        val welcomeState = remember { mutableStateOf(checkOnboarding.value) }
                        // Onboarding and chat never show together; the finish callback gets the
                        // same states that the chat branch reads afterwards.
                        if (!onboardingDone.value) {
                            val onFinish = remember(context) {
                                FlowStepCallback(context, sectionState, welcomeState, onboardingDone, checkOnboarding)
                            }
                            OnboardingScreen(onFinish)
                        } else {
                            // The ready state's bootstrap is passed to ChatScreen as the session.
                            val session = current.bootstrap
                            val section = sectionState.value
                            val showWelcome = welcomeState.value
                            val onLogout = remember(viewModel) { ModeResetCallback(viewModel, modeState, 1) }
                            ChatScreen(viewModel, session, onLogout, section, showWelcome)
                        }
                    }
                    is LoadState.Failure -> {
                        val scope = sendAction as CoroutineScope
                        val message = current.message
                        // Retry and back both receive modeState, the state this when switches on.
                        val onRetry = remember(scope, viewModel) { RetryCallback(scope, viewModel, modeState) }
                        val onBack = remember(viewModel) { ModeResetCallback(viewModel, modeState, 0) }
                        ErrorScreen(message, onRetry, onBack)
                    }
                }
            }
            1 -> {
                // The button is enabled only while isSheetVisible returns false for the selection.
                val visible = !isSheetVisible(selectedState)
                val scope = sendAction as CoroutineScope
                val message = payload as NativeChatMessage
                // Keyed on all seven inputs, so a change to any of them builds a new click
                // handler.
                val onClick = remember(scope, selectedState, viewModel, message, onSelect, extra, targetState) {
                    ShareClickCallback(
                        scope,
                        selectedState,
                        viewModel,
                        message,
                        onSelect as Function1<*, *>,
                        extra as () -> Unit,
                        targetState
                    )
                }
                Button(onClick = onClick, enabled = visible) {
                    ShareButtonLabel(selectedState)
                }
            }
            else -> {
                // Stacks a title card, the search field, and then a loading skeleton, an empty
                // message or the chat list, 10dp apart.
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    // The title is cut to three lines with an ellipsis.
                    Text(
                        text = sendAction as String,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .background(AppColors.card)
                            .padding(10.dp),
                        color = AppColors.text,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = AppTypography.body
                    )
                    val queryState = selectedState as MutableState<String>
                    // onValueChange is remembered with no keys, so it keeps writing to the first
                    // queryState.
                    OutlinedTextField(
                        value = queryState.value,
                        onValueChange = remember { QueryInputSetter(queryState, 5) },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = ShareSearchSlots.placeholder,
                        leadingIcon = ShareSearchSlots.leadingIcon,
                        singleLine = true,
                        shape = RoundedCornerShape(14.dp)
                    )
                    // Loading is judged by chatsState, but the rows come from the chats list given
                    // to the constructor. A non-null value that is not a List fails the cast.
                    if (targetState.value as List<*>? == null) {
                        SkeletonList(3)
                    } else {
                        val chats = payload as ArrayList<*>
                        // AppStrings.text receives a key and a fallback text.
                        if (chats.isEmpty()) {
                            Text(
                                AppStrings.text(
                                    "mobile_share_empty",
                                    "Aucune discussion. Ouvre d'abord une conversation dans l'application."
                                ),
                                color = AppColors.muted,
                                style = AppTypography.body
                            )
                        } else {
                            // Rebuilt when the list, either handler or viewModel changes.
                            val listContent = remember(chats, onSelect, extra, viewModel) {
                                ChatListContent(
                                    chats,
                                    onSelect as Function1<*, *>,
                                    extra as Function1<*, *>,
                                    viewModel,
                                    2
                                )
                            }
                            // Capped at 320dp tall, so a long list scrolls inside the column.
                            LazyColumn(
                                modifier = Modifier.heightIn(max = 320.dp),
                                verticalArrangement = Arrangement.spacedBy(4.dp),
                                content = listContent
                            )
                        }
                    }
                }
            }
        }
    }
}
