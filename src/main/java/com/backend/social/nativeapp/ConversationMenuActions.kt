package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Menu entry that closes the conversation menu, then runs its action (open, view profile, pin).
 * [kind] is the merged-class id of the decompiled lambda; every kind does the same.
 */
class MenuItemAction(
    private val action: () -> Unit,
    private val menu: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        (menu as MutableState<Boolean>).value = false
        action()
    }
}

/**
 * Menu entry that closes the menu and opens the confirmation dialog of one destructive action:
 * ProfileStateAction kinds 2 = block toggle ("block"), 3 = delete own messages ("own"), 4 = delete
 * chat ("chat"); the dialog state holds that name, "" = no dialog.
 */
typealias MenuConfirmAction = ProfileStateAction

/**
 * Conversation and message menu actions that run a backend call in [CoroutineScope]; each
 * constructor builds one action.
 */
class DiscussionActionLambda private constructor(private val action: () -> Unit) : () -> Unit {

    /** Pin toggle of a conversation row. */
    constructor(
        scope: CoroutineScope,
        api: BackendClient,
        contact: String,
        haptics: VibrationHelper,
        onResult: (Any?) -> Unit,
        conversations: MutableState<Any?>,
    ) : this({
        @Suppress("UNCHECKED_CAST")
        scope.launch {
            PinConversationCoroutine(api, contact, haptics, onResult, conversations as MutableState<List<NativeConversation>>)()
        }
    })

    /** Delete-chat of a conversation row: the chat goes on the server, then leaves the list. */
    constructor(
        api: BackendClient,
        contact: String,
        conversations: MutableState<Any?>,
        scope: CoroutineScope,
        haptics: VibrationHelper,
        onResult: (Any?) -> Unit,
    ) : this({
        scope.launch {
            runCatchingSuspend {
                @Suppress("UNCHECKED_CAST")
                RemoveConversationContact(api, contact, conversations as MutableState<List<NativeConversation>>)
            }.onSuccess {
                haptics.vibrateClick()
                onResult("Discussion supprimée.")
            }.onFailure {
                haptics.vibrateLong()
                onResult(it.message ?: "Action impossible sur cette discussion.")
            }
        }
    })

    /** Block toggle of a message's sender, from the message menu; the menu closes first. */
    constructor(
        scope: CoroutineScope,
        blockedList: MutableState<List<String>>,
        selected: NativePrivateMessage,
        api: BackendClient,
        onEvent: (String) -> Unit,
        message: MutableState<NativePrivateMessage?>,
    ) : this({
        message.value = null
        val blocked = blockedList.value.any { it.equals(selected.sender, ignoreCase = true) }
        scope.launch { toggleBlock(api, selected, blocked, onEvent, blockedList) }
    })

    override fun invoke() = action()
}

/** Block toggle of a conversation row: [blocked] is the current state, [blockedList] the names. */
class BlockToggleAction(
    private val blocked: Boolean,
    private val api: BackendClient,
    private val contact: String,
    private val blockedList: MutableState<List<String>>,
    private val scope: CoroutineScope,
    private val haptics: VibrationHelper,
    private val onResult: (Any?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            runCatchingSuspend { blockUserRequest(!blocked, api, contact) }
                .onSuccess {
                    blockedList.value = if (blocked) {
                        blockedList.value.filterNot { it.equals(contact, ignoreCase = true) }
                    } else {
                        blockedList.value + contact
                    }
                    haptics.vibrateClick()
                    onResult(if (blocked) "Utilisateur débloqué." else "Utilisateur bloqué.")
                }
                .onFailure {
                    haptics.vibrateLong()
                    onResult(it.message ?: "Impossible de modifier le blocage")
                }
        }
    }
}

/**
 * Delete-own-messages of a conversation row: the server deletes them, then the list reloads
 * (refreshStatesCoroutine). A failure is reported through [onResult].
 */
class DeleteAllMessagesAction(
    private val api: BackendClient,
    private val contact: String,
    private val scope: CoroutineScope,
    private val loading: MutableState<Any?>,
    private val conversations: MutableState<Any?>,
    private val onResult: (Any?) -> Unit,
    private val groups: MutableState<Any?>,
    private val loaded: MutableState<Any?>,
    private val refreshing: MutableState<Any?>,
    private val haptics: VibrationHelper,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            runCatchingSuspend {
                refreshStatesCoroutine(api, contact, scope, loading, conversations, onResult, groups, loaded, refreshing)
            }.onSuccess {
                haptics.vibrateClick()
                onResult("Messages supprimés.")
            }.onFailure {
                haptics.vibrateLong()
                onResult(it.message ?: "Action impossible sur cette discussion.")
            }
        }
    }
}

/** POST /delete-chat for one contact (the IO part of RemoveConversationContact). */
class ConversationRemovalTask(
    private val client: BackendClient,
    private val contactKey: String,
    @Suppress("unused") private val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        deleteChat(client, contactKey)
    }
}
