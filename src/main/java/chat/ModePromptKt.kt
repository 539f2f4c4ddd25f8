@file:JvmName("ModePromptKt")

package chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.window.Dialog
import com.backend.social.nativeapp.BackendClient
import com.backend.social.nativeapp.NativeAppNews
import com.backend.social.nativeapp.NewsSectionContent
import com.backend.social.nativeapp.StaleCacheRefreshCoroutine
import com.backend.social.nativeapp.SyncCoroutine
import kotlinx.coroutines.launch

/**
 * The home screen's news prompt: the latest unseen news of the last 14 days
 * (StaleCacheRefreshCoroutine) in a dialog. Its button, or dismissing it, marks the news seen (SyncCoroutine).
 */
@Composable
fun ModePrompt(client: BackendClient) {
    val news = remember(client) { mutableStateOf<NativeAppNews?>(null) }
    LaunchedEffect(client) { StaleCacheRefreshCoroutine(client, news) }
    // remembered before the prompt closes, so the mark-seen job outlives the dialog
    val scope = rememberCoroutineScope()
    val shown = news.value ?: return
    val close: () -> Unit = {
        news.value = null
        scope.launch { SyncCoroutine(client, shown)() }
    }
    @Suppress("UNCHECKED_CAST")
    val card = NewsSectionContent(shown, close, 1) as @Composable () -> Unit
    Dialog(onDismissRequest = close) { card() }
}
