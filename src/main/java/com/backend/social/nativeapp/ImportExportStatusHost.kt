package com.backend.social.nativeapp

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ContentTransform
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/**
 * The main shell's screen, in NativeScreenContent2's argument order: open group, open private
 * conversation, chat tab, settings open.
 */
fun ImportExportStatus(group: String?, contact: String?, tab: String, settingsOpen: Boolean): ScreenState =
    NativeScreenState(settingsOpen, group, contact, tab)

/**
 * AnimatedContent over the shell's [ScreenState] ([importStatus]): [onOpenImport] is the
 * transitionSpec (NativeChatLambda 15), [onOpenExport] the contentKey (NativeChatLambda 16) and
 * [screenName] the label. [content] builds the screen body (NativeGroupContent), which draws each
 * state the transition shows, in the caller's composition.
 */
@Composable
fun ImportExportStatusHost(
    importStatus: ScreenState,
    onOpenImport: (Any?) -> Any?,
    onOpenExport: (Any?) -> Any?,
    screenName: String,
    content: () -> (AnimatedContentScope, ScreenState, Composer, Int) -> Unit,
) {
    val body = content()
    AnimatedContent(
        targetState = importStatus,
        transitionSpec = { onOpenImport(this) as ContentTransform },
        contentKey = { onOpenExport(it) },
        label = screenName,
    ) { state -> body(this, state, currentComposer, 0) }
}
