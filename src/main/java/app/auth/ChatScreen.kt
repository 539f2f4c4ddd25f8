package app.auth

import androidx.compose.runtime.Composable
import com.backend.social.nativeapp.BackendClient
import com.backend.social.nativeapp.ChatMode
import com.backend.social.nativeapp.NativeBootstrap

/** The main shell under the name ShareScreenContent gives it. */
@Composable
fun ChatScreen(client: BackendClient, bootstrap: NativeBootstrap, onLogout: () -> Unit, section: ChatMode, showWelcome: Boolean) =
    settingsScreen(client, bootstrap, onLogout, section, showWelcome)

