/*
 * Hosts the chat home screen. settingsScreen keeps the navigation choices (chat type, open contact
 * or group, settings tab, dialogs) in saveable Compose state, reruns refreshAccount whenever a
 * counter changes, and passes the lot to ChatHomeContent. Shared text and notification links are
 * written into that same state, through the share dialog's callbacks and through parseDeepLink, so
 * they open the matching conversation. The top bar, square icon buttons and bottom-nav cells run a
 * vibration before their callback and mark news with a small accent dot. putMapEntry and
 * runCatchingSuspend handle keyed action feedback and catching failures while letting cancellation
 * through.
 */
@file:JvmName("ChatScreensKt")

package app.auth

import D2.N4
import D2.k5
import D2.o4_2
import D2.q5
import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.ShareTargetDialog
import com.backend.social.nativeapp.ActionFeedback
import com.backend.social.nativeapp.BackendClient
import com.backend.social.nativeapp.ChatMode
import com.backend.social.nativeapp.ChatVisibility
import com.backend.social.nativeapp.IncomingShareHandler
import com.backend.social.nativeapp.LocalAppLanguage
import com.backend.social.nativeapp.NativeAccount
import com.backend.social.nativeapp.NativeBootstrap
import com.backend.social.nativeapp.NativeColors
import com.backend.social.nativeapp.ReadStateStore
import com.backend.social.nativeapp.RequestState
import com.backend.social.nativeapp.avatarUrl
import com.backend.social.nativeapp.localizedLabel
import com.backend.social.nativeapp.localizedString
import kotlinx.coroutines.channels.Channel
import java.net.URLDecoder
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException

/**
 * Wraps TabBarItems in a floating rounded card with 12dp side and 8dp vertical margins, passing
 * all three arguments through unchanged. The fill colour is the same one navItem uses for the ring
 * around its badge dot, so the dot reads as cut out of this bar.
 */
@Composable
fun tabItem(tab: ChatVisibility, onTab: (ChatVisibility) -> Unit, showBadge: Boolean) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp),
        shape = RoundedCornerShape(22.dp),
        color = Color(0xEB121116),
        shadowElevation = 16.dp,
        border = BorderStroke(1.dp, Color(0x332E2D34))
    ) {
        TabBarItems(tab, onTab, showBadge)
    }
}

/**
 * Draws a 44dp square icon button whose label goes through localizedLabel and becomes the icon's
 * content description, not visible text. A click vibrates first and then calls onClick. When
 * showBadge is true, an accent dot sits in the top-right corner.
 */
@Composable
fun labeledButton(
    icon: ImageVector,
    label: String,
    onClick: () -> Unit,
    showBadge: Boolean = false
) {
    val haptics = rememberVibrationHelper()
    val buttonShape = RoundedCornerShape(14.dp)
    // Keyed on haptics and onClick so a caller passing a new lambda gets a new wrapper; without
    // the keys the button would keep calling the first onClick it saw.
    val clickAction = remember(haptics, onClick) {
        {
            haptics.vibrateClick()
            onClick()
        }
    }
    Box(
        modifier = Modifier
            .padding(start = 7.dp)
            .size(44.dp, 44.dp)
            .clip(buttonShape)
            .background(NativeColors.surface)
            .border(1.dp, NativeColors.outline, buttonShape)
            .clickable(onClick = clickAction),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            icon,
            localizedLabel(label),
            Modifier.size(22.dp),
            tint = NativeColors.iconTint
        )
        // Declared after the icon so the Box stacks the dot above it; the surface-coloured border
        // separates the dot from the icon.
        if (showBadge) {
            // Small dot in the top-right corner of the button
            Box(
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 5.dp, end = 5.dp)
                    .size(7.dp)
                    .clip(CircleShape)
                    .background(NativeColors.accent)
                    .border(1.dp, NativeColors.surface, CircleShape)
            )
        }
    }
}

/**
 * Despite its name, this composable builds the whole chat home, not only settings. It owns the
 * navigation state, snackbar queue, account and reload counter, and handles back presses, share
 * requests and notification links. It then hands everything to ChatHomeContent inside a
 * LocalAppLanguage taken from the loaded account.
 */
