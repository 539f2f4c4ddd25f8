package app.auth

import androidx.compose.runtime.Composable
import com.backend.social.nativeapp.BackendClient

/** Push opt-in of the signed-in user (asked once per username): SettingsRow. */
@Composable
fun AccountSync(client: BackendClient, username: String) = SettingsRow(client, username)
