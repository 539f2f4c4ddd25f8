/*
 * Builds the header row of the groups dialog: a title and, outside create mode, a refresh button.
 * Both the title text and whether the button appears follow creatingMode, so flipping that state
 * recomposes the header. A refresh tap passes the same scope, loading flag, client, group list and
 * error callback on to refreshGroups.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

private class NativeGroupsDialogBody(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val api: BackendClient,
    private val onError: (String) -> Unit,
    private val creatingMode: MutableState<Boolean>,
    private val loading: MutableState<Boolean>,
    private val groups: MutableState<List<NativeGroup>>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
      Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the title all the width the button leaves, so the button sits at the
        // row's end.
        Text(
          text = if (creatingMode.value) Translations.translateWithFallback("groups_create_title", "Créer un groupe") else Translations.translateWithFallback("groups_title", "Groupes"),
          modifier = Modifier.weight(1f),
          fontWeight = S0.t_2.l,
        )
        // Left out in create mode, so no refresh can be started while the form is showing.
        if (!creatingMode.value) IconButton(onClick = { refreshGroups(scope, loading, api, groups, onError) }) { Text(text = Translations.translateWithFallback("groups_refresh", "Actualiser")) }
      }
    }
}

/** The groups dialog's header (title and refresh), for NativeGroupsDialog in another file. */
internal fun nativeGroupsDialogHeader(
    scope: kotlinx.coroutines.CoroutineScope,
    api: BackendClient,
    onError: (String) -> Unit,
    creatingMode: MutableState<Boolean>,
    loading: MutableState<Boolean>,
    groups: MutableState<List<NativeGroup>>,
): @Composable () -> Unit {
    // The class is called as a composable, not handed on as the function type it implements.
    val body = NativeGroupsDialogBody(scope, api, onError, creatingMode, loading, groups)
    return { body() }
}