@Composable
fun settingsScreen(
    client: BackendClient,
    bootstrap: NativeBootstrap,
    onLogout: () -> Unit,
    chatMode: ChatMode,
    initiallyEnabled: Boolean
) {
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // A buffered channel lets showMessage call trySend without suspending from any click handler;
    // the result of trySend is ignored, so a message sent when the buffer is full or the channel
    // is closed is dropped.
    val messages = remember { Channel<String>(Channel.BUFFERED) }
    val showMessage: (String) -> Unit = remember(messages) {
        { message -> messages.trySend(message) }
    }
    // Shows queued messages one after another in the snackbar
    LaunchedEffect(messages, snackbarHostState) {
        // showSnackbar suspends until the current snackbar is dismissed, so the loop takes the
        // next message only afterwards, keeping send order; the loop ends when the channel is
        // closed or the effect leaves composition.
        for (message in messages) {
            snackbarHostState.showSnackbar(message)
        }
    }
    DisposableEffect(messages) {
        // Closing the channel ends the reading loop above and makes later trySend calls fail
        // instead of queueing into a dead screen.
        onDispose { messages.close() }
    }
    val context = LocalContext.current
    // These labels are resolved during composition and passed down as plain strings for use as
    // snackbar or error messages.
    val emailUnavailable = localizedString(
        "mobile_email_app_unavailable",
        "Aucune application e-mail disponible."
    )
    val infoUnavailable = localizedString(
        "info_unavailable",
        "Le centre d’informations est temporairement indisponible."
    )
    val roomUpdated = localizedString(
        "mobile_room_updated",
        "Salon public mis à jour."
    )
    val avatarUpdated = localizedString(
        "mobile_avatar_updated",
        "Photo de profil mise à jour."
    )
    val bannerUpdated = localizedString(
        "mobile_banner_updated",
        "Bannière mise à jour."
    )
    val bannerRemoved = localizedString(
        "mobile_banner_removed",
        "Bannière supprimée."
    )
    val languageUpdated = localizedString(
        "mobile_language_updated",
        "Langue du compte mise à jour."
    )
    val profileSaved = localizedString(
        "profile_saved",
        "Profil enregistré."
    )
    val privacySaved = localizedString(
        "privacy_saved",
        "Préférences de confidentialité mises à jour."
    )
    val notificationSaved = localizedString(
        "chat_activity_notif_saved",
        "Réglage de notification mis à jour."
    )
    // True whenever the keyboard inset has a bottom height above zero pixels; it is re-read on
    // each recomposition, so it follows the keyboard opening and closing.
    val imeVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // rememberSaveable keeps these values across configuration changes; chatMode and
    // initiallyEnabled are read only the first time, so later changes to those arguments do not
    // reset them.
    val chatType = rememberSaveable { mutableStateOf(chatMode.chatType) }
    val startRandom = rememberSaveable { mutableStateOf(chatMode.startsRandom) }
    val startInvite = rememberSaveable { mutableStateOf(chatMode.startsInvite) }
    val enabledState = rememberSaveable { mutableStateOf(initiallyEnabled) }
    val settingsOpen = rememberSaveable { mutableStateOf(false) }
    // An empty string means the settings root; BackHandler and the title both depend on this, for
    // example "privacy" shows "Confidentialité" and one back press returns to "".
    val settingsTab = rememberSaveable { mutableStateOf("") }
    val overlayOpen = rememberSaveable { mutableStateOf(false) }
    val contact = rememberSaveable { mutableStateOf<String?>(null) }
    val group = rememberSaveable { mutableStateOf<String?>(null) }
    // Username whose profile dialog is open (the avatar of the top bar sets it); null = closed.
    val sheetOpen = rememberSaveable { mutableStateOf<String?>(null) }
    val pickerOpen = rememberSaveable { mutableStateOf(false) }
    val pendingMessage = rememberSaveable { mutableStateOf<String?>(null) }

    // The first account value takes username and avatar from the bootstrap profile and sets the
    // rest, including language "fr", which feeds LocalAppLanguage until the account state changes.
    // It uses plain remember, so it is rebuilt from bootstrap after the activity is recreated.
    val account = remember {
        mutableStateOf(
            NativeAccount(
                0,
                bootstrap.profile.username,
                bootstrap.profile.avatarUrl,
                "",
                "",
                "",
                "",
                "fr",
                "global",
                true,
                true,
                false,
                true,
                true,
                true,
                false,
                false,
                emptyList()
            )
        )
    }
    val loadedItems = remember { mutableStateOf<List<Any>>(emptyList()) }
    val unreadCount = remember { mutableStateOf(0) }
    // Whether a private conversation has an unread message (Private tab badge), set by refreshAccount.
    val loading = remember { mutableStateOf(false) }
    // Map from an action key to its request state and message, replaced as a whole through
    // putMapEntry.
    val actionFeedback = remember { mutableStateOf<Map<String, ActionFeedback>>(emptyMap()) }
    // Counter whose only job is to restart the refresh effect below; each increment triggers a
    // fresh refreshAccount.
    val reloadKey = remember { mutableStateOf(0) }

    // Runs ReadStateStore.init with the application context during the first composition and again
    // only if the context instance changes.
    remember(context) {
        ReadStateStore.init(context.applicationContext)
        ReadStateStore
    }

    // Keyed on client and reloadKey, so changing either cancels a running refresh and starts a new
    // one.
    LaunchedEffect(client, reloadKey.value) {
        refreshAccount(client, account, loadedItems, unreadCount, loading)
    }

    // Back is intercepted only when something can be closed; on the General chat with nothing
    // open, the press goes to the system.
    val backEnabled = settingsOpen.value ||
        contact.value != null ||
        group.value != null ||
        chatType.value == "Private"
    // Undoes one level per press in a fixed order: settings sub-tab, settings, group, contact,
    // then Private back to General. Example: settings open on "privacy" takes two presses to
    // close, and a third returns from Private to General.
    BackHandler(backEnabled) {
        when {
            settingsOpen.value -> if (settingsTab.value.isNotEmpty()) {
                settingsTab.value = ""
            } else {
                settingsOpen.value = false
            }
            group.value != null -> group.value = null
            contact.value != null -> contact.value = null
            else -> chatType.value = "General"
        }
    }

    // Runs on first composition and on every contact change, including back to null, so leaving or
    // opening a conversation refreshes the account. On start it moves reloadKey from 0 to 1, which
    // restarts the refresh effect above right after its first launch.
    LaunchedEffect(contact.value) {
        reloadKey.value += 1
    }

    AccountSync(client, account.value.username)

    // Reading the state here makes the screen recompose when a share arrives; the dialog stays up
    // while the value is non-null, and its dismiss callback clears it.
    val sharedText = IncomingShareHandler.pendingSharedText.value
    if (sharedText != null) {
        ShareTargetDialog(
            client,
            sharedText,
            { IncomingShareHandler.pendingSharedText.value = null },
            { groupId: String ->
                settingsOpen.value = false
                // Choosing a group closes settings, switches to Private and clears contact so only
                // one conversation target is set, then queues the shared text as the pending
                // message.
                group.value = groupId
                chatType.value = "Private"
                contact.value = null
                pendingMessage.value = sharedText
            },
            { contactId: String ->
                settingsOpen.value = false
                // Same as the group choice but for a contact, clearing group instead.
                contact.value = contactId
                chatType.value = "Private"
                group.value = null
                pendingMessage.value = sharedText
            }
        )
    }

    val pendingLink = IncomingShareHandler.pendingNotificationUrl.value
    // Keyed on the link, so each new URL is handled once; setting it back to null restarts the
    // effect with null, which does nothing. currentMessage is null, so a message parameter in the
    // link is used.
    LaunchedEffect(pendingLink) {
        if (pendingLink != null) {
            parseDeepLink(
                overlayOpen,
                settingsOpen,
                contact,
                group,
                chatType,
                startRandom,
                startInvite,
                pendingMessage,
                pendingLink,
                null
            )
            IncomingShareHandler.pendingNotificationUrl.value = null
        }
    }

    // Picks the title in the same priority as the back handler: settings sub-tab, group, contact,
    // Private, then General; for a contact the contact value itself is shown.
    val title = when {
        settingsOpen.value -> {
            when (settingsTab.value) {
                "support" -> "Aide et support"
                "language" -> "Langue"
                "privacy" -> "Confidentialité"
                "profile" -> "Mon profil"
                "room" -> "Salon public"
                "about" -> "À propos"
                "security" -> "Sécurité"
                "notifications" -> "Notifications"
                "display" -> "Affichage"
                "preferences" -> "Préférences"
                else -> "Paramètres"
            }
        }
        group.value != null -> "Groupe privé"
        contact.value != null -> contact.value!!
        chatType.value == "Private" -> "Messages privés"
        else -> "Chat Général"
    }

    // Provides the account's language to everything below, so the screen's localization follows
    // the account.
    CompositionLocalProvider(LocalAppLanguage provides account.value.language) {
        ChatHomeContent(
            overlayOpen,
            scope,
            client,
            settingsOpen,
            contact,
            group,
            chatType,
            startRandom,
            startInvite,
            pendingMessage,
            showMessage,
            enabledState,
            chatMode,
            pickerOpen,
            title,
            settingsTab,
            sheetOpen,
            account,
            unreadCount,
            imeVisible,
            focusManager,
            keyboardController,
            loading,
            snackbarHostState,
            roomUpdated,
            avatarUpdated,
            bannerUpdated,
            bannerRemoved,
            context,
            infoUnavailable,
            emailUnavailable,
            languageUpdated,
            profileSaved,
            notificationSaved,
            privacySaved,
            onLogout,
            actionFeedback,
            loadedItems
        )
    }
}

