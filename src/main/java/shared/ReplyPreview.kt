package shared

import androidx.compose.runtime.Composable

/** The bubble's name for app.auth.ReplyPreview (the quoted message). */
@Composable
fun ReplyPreview(sender: String, text: String) = app.auth.ReplyPreview(sender, text)
