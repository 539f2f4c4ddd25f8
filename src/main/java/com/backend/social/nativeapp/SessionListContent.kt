/*
 * Draws the active-session list in a vertically scrolling column capped at 430 dp. The column
 * shows a spinner while profileEndpoint is true, an empty-state text when not loading and the list
 * is empty, one card per session and a bulk action. The list comes from deviceState. The other
 * states are handed to DeviceInfoRenderer and SessionActionLambda, so a write made in either of
 * them shows up here on the next recomposition.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class SessionListContent(
    val sessions: MutableState<Any?>,
    val sessionsError: MutableState<Any?>,
    val showEmpty: MutableState<Any?>,
    val sessionsUnavailableMapped: MutableState<Any?>,
    val profileEndpoint: MutableState<Boolean>,
    val deviceState: MutableState<List<ActiveSession>>,
    val input: MutableState<Any?>,
    val stateKey: MutableState<Any?>,
    val onSelect: MutableState<Any?>,
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.heightIn(max = 430.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = f0.b_2.q,
        ) {
            // Loading and empty are exclusive, so the empty text is hidden while loading. The
            // cards below sit outside this if/else, so they are drawn whether or not the spinner
            // shows.
            if (profileEndpoint.value) {
                Box(
                    modifier = Modifier.fillMaxWidth().height(60.dp),
                    contentAlignment = f0.b_2.i,
                ) {
                    CircularProgressIndicator(color = NativeColors.paletteRed1)
                }
            } else if (deviceState.value.isEmpty()) {
                Text(
                    AppStrings.text("mobile_no_active_sessions", "Aucune session active pour le moment."),
                    color = NativeColors.paletteAmber3,
                    fontSize = 13.sp,
                )
            }
            // One card per session, in list order. Card colors are fetched again for each item.
            deviceState.value.forEach { session ->
                val cardColors = P.n1_2.l(ColorPalette.cardBackground)
                // DeviceInfoRenderer gets the session first, then every state held here except
                // deviceState.
                Card(
                    shape = RoundedCornerShape(14.dp),
                    colors = cardColors,
                    content = {
                        DeviceInfoRenderer(
                            session,
                            sessions,
                            sessionsError,
                            showEmpty,
                            sessionsUnavailableMapped,
                            profileEndpoint,
                            input,
                            stateKey,
                            onSelect,
                        )
                    },
                )
            }
            // The bulk action is offered only while some session other than the current one exists.
            if (deviceState.value.any { !it.isCurrent }) {
                // While profileEndpoint is true the action is still shown, but it is passed
                // enabled = false.
                val enabled = !profileEndpoint.value
                // The remembered SessionActionLambda is kept across recompositions until one of
                // the four key states changes. It is built with kind 1.
                val onRevokeAll = remember(sessions, sessionsError, showEmpty, sessionsUnavailableMapped) {
                    SessionActionLambda(
                        input,
                        stateKey,
                        onSelect,
                        sessions,
                        sessionsError,
                        showEmpty,
                        sessionsUnavailableMapped,
                        1,
                    )
                }
                P.n1_2.k(
                    onRevokeAll,
                    Modifier.fillMaxWidth(),
                    enabled,
                    content = StateKeys.buttonContent,
                )
            }
        }
    }
}