/**
 * Draws the header in two layouts. Outside a conversation it shows notifications (badged when
 * unreadCount is above zero), groups and settings buttons. Inside one it shows a back button, an
 * optional search button and the user's avatar, which calls onProfile.
 */
@Composable
fun chatTopBar(
    title: String,
    account: NativeAccount,
    isConversation: Boolean,
    unreadCount: Int,
    onBack: () -> Unit,
    onGroups: () -> Unit,
    onNotifications: () -> Unit,
    onSettings: () -> Unit,
    onProfile: () -> Unit,
    onSearch: (() -> Unit)?
) {
    // Status-bar padding comes before the 64dp height, so the bar's total height is 64dp plus the
    // status bar inset and the content never sits under the system icons.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.horizontalGradient(
                    listOf(
                        NativeColors.header,
                        Color(0xFF221014),
                        NativeColors.header
                    )
                )
            )
            .border(1.dp, NativeColors.divider)
            .padding(WindowInsets.statusBars.asPaddingValues())
            .height(64.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isConversation) {
            val backShape = RoundedCornerShape(14.dp)
            Box(
                modifier = Modifier
                    .size(42.dp)
                    .clip(backShape)
                    .background(NativeColors.surface)
                    .border(1.dp, NativeColors.divider, backShape)
                    .clickable(onClick = onBack),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    o4_2.a(),
                    localizedString("onboarding_back", "Retour"),
                    Modifier.size(22.dp),
                    tint = Color.White
                )
            }
            Spacer(Modifier.width(12.dp))
        }
        // Weight 1 gives the title all width left over by the buttons, pushing them to the end;
        // maxLines 1 keeps a long contact name from growing the bar.
        Column(Modifier.weight(1f)) {
            Text(
                localizedLabel(title),
                color = Color.White,
                fontSize = 21.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )
        }
        // The badge is shown only on notifications, only when unreadCount is positive; groups and
        // settings use the default of no badge.
        if (!isConversation) {
            labeledButton(
                k5.a(),
                "Notifications",
                onNotifications,
                unreadCount > 0
            )
            labeledButton(
                N4.a(),
                "Groupes",
                onGroups
            )
            labeledButton(
                Icons.Outlined.Settings,
                "Paramètres",
                onSettings
            )
        } else {
            // The search button and its 10dp gap appear only when a search callback is given, so
            // without one the avatar follows the title directly.
            if (onSearch != null) {
                labeledButton(
                    q5.a(),
                    "Rechercher dans la discussion",
                    onSearch
                )
                Spacer(Modifier.width(10.dp))
            }
            UserAvatar(
                account.avatarUrl,
                account.username,
                38,
                overlay = null,
                onClick = onProfile
            )
        }
    }
}

