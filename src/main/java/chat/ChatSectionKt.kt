@file:JvmName("ChatSectionKt")

package chat

import app.ui.ShareTargetDialog
import com.backend.social.nativeapp.BackendClient

/**
 * The shell's "Partager dans…" section in the compiled form SettingsAction (mode 1, its restart)
 * calls: [ShareTargetDialog] with the shared text, composer and changed flags last.
 */
@Suppress("UNCHECKED_CAST")
fun showChatSection(
    client: BackendClient,
    sharedText: String,
    onDismiss: Function0<*>,
    onGroup: Function1<*, *>,
    onContact: Function1<*, *>,
    composer: androidx.compose.runtime.Composer,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) = P.n3.compose(composer) {
    ShareTargetDialog(client, sharedText, onDismiss as () -> Unit, onGroup as (String) -> Unit, onContact as (String) -> Unit)
}
