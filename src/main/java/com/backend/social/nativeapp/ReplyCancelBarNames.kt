package com.backend.social.nativeapp

import androidx.compose.runtime.Composable

/** app.auth.ReplyCancelBar with the quoted text named [preview], as the public chat calls it. */
@Composable
fun ReplyCancelBar(label: String, preview: String, onClear: () -> Unit) = app.auth.ReplyCancelBar(label, preview, onClear)
