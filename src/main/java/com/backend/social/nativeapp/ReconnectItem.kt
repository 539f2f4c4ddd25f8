/*
 * Draws the conversation header row: the group's avatar and name, with a status line under the
 * name. The status line shows a typing notice while typing is true. Otherwise it shows the
 * connection label held in connection, and when that label is not the connected text it adds a
 * retry hint and becomes clickable. A click sets the label to a connecting text and asks the
 * client to reconnect. The same connection state therefore drives both the label and the retry.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.auth.UserAvatar
import app.auth.SpacingUnits
import app.functional.TernaryFunction
import androidx.compose.material3.Text as MaterialText

internal class ReconnectItem(
    private val groupName: MutableState<String>,
    private val typing: Boolean,
    private val client: NativeGroupClient,
    private val connection: MutableState<String>,
) : TernaryFunction<LazyItemScope, Composer, Int, Unit> {

    override operator fun invoke(
        `item`: LazyItemScope,
        composer: Composer,
        index: Int,
    ) = P.n3.compose(composer) {
        Row(
            modifier = Modifier.padding(bottom = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An empty avatar URL is passed, and the private overload below drops showOnline and
            // truncates 44.0F to 44.
            UserAvatar(
                avatarUrl = "",
                username = groupName.value,
                diameterDp = 44.0F,
                showOnline = false,
            )
            Spacer(modifier = Modifier.width(10.dp))
            Column(
                modifier = Modifier.weight(1f)
            ) {
                MaterialText(
                    text = groupName.value,
                    fontSize = SpacingUnits.textSize(17),
                    fontWeight = FontWeight.SemiBold,
                )

                // Typing takes priority over the connection state. The exact text Groupe connecté
                // is shown as it is, and any other label, for example Connexion…, gets · Réessayer
                // appended. The chosen text then goes through StringResources.translate.
                MaterialText(
                    text = StringResources.translate(
                        if (
                            typing
                        ) {
                            "En train d'écrire..."
                        } else if (
                            connectionState(connection = connection) == "Groupe connecté"
                        ) {
                            connectionState(connection = connection)
                        } else {
                            "${connectionState(connection = connection)} · Réessayer"
                        }
                    ),
                    color = if (
                        typing
                    ) {
                        // Only the typing notice is red; every connection label, the connected one
                        // included, takes the amber branch.
                        NativeColors.paletteRed1
                    } else {
                        NativeColors.paletteAmber3
                    },
                    fontSize = SpacingUnits.textSize(12),
                    modifier = Modifier.clickable(
                        enabled = connectionState(connection = connection) != "Groupe connecté",
                    ) {
                        // Clicking is enabled only while the label differs from the connected
                        // text, so a connected group cannot start a reconnect from this line.
                        onReconnect(client = client, connection = connection)
                    },
                )
            }
        }
    }

    companion object {

        /**
         * The label is set before reconnect is called, so the connecting text appears at once.
         * Nothing here resets it afterward, so another writer of connection has to replace it.
         */
        fun onReconnect(client: NativeGroupClient, connection: MutableState<String>) {
            setConnectionState(connection = connection, value = "Connexion…")
            client.reconnect()
        }
    }

}

/** The connection line's label, as the conversation last set it. */
internal fun connectionState(connection: MutableState<String>): String = connection.value

/**
 * Writes through to the MutableState, which recomposes every reader of it, including this row's
 * status line.
 */
internal fun setConnectionState(connection: MutableState<String>, value: String) {
    connection.value = value
}

/** The avatar as the group header sizes it, in dp; [showOnline] is for people, a group has no presence. */
@Composable
private fun UserAvatar(avatarUrl: String, username: String, diameterDp: Float, @Suppress("UNUSED_PARAMETER") showOnline: Boolean) =
    UserAvatar(avatarUrl, username, diameterDp.toInt())
