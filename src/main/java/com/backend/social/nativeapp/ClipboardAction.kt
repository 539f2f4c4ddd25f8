/*
 * Small click handlers used as plain () -> Unit callbacks. One confirms a pending connection and
 * launches its task in the given scope. The other two put text on the system clipboard and close
 * the menu or dialog that offered the action.
 */
package com.backend.social.nativeapp

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ConnectionConfirmAction(
    private val scope: CoroutineScope,
    private val pendingEntry: MutableState<ConnectionEntry?>,
    private val client: BackendClient,
    private val entry: ConnectionEntry
) : () -> Unit {

  override fun invoke() {
    // Clearing the pending entry first dismisses the confirmation before the network work starts,
    // so it is not shown again while the task runs.
    pendingEntry.value = null
    scope.launch(block = ConnectionActionTask(client, entry))
  }
}

class ClipboardAction(
    private val context: Context,
    private val conversation: NativeConversation,
    private val copiedMessage: String,
    private val menuVisible: MutableState<Boolean>
) : () -> Unit {

  override fun invoke() {
    menuVisible.value = false
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("username", conversation.contact))
    // Android 13+ shows its own confirmation when the clipboard changes.
    if (Build.VERSION.SDK_INT < 33) {
      Toast.makeText(context, copiedMessage, Toast.LENGTH_SHORT).show()
    }
  }
}

class BackupCodesCopyAction(
    private val context: Context,
    private val onMessage: (String) -> Unit,
    private val codes: MutableState<List<String>>,
    private val dialogVisible: MutableState<Boolean>
) : () -> Unit {

  override fun invoke() {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // Codes are joined one per line, so three codes give three lines, and an empty list copies an
    // empty clip.
    clipboard.setPrimaryClip(
        ClipData.newPlainText("Codes de secours Backend Social", codes.value.joinToString("\n"))
    )
    dialogVisible.value = false
    onMessage("Codes copi\u00e9s. Garde-les en lieu s\u00fbr.")
  }
}