/**
 * One bottom-nav cell taking an equal share of the row through weight 1. Selection animates from 0
 * to 1 over 180ms and is used as the alpha of the gradient background, so the highlight fades in
 * and out. Icon and label colour animate between white and the inactive colour on the same timing.
 */
@Composable
fun RowScope.navItem(
    selected: Boolean,
    label: String,
    icon: @Composable () -> Unit,
    onClick: () -> Unit,
    showBadge: Boolean = false
) {
    val haptics = rememberVibrationHelper()
    val selection = animateFloatAsState(
        if (selected) 1.0f else 0.0f,
        tween(180, easing = FastOutSlowInEasing),
        label = "nav-selection"
    )
    val contentColor = animateColorAsState(
        if (selected) Color.White else NativeColors.inactive,
        tween(180, easing = FastOutSlowInEasing)
    )
    val itemShape = RoundedCornerShape(20.dp)
    // Also keyed on selected, so the click wrapper is rebuilt whenever the cell's selection flips.
    val onClickAction = remember(selected, haptics, onClick) {
        {
            haptics.vibrateClick()
            onClick()
        }
    }
    Column(
        modifier = Modifier
            .weight(1f)
            .fillMaxSize()
            .clip(itemShape)
            .background(
                Brush.horizontalGradient(listOf(NativeColors.accent, NativeColors.accentEnd)),
                itemShape,
                selection.value
            )
            .clickable(onClick = onClickAction)
            .padding(vertical = 6.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box {
            // Providing LocalContentColor lets icon content that uses the default tint follow the
            // animated colour without being passed it.
            CompositionLocalProvider(LocalContentColor provides contentColor.value) {
                icon()
            }
            // The dot is shifted 3dp right and 2dp up past the icon's corner, with a ring in the
            // tab bar's fill colour.
            if (showBadge) {
                Box(
                    Modifier
                        .align(Alignment.TopEnd)
                        .offset(3.dp, (-2).dp)
                        .size(7.dp)
                        .clip(CircleShape)
                        .background(NativeColors.accent)
                        .border(1.dp, Color(0xEB121116), CircleShape)
                )
            }
        }
        Text(
            label,
            color = contentColor.value,
            fontSize = 12.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium
        )
    }
}

// Applies the start, message, contact and group parameters of a deep link to the chat state
fun parseDeepLink(
    overlayOpen: MutableState<Boolean>,
    settingsOpen: MutableState<Boolean>,
    contact: MutableState<String?>,
    group: MutableState<String?>,
    chatType: MutableState<String>,
    startRandom: MutableState<Boolean>,
    startInvite: MutableState<Boolean>,
    message: MutableState<String?>,
    link: String,
    currentMessage: String?
) {
    // Overlay and settings are closed first, whatever the link holds, so the target conversation
    // is visible.
    overlayOpen.value = false
    settingsOpen.value = false
    val start = Regex("[?&]start=(random|invite)")
        .find(link)
        ?.groupValues
        ?.getOrNull(1)
    // A start parameter wins over everything else and returns early; example:
    // "?start=invite&contact=bob" clears contact and group, switches to Private, sets startInvite
    // and ignores contact and message. The start flags are only ever set true here, never reset.
    if (start != null) {
        contact.value = null
        group.value = null
        chatType.value = "Private"
        if (start == "random") {
            startRandom.value = true
            return
        }
        startInvite.value = true
        return
    }
    // A non-blank currentMessage wins; otherwise the message parameter is URL-decoded, e.g.
    // "Hello%20there+you" becomes "Hello there you". With neither, the pending message is set to
    // null. A malformed percent escape makes URLDecoder throw out of this function.
    val str3: String?
    if (currentMessage == null || currentMessage.isBlank()) {
        val encodedMessage = Regex("[?&]message=([^&]+)")
            .find(link)
            ?.groupValues
            ?.getOrNull(1)
        str3 = if (encodedMessage != null) URLDecoder.decode(
            encodedMessage,
            "UTF-8"
        ) else null
    } else {
        str3 = currentMessage
    }
    message.value = str3
    // Each capture runs up to the next "&" or the end of the link and is still encoded at this
    // point.
    val contactParam = Regex("[?&]contact=([^&]+)")
        .find(link)
        ?.groupValues
        ?.getOrNull(1)
    val groupParam = Regex("[?&]group=([^&]+)")
        .find(link)
        ?.groupValues
        ?.getOrNull(1)
    // A group wins when both are present; example: "?contact=ann&group=g1" opens group "g1" with
    // contact cleared.
    if (groupParam != null) {
        group.value = URLDecoder.decode(groupParam, "UTF-8")
        contact.value = null
        chatType.value = "Private"
        return
    }
    if (contactParam != null) {
        contact.value = URLDecoder.decode(contactParam, "UTF-8")
        group.value = null
        chatType.value = "Private"
        return
    }
    // A link with no start, group or contact returns to the General chat with nothing selected,
    // while the message set above is kept.
    group.value = null
    contact.value = null
    chatType.value = "General"
}

// Stores the feedback for a key, replacing any earlier entry
fun putMapEntry(
    map: MutableState<Map<String, ActionFeedback>>,
    str: String,
    requestState: RequestState,
    str2: String
) {
    // A new map is always assigned rather than changing the old one, so state observers see a new
    // value.
    val value = map.value
    val e0_ = ActionFeedback(
        requestState,
        str2
    )
    val map1: Map<String, ActionFeedback>
    if (value.isEmpty()) {
        // The first entry is stored as an immutable single-entry map. Later calls copy into a
        // LinkedHashMap, which keeps insertion order; a key that is already present is overwritten
        // in its original position.
        map1 = Collections.singletonMap(
            str,
            e0_
        )
    } else {
        val map2 = LinkedHashMap(value)
        map2[str] = e0_
        map1 = map2
    }
    map.value = map1
}

/**
 * Unlike the standard runCatching, this rethrows CancellationException so a cancelled coroutine
 * stops instead of reporting a failure. Any other Exception becomes Result.failure, and Errors are
 * not caught.
 */
suspend fun <T> runCatchingSuspend(block: suspend () -> T): Result<T> {
    return try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}
