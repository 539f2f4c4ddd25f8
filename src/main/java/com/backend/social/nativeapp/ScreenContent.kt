/*
 * Draws one of four composable layouts, chosen by an integer fixed at construction: a two-tab
 * notification list, a reply or edit preview bar, a confirm button, and a security confirmation
 * form. Each public constructor packs its own arguments into the same seven loosely typed slots
 * and passes its case number. The matching private drawing method casts those slots back to the
 * types that constructor stored. The slot a value lands in depends on where it sits in the
 * this(...) call, so any change to a constructor needs the same change to the casts in its drawing
 * method. State changes are written into the MutableState objects the caller supplied, and values
 * read during composition are observed by Compose, so updates cause recomposition.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope

/**
 * Composable content shared by several screens; [caseIndex] selects which content is drawn
 * and how the captured values are read.
 */
class ScreenContent private constructor(
    private val caseIndex: Int,
    private val tabSelection: MutableState<*>,
    private val primaryState: Any?,
    private val badgeCounts: Any?,
    private val accountState: Any?,
    private val onAction: Any?,
    private val secondaryState: State<*>
) {

    /**
     * Case 2: sending goes into tabSelection, scope into primaryState, viewModel into badgeCounts,
     * inputState into accountState, onResult into onAction and errorState into secondaryState;
     * sheetContent reads them back from those slots.
     */
    constructor(
        sending: MutableState<Boolean>,
        errorState: MutableState<*>,
        inputState: MutableState<*>,
        onResult: Function1<*, *>,
        viewModel: ApiClient,
        scope: CoroutineScope
    ) : this(2, sending, scope, viewModel, inputState, onResult, errorState)

    /**
     * Case 3: password goes into tabSelection, profile into primaryState, code into badgeCounts,
     * action into accountState, confirmPassword into onAction and newPassword into secondaryState.
     */
    constructor(
        password: MutableState<String>,
        profile: UserProfile,
        code: MutableState<String>,
        newPassword: MutableState<String>,
        confirmPassword: MutableState<String>,
        action: MutableState<String>
    ) : this(3, password, profile, code, action, confirmPassword, newPassword)

    /**
     * Case 0: selectedTab goes into tabSelection, notifications into primaryState, socialCount
     * into badgeCounts, currentUser into accountState, onItemAction into onAction and accountCount
     * into secondaryState.
     */
    constructor(
        notifications: State<List<*>>,
        onItemAction: Function1<*, *>,
        currentUser: String,
        selectedTab: MutableState<String>,
        socialCount: State<Int>,
        accountCount: State<Int>
    ) : this(0, selectedTab, notifications, socialCount, currentUser, onItemAction, accountCount)

    /**
     * Case 1: replyState goes into tabSelection, message into primaryState, profile into
     * badgeCounts, pendingState into accountState, inputState into onAction and editState into
     * secondaryState.
     */
    constructor(
        message: NativeChatMessage,
        profile: UserProfile,
        replyState: MutableState<*>,
        editState: MutableState<*>,
        inputState: MutableState<*>,
        pendingState: MutableState<*>
    ) : this(1, replyState, message, profile, pendingState, inputState, editState)

    @Composable
    operator fun invoke() {
        // Any index other than 0, 1 or 2 falls to the security form; of the constructors, only the
        // password one passes 3.
        when (caseIndex) {
            0 -> tabsContent()
            1 -> replyPreview()
            2 -> sheetContent()
            else -> securityContent()
        }
    }

    @Composable
    private fun tabsContent() {
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Tab strip: both buttons get weight 1f, so each takes half of the row's width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(14.dp))
                    .background(CardBackground)
                    .padding(3.dp),
                horizontalArrangement = Arrangement.spacedBy(5.dp)
            ) {
                // A tab is shown as selected only when the shared value equals its key exactly, so
                // a value other than "social" or "account" leaves both tabs unselected; reading
                // the count's value here lets badge changes recompose.
                MenuItem(
                    text = translateWithFallback("notifications_social_tab", "Social"),
                    count = (badgeCounts as State<Int>).value,
                    selected = tabSelection.value == "social",
                    modifier = Modifier.weight(1f),
                    onClick = { (tabSelection as MutableState<String>).value = "social" }
                )
                MenuItem(
                    text = translateWithFallback("notifications_account_tab", "Compte"),
                    count = (secondaryState as State<Int>).value,
                    selected = tabSelection.value == "account",
                    modifier = Modifier.weight(1f),
                    onClick = { (tabSelection as MutableState<String>).value = "account" }
                )
            }
            val notifications = primaryState as State<List<*>>
            // An empty list shows a 200 dp placeholder message instead of the list.
            if (notifications.value.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxWidth().height(200.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = translateWithFallback(
                            "notifications_empty",
                            "Aucune notification pour le moment."
                        ),
                        color = MutedText
                    )
                }
            } else {
                // The list is capped at 350 dp high; ListItemsContent receives the list state, the
                // item callback and the current username.
                LazyColumn(
                    modifier = Modifier.height(350.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    content = ListItemsContent(
                        notifications,
                        onAction as Function1<*, *>,
                        accountState as String,
                        4
                    )
                )
            }
        }
    }

    @Composable
    private fun replyPreview() {
        // A non-null edit state means an existing message is being edited, and that label takes
        // precedence over the reply label.
        val editState = secondaryState as MutableState<*>
        val editing = editState.value
        val message = primaryState as NativeChatMessage
        val text = if (editing != null) {
            translateWithFallback("edit_message_preview_label", "Modification du message")
        } else {
            // {name} becomes the sender, or the translated "Vous" when the sender matches the
            // profile's username ignoring case; sender "Alice" with username "alice" gives the
            // "Vous" form.
            translateWithFallback("reply_preview_label", "Réponse à {name}").replace(
                "{name}",
                if (message.sender.equals((badgeCounts as UserProfile).username, ignoreCase = true)) {
                    translate("Vous")
                } else {
                    message.sender
                }
            )
        }
        // Messages with GIF markup are previewed as the word "GIF" instead of their raw text.
        val label2 = if (isGifMarkup(message.text)) {
            "GIF"
        } else {
            message.text
        }
        // The cancel bar's callback receives the edit, input, reply and pending states, in that
        // order.
        ReplyCancelBar(
            label = text,
            preview = label2,
            StatesCallback(
                editState,
                onAction as MutableState<*>,
                tabSelection,
                accountState as MutableState<*>,
                3
            )
        )
    }

    @Composable
    private fun sheetContent() {
        // SubmitAction receives the sending flag, error state, input state, result callback,
        // client and scope; the button is disabled whenever the sending flag is true.
        TextButton(
            onClick = SubmitAction(
                tabSelection,
                secondaryState as MutableState<*>,
                accountState as MutableState<*>,
                onAction as Function1<*, *>,
                badgeCounts as ApiClient,
                primaryState as CoroutineScope
            ),
            enabled = !(tabSelection.value as Boolean),
            content = ConfirmButtonContent
        )
    }

    @Composable
    private fun securityContent() {
        // Every branch of the when below assigns text before the Text call reads it.
        var text: String
        Column(
            modifier = Modifier.heightIn(max = 420.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            val action = accountState as MutableState<String>
            val value = action.value
            // The hint text depends on the pending action; any unlisted action gets the generic
            // identity message.
            when (value) {
                "password" -> {
                    text = "Cette action révoque les autres sessions de ton compte."
                }

                "revoke" -> {
                    text = "Une confirmation supplémentaire protège cette action."
                }

                "logout_all" -> {
                    text =
                        "Toutes les sessions seront fermées, y compris celle-ci. Tu devras te reconnecter."
                }

                "setup" -> {
                    text = "Confirme ton mot de passe pour générer le QR code."
                }

                else -> {
                    text = "Confirme ton identité pour modifier ce réglage sensible."
                }
            }
            Text(
                text = text,
                color = MutedText,
                fontSize = 13.sp
            )
            // Each keystroke is written back to the caller's password state, which then flows back
            // in as the field value.
            val password = tabSelection as MutableState<String>
            // The label is built by AuthScreenContent from the action state and invoked directly
            // with the current composer.
            OutlinedTextField(
                value = password.value,
                onValueChange = { password.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { AuthScreenContent(action as MutableState<Any?>, 16).invoke(currentComposer, 0) },
                visualTransformation = PasswordVisualTransformation(),
                singleLine = true
            )
            // The code field is skipped while two-factor authentication is being set up.
            if ((primaryState as UserProfile).twoFaEnabled && action.value != "setup") {
                // With twoFaEnabled false, no code field appears for any action; with it true and
                // action "revoke", the field is shown.
                val code = badgeCounts as MutableState<String>
                OutlinedTextField(
                    value = code.value,
                    onValueChange = { code.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = CodeFieldLabel,
                    singleLine = true
                )
            }
            // Only the password action adds the new-password and confirmation fields; this method
            // does not check whether the two match.
            if (action.value == "password") {
                val newPassword = secondaryState as MutableState<String>
                OutlinedTextField(
                    value = newPassword.value,
                    onValueChange = { newPassword.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = NewPasswordFieldLabel,
                    visualTransformation = PasswordVisualTransformation(),
                    singleLine = true
                )
                val confirmPassword = onAction as MutableState<String>
                OutlinedTextField(
                    value = confirmPassword.value,
                    onValueChange = { confirmPassword.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = ConfirmPasswordFieldLabel,
                    visualTransformation = PasswordVisualTransformation(),
                    singleLine = true
                )
            }
        }
    }
}
