package com.backend.social.nativeapp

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

/** Signs alice in from the auth form, skips the onboarding and opens settings through the gear. */
fun ComposeTestRule.signInAndOpenSettings() {
    onNodeWithText("Email").performTextInput("alice")
    onNodeWithText("Password").performTextInput("password1")
    onNodeWithText("Password").performImeAction()
    waitFor("Passer")
    onNodeWithText("Passer").performClick()
    openSettings()
}

/** The gear of the shell's top bar (the stored session opens the shell directly), past the first start's invite dialog. */
fun ComposeTestRule.openSettings() {
    waitFor("Chat général")
    if (shows("Invite tes potes")) {
        waitFor("Fermer")
        onNodeWithText("Fermer").performClick()
    }
    onNodeWithContentDescription("Paramètres").performClick()
    waitFor("COMPTE")
}

/** Opens the settings row [row], scrolled into view. */
fun ComposeTestRule.open(row: String) {
    onAllNodes(hasText(row)).onFirst().performScrollTo().performClick()
    waitForIdle()
}

fun ComposeTestRule.field(label: String) = onNode(hasSetTextAction() and hasText(label, substring = true))

fun ComposeTestRule.click(label: String) = onAllNodes(hasText(label)).onFirst().performClick()
