package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The groups dialog's actions as its compiled click (ChatActionLambda mode 0) calls them. */
object NativeGroupsDialog5 {
    /**
     * "Créer": the group [name] with [selectedMembers] is created in [scope] ([createGroupAction]):
     * [creating] while the request runs, the new group first in [groups], the form cleared
     * ([memberSearch], [creatingMode]) and the group opened ([onOpen] with its id).
     */
    @Suppress("UNCHECKED_CAST")
    fun onCreateClicked(
        scope: CoroutineScope,
        name: MutableState<*>,
        selectedMembers: MutableState<*>,
        api: BackendClient,
        creating: MutableState<*>,
        onError: (String) -> Unit,
        groups: MutableState<*>,
        memberSearch: MutableState<*>,
        creatingMode: MutableState<*>,
        onOpen: (String) -> Unit,
    ) {
        val create = createGroupAction(
            creating as MutableState<Boolean>, api, name as MutableState<String>, selectedMembers as MutableState<List<String>>, onOpen,
            groups as MutableState<List<NativeGroup>>, memberSearch as MutableState<String>, creatingMode as MutableState<Boolean>, onError,
        )
        scope.launch { create(this) }
    }
}
