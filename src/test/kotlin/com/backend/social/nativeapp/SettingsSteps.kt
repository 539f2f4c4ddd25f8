package com.backend.social.nativeapp

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput

// The steps the settings tests share: from the auth form into the settings pages of the main shell.

fun ComposeTestRule.waitFor(text: String) = waitUntil(10_000) { shows(text) }

/** Signs alice in from the auth form and opens settings through the gear. */
fun ComposeTestRule.signInAndOpenSettings() {
    onNodeWithText("Email").performTextInput("alice")
    onNodeWithText("Password").performTextInput("password1")
    onNodeWithText("Password").performImeAction()
    openSettings()
}

/** The gear of the shell's top bar (a sign-in or the stored session opens the shell directly). */
fun ComposeTestRule.openSettings() {
    waitFor("Chat général")
    waitForDescribed("Paramètres")
    onNodeWithContentDescription("Paramètres").performClick()
    waitFor("COMPTE")
}

/** Opens the settings row [row], scrolled into view. */
fun ComposeTestRule.open(row: String) {
    waitUntil(10_000) { onAllNodes(hasText(row)).fetchSemanticsNodes().isNotEmpty() }
    onAllNodes(hasText(row)).onFirst().performScrollTo().performClick()
    waitForIdle()
}

/** The text field labelled [label], once it is on screen. */
fun ComposeTestRule.field(label: String) = (hasSetTextAction() and hasText(label, substring = true)).let { waitForNode(it); onNode(it) }

/** Clicks the first node showing [label], once one is on screen. */
fun ComposeTestRule.click(label: String): SemanticsNodeInteraction {
    waitUntil(10_000) { onAllNodes(hasText(label)).fetchSemanticsNodes().isNotEmpty() }
    return onAllNodes(hasText(label)).onFirst().performClick()
}
