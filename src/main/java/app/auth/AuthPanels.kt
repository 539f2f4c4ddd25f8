@file:JvmName("AuthPanels")

package app.auth

import androidx.compose.runtime.Composable
import com.backend.social.nativeapp.BackendClient
import com.backend.social.nativeapp.ConnectionsSettingsContent

/**
 * The account's connections panel (the Last.fm block "dans Compte"), as ChatActionLambda3 kind 3
 * restarts it; the settings' connections card draws it as ConnectionsSettingsContent.
 */
@Composable
fun accountPanel(client: BackendClient) = ConnectionsSettingsContent(client)
