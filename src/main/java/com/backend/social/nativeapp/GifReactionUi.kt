/*
 * Builds the Compose pieces of a chat screen: a message input row, a bottom-sheet GIF picker,
 * rendering of GIF messages, reaction views and two list helpers. GIFs travel as text of the form
 * [[gif:id]], which GifMessage and isGifMarkup recognise with the same pattern and GifMessage
 * resolves through NativeGifCatalog. The picker loads the catalog and reads favourite and recent
 * ids from SharedPreferences into state holders. It recomputes the shown list from the query and
 * category on each recomposition and hands the list and holders to its grid cells.
 * normalizeSearchText is applied to both the query and each entry's text, so they compare on equal
 * terms.
 */
@file:JvmName("GifReactionUi")

package com.backend.social.nativeapp

import android.content.Context

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlinx.coroutines.delay

import media.GifImage

import java.text.Normalizer

// Quick-pick categories of the GIF picker, matched against the catalog tags.
val GifCategories: List<GifCategory> = listOf(
    GifCategory("laugh", "\ud83d\ude02", setOf("laugh", "funny", "lol", "meme")),
    GifCategory("hello", "\ud83d\udc4b", setOf("hello", "welcome", "salut", "good-morning")),
    GifCategory("love", "\u2764\ufe0f", setOf("love", "cute", "smile")),
    GifCategory("party", "\ud83c\udf89", setOf("celebrate", "celebration", "party", "dance", "applause", "clap", "bravo")),
    GifCategory("wow", "\ud83d\ude2e", setOf("wow", "surprised", "shocked", "surprise", "amazing")),
    GifCategory("yes", "\ud83d\udc4d", setOf("yes", "ok", "thumbs-up")),
    GifCategory("no", "\ud83d\udc4e", setOf("no")),
    GifCategory("sad", "\ud83d\ude22", setOf("sad", "cry", "sorry")),
    GifCategory("angry", "\ud83d\ude24", setOf("angry", "facepalm")),
    GifCategory("confused", "\ud83e\udd14", setOf("confused")),
    GifCategory("animals", "\ud83d\udc31", setOf("cat", "dog", "capybara")),
)

/**
 * The caller owns the text: value comes in and edits go out through onValueChange. The keyboard's
 * Send key and the round button both run the same sendAction, so the one-second throttle covers
 * both ways of sending.
 */
@Composable
fun MessageInput(
    value: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    onSend: () -> Unit,
    onAttach: (() -> Unit)?,
    onEmoji: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    extra: (@Composable () -> Unit)?,
) {
    // The controller can be null, which is why every use below is a safe call.
    val keyboard = LocalSoftwareKeyboardController.current
    // This holds the wall-clock time of the last accepted send. It is null until the first send,
    // so the first send is never throttled, and it resets if MessageInput leaves composition.
    var lastSendAt by remember { mutableStateOf<Long?>(null) }
    // This is a counter, not a flag, so each rejection changes the LaunchedEffect key and restarts
    // the hint sequence, even while an earlier one is still running.
    var blockedSends by remember { mutableStateOf(0) }
    var showAntiSpamHint by remember { mutableStateOf(false) }
    var fieldGlow by remember { mutableStateOf(false) }
    // Goes from 0 to 1 over 140 ms and drives the field's shadow elevation, shadow alpha, border
    // width and border colour below.
    val glow by animateFloatAsState(
        targetValue = if (fieldGlow) 1f else 0f,
        animationSpec = tween(140),
        label = "anti-spam-field-glow",
    )
    // Each blocked send flashes the field and shows the hint for a moment.
    LaunchedEffect(blockedSends) {
        // The effect also runs at first composition with the counter at zero, and this check keeps
        // the hint hidden then. When it does run, the glow lasts 400 ms and the hint stays 2600 ms
        // more, 3 s in all.
        if (blockedSends > 0) {
            showAntiSpamHint = true
            fieldGlow = true
            delay(400)
            fieldGlow = false
            delay(2600)
            showAntiSpamHint = false
        }
    }
    // Rebuilt whenever value, keyboard or onSend change, so the lambda always reads the current
    // text. lastSendAt and blockedSends are state delegates, so reads and writes inside reach the
    // same state across rebuilds.
    val sendAction: () -> Unit = remember(value, keyboard, onSend) {
        {
            // Empty or whitespace-only text does nothing: there is no throttle check and no
            // timestamp update.
            if (value.isNotBlank()) {
                val now = System.currentTimeMillis()
                val previous = lastSendAt
                // Example: sends at 10 000 ms and then 10 700 ms give 700 < 1000, so the second is
                // blocked. lastSendAt stays at 10 000, so a send at 11 000 ms is accepted; blocked
                // attempts do not extend the window.
                if (previous != null && now - previous < 1_000L) {
                    blockedSends++
                } else {
                    // The timestamp is set before onSend runs, so the send is counted even if
                    // onSend clears value.
                    lastSendAt = now
                    keyboard?.hide()
                    onSend()
                }
            }
        }
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color(0xF208080A))
            .border(1.dp, ColorPalette.Border)
            .padding(horizontal = 14.dp, vertical = 9.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        if (extra != null) {
            extra()
            Spacer(Modifier.height(2.dp))
        }
        // The hint shows only while there is text, so clearing the field hides it before its timer
        // ends.
        if (showAntiSpamHint && value.isNotBlank()) {
            Text(
                text = StringResources.localized("mobile_chat_anti_spam_hint", "Doucement 🙂 Un message à la fois, on a le temps."),
                color = ColorPalette.Accent,
                fontSize = 12.sp,
                maxLines = 1,
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(9.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(width = 50.dp, height = 48.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(ColorPalette.FieldBackground)
                    .border(1.dp, ColorPalette.FieldBorder, RoundedCornerShape(14.dp))
                    .clickable {
                        // The keyboard is hidden even when onAttach is null, in which case nothing
                        // else happens.
                        keyboard?.hide()
                        onAttach?.invoke()
                    },
                contentAlignment = Alignment.Center,
            ) {
                Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                    Icon(Icons.Outlined.Image, contentDescription = null, modifier = Modifier.size(14.dp), tint = ColorPalette.Accent)
                    Text("GIF", color = ColorPalette.TextSecondary, fontSize = 10.sp, fontWeight = FontWeight.Bold, lineHeight = 11.sp)
                }
            }
            val fieldShape = RoundedCornerShape(19.dp)
            // At glow 0 the border is 1 dp in FieldBorder colour with no shadow. At glow 1 it is
            // 2.5 dp in Accent, with a 12 dp shadow at alpha 0.48.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(50.dp)
                    .shadow(
                        elevation = (glow * 12).dp,
                        shape = fieldShape,
                        ambientColor = ColorPalette.Accent.copy(alpha = glow * 0.48f),
                        spotColor = ColorPalette.Accent.copy(alpha = glow * 0.48f),
                    )
                    .clip(fieldShape)
                    .background(ColorPalette.FieldBackground)
                    .border((glow * 1.5f + 1).dp, lerp(ColorPalette.FieldBorder, ColorPalette.Accent, glow), fieldShape)
                    .padding(horizontal = 15.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                // singleLine together with ImeAction.Send makes the keyboard's action key run
                // sendAction instead of inserting a line break.
                BasicTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(color = Color.White, fontSize = 15.sp, fontFamily = ColorPalette.BodyFont),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                    keyboardActions = KeyboardActions(onSend = { sendAction() }),
                    singleLine = true,
                    cursorBrush = SolidColor(ColorPalette.Accent),
                    decorationBox = { innerTextField ->
                        Box {
                            // The placeholder shows only for an empty value, so text made of
                            // spaces hides it even though sending that text is ignored.
                            if (value.isEmpty()) {
                                Text(placeholder, color = ColorPalette.TextSubtle, fontSize = 15.sp, maxLines = 1)
                            }
                            innerTextField()
                        }
                    },
                )
            }
            if (onEmoji != null) {
                EmojiButton(onEmoji, null)
            }
            Box(
                modifier = Modifier
                    .size(50.dp)
                    .clip(CircleShape)
                    .background(Brush.linearGradient(listOf(ColorPalette.Accent, ColorPalette.AccentSecondary)))
                    .clickable(onClick = sendAction),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    Icons.AutoMirrored.Filled.Send,
                    contentDescription = StringResources.localized("send_message_aria", "Envoyer"),
                    modifier = Modifier.size(21.dp),
                    tint = Color.White,
                )
            }
        }
    }
}

@Composable
fun CategoryChip(label: String, active: Boolean, onClick: () -> Unit) {
    // The active flag switches background, border, text colour and weight together.
    // RoundedCornerShape(50) is a percentage, which gives the chip pill-shaped ends.
    Text(
        text = label,
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .background(if (active) ColorPalette.ChipActiveBackground else ColorPalette.SurfaceMuted)
            .border(1.dp, if (active) ColorPalette.Accent else ColorPalette.Border, RoundedCornerShape(50))
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 8.dp),
        color = if (active) ColorPalette.ChipActiveText else ColorPalette.TextMuted,
        fontSize = 14.sp,
        fontWeight = if (active) FontWeight.SemiBold else FontWeight.Normal,
        maxLines = 1,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GifPicker(onDismiss: () -> Unit, onPick: (NativeGifEntry) -> Unit) {
    val context = LocalContext.current
    // The catalog is reloaded only when the context changes.
    val catalog = remember(context) { NativeGifCatalog.loadCatalog(context) }
    val prefs = remember { context.getSharedPreferences("native_gif_picker", Context.MODE_PRIVATE) }
    // Query and category survive configuration changes through rememberSaveable, while favourites
    // and recents are read again from prefs.
    var query by rememberSaveable { mutableStateOf("") }
    var category by rememberSaveable { mutableStateOf("all") }
    val favoritesState = remember { mutableStateOf((prefs.getStringSet("favorites", emptySet()) ?: emptySet()).toSet()) }
    val favorites by favoritesState
    // Recents are stored as one comma-separated string under "recent". For example, " a, ,b" reads
    // as [a, b]: blanks are dropped and the order is kept.
    val recentsState = remember { mutableStateOf(prefs.getString("recent", "").orEmpty().split(',').map { it.trim() }.filter { it.isNotBlank() }) }
    val recents by recentsState

    // The query is normalised once per recomposition. Example: "Café " becomes "cafe", which
    // matches an entry tagged "CAFE".
    val normalizedQuery = normalizeSearchText(query)
    // In "favorites" only favourite ids pass. With a query, the id, label and tags are joined by
    // spaces and must contain it as a substring, so a query can span neighbouring words, such as
    // "cat dog".
    val filtered = catalog.filter { entry ->
        (category != "favorites" || entry.id in favorites) &&
            (normalizedQuery.isBlank() ||
                normalizeSearchText(entry.id + " " + entry.label + " " + entry.tags.joinToString(" ")).contains(normalizedQuery))
    }
    // If ids repeat, associateBy keeps the last entry for each id.
    val entriesById = remember(catalog) { catalog.associateBy { it.id } }
    // Recent ids missing from the catalog are dropped without notice, and the stored order is
    // kept.
    val recentEntries = recents.mapNotNull { entriesById[it] }.filter { category != "favorites" || it.id in favorites }
    val keyboard = LocalSoftwareKeyboardController.current
    val haptics = rememberHaptics()
    // This is non-null only for the emoji categories, because "all", "recent" and "favorites" are
    // not in GifCategories.
    val selectedCategory = GifCategories.firstOrNull { it.id == category }
    // Cases are checked in order. An emoji category ignores favourites and matches the query
    // against label and tags but not the id. "recent" ignores the query. "all" with no query puts
    // recents first, then the rest without repeats: recents [b] with catalog [a, b, c] gives [b,
    // a, c]. Anything else uses filtered.
    val list = when {
        selectedCategory != null -> catalog
            .filter { entry -> entry.tags.any { it in selectedCategory.tags } }
            .filter { entry ->
                normalizedQuery.isBlank() ||
                    normalizeSearchText(entry.label + " " + entry.tags.joinToString(" ")).contains(normalizedQuery)
            }
        category == "recent" -> recentEntries
        // Without a query, "all" lists the recent GIFs first.
        normalizedQuery.isBlank() && category == "all" -> recentEntries + filtered.filter { entry -> recentEntries.none { it.id == entry.id } }
        else -> filtered
    }

    // skipPartiallyExpanded opens the sheet fully. Dragging it away, tapping outside and the close
    // button all end in onDismiss.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = ColorPalette.SheetBackground,
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween, modifier = Modifier.fillMaxWidth()) {
                Text(StringResources.localized("mobile_picker_gif", "GIF"), color = ColorPalette.ChipActiveText)
                CloseButton(onDismiss, Modifier)
            }
            // Each keystroke updates query, and the list above is recomputed on the next
            // recomposition.
            TextField(value = query, onValueChange = { query = it }, singleLine = true, modifier = Modifier.fillMaxWidth())
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The three fixed chips show their raw ids as labels; the emoji chips follow with
                // their emoji.
                items(listOf("all", "recent", "favorites")) { id ->
                    CategoryChip(id, category == id) { category = id }
                }
                items(GifCategories) { gifCategory ->
                    CategoryChip(gifCategory.emoji, category == gifCategory.id) { category = gifCategory.id }
                }
            }
            // Adaptive(104.dp) fits as many columns of at least 104 dp as the width allows.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(104.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Keys need unique ids in list.
                // Each cell is BlockedContactsList: the item with its pick (ContactMenuAction, which
                // records it first in the recents) and its star (ContactListRow, the favourites).
                val entries = ArrayList(list)
                // Picking hides the keyboard, calls onPick and then onDismiss, so the caller
                // receives the entry before the sheet closes. The favourites and recents are
                // passed as their MutableState holders, not as current values.
                val cell = BlockedContactsList(entries, haptics, prefs, { entry -> keyboard?.hide(); onPick(entry as NativeGifEntry); onDismiss() }, favoritesState, recentsState)
                // Each item is keyed by its entry id, so items keep their identity when the list
                // reorders; Compose requires keys to be unique within one grid.
                items(entries.size, key = { entries[it].id }, itemContent = P.n3.cast(b0.a_2(-1666108923, cell, true)))
            }
        }
    }
}

/**
 * The star box has its own clickable, so taps on it go to onFavorite and not to onSelect. selected
 * only chooses a filled or outlined star.
 */
@Composable
fun FavoriteGifItem(entry: NativeGifEntry, selected: Boolean, onSelect: () -> Unit, onFavorite: () -> Unit, modifier: Modifier) {
    Box(
        modifier = modifier
            .height(104.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(ColorPalette.SurfaceMuted)
            .clickable(onClick = onSelect),
    ) {
        // The grid shows previewUrl, while GifMessage shows the full url.
        GifImage(entry.previewUrl, Modifier.fillMaxSize().clip(RoundedCornerShape(12.dp)))
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(4.dp)
                .size(28.dp)
                .clip(CircleShape)
                .background(Color(0xB30B0B0F))
                .clickable(onClick = onFavorite),
            contentAlignment = Alignment.Center,
        ) {
            Text(text = if (selected) "★" else "☆", color = if (selected) Color(0xFFFFC94D) else Color.White, fontSize = 15.sp)
        }
    }
}

/**
 * This file's composables in their compiled form (composer and changed flags last), as Kotlin
 * callers name them after the file's facade (BlockedContactsList): EntryRow is [FavoriteGifItem].
 */
internal object GifReactionUiCalls {
    /**
     * Passes its arguments unchanged to FavoriteGifItem.
     */
    fun EntryRow(entry: NativeGifEntry, selected: Boolean, onSelect: () -> Unit, onFavorite: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) =
        P.n3.compose(composer) { FavoriteGifItem(entry, selected, onSelect, onFavorite, modifier) }
}

/** [GifReactionUiCalls] under the facade's name, which Kotlin does not see. */
internal val GifReactionUi = GifReactionUiCalls

@Composable
fun CloseButton(onClick: () -> Unit, modifier: Modifier) {
    IconButton(
        onClick = onClick,
        modifier = modifier
            .size(48.dp)
            .clip(CircleShape)
            .background(Color(0xF2222229))
            .border(1.dp, ColorPalette.Accent.copy(alpha = 0.7f), CircleShape),
    ) { Icon(Icons.Filled.Close, contentDescription = null, tint = Color.White) }
}

@Composable
fun GifMessage(text: String, fromCurrentUser: Boolean) {
    val context = LocalContext.current
    // The whole trimmed text must be [[gif:ID]], where ID is 1 to 48 letters, digits or hyphens in
    // any case. "  [[gif:Happy-Cat]] " matches with ID "Happy-Cat"; "[[gif:a b]]" does not.
    val match = Regex("^\\[\\[gif:([a-z0-9-]{1,48})]]$", RegexOption.IGNORE_CASE).find(text.trim())
    var gifEntry: NativeGifEntry? = null
    if (match != null) {
        val gifId = match.groupValues.getOrNull(1)
        if (gifId != null) {
            // The catalog is loaded before entriesById is read, and the return value is not used.
            // The lookup uses the id exactly as written, even though the pattern ignores case.
            NativeGifCatalog.loadCatalog(context)
            gifEntry = NativeGifCatalog.entriesById?.get(gifId)
        }
    }
    // There are three outcomes: a known id shows the GIF, markup with an unknown id shows the
    // unavailable text, and any other text is shown as is.
    if (gifEntry != null) {
        GifImage(
            gifEntry.url,
            Modifier.fillMaxWidth().height(185.dp).clip(RoundedCornerShape(12.dp)),
            fromCurrentUser,
        )
    } else if (match != null) {
        Text(StringResources.localized("mobile_gif_unavailable", "GIF indisponible"), color = ColorPalette.TextSubtle, fontSize = 13.sp)
    } else {
        Text(text, color = Color.White, fontSize = 15.sp)
    }
}

@Composable
fun ReactionDetailsSheet(onDismiss: () -> Unit, load: suspend () -> Map<String, List<String>>) {
    // details stays null while loading, so the spinner shows until load returns or fails.
    var details by remember { mutableStateOf<Map<String, List<String>>?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    val errorText = StringResources.localized("reactions_details_error", "Impossible de charger les réactions.")
    // With Unit as key, load runs once each time the dialog enters composition; recomposition does
    // not reload it. Any exception from load shows the fixed error message without its details.
    LaunchedEffect(Unit) {
        runCatching { load() }
            .onSuccess { details = it }
            .onFailure { error = errorText }
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("OK") } },
        title = { Text("Réactions") },
        text = {
            val loadError = error
            val loaded = details
            when {
                // The error takes precedence, then the spinner while nothing is loaded, then one
                // line per emoji with its users joined by commas, such as "👍 u1, u2".
                loadError != null -> Text(loadError, color = ColorPalette.TextSubtle)
                loaded == null -> CircularProgressIndicator()
                else -> Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    loaded.forEach { (emoji, users) -> Text("$emoji ${users.joinToString(", ")}", color = Color.White) }
                }
            }
        },
        containerColor = ColorPalette.SheetBackground,
    )
}

@Composable
fun ReactionSummary(reactions: Map<String, Int>, onClick: (() -> Unit)? = null) {
    // An empty map draws nothing. {"👍": 3, "❤️": 1} shows as "👍 3  ❤️ 1", in the map's iteration
    // order.
    if (reactions.isNotEmpty()) {
        Text(
            reactions.entries.joinToString(separator = "  ") { "${it.key} ${it.value}" },
            modifier = Modifier
                .padding(top = 4.dp)
                .then(if (onClick != null) Modifier.clip(RoundedCornerShape(8.dp)).clickable(onClick = onClick) else Modifier),
            color = ColorPalette.TextSubtle,
            fontSize = 12.sp,
        )
    }
}

// True when the list cannot scroll further or its last item is fully visible.
fun LazyListState.isTextFitting(): Boolean {
    // If the list cannot scroll forward, it fits. Otherwise it fits only when the last visible
    // item is the final one and ends inside the viewport. Example: 10 items, last visible index 9
    // at offset 900 with size 80, and viewport end 1000 gives true.
    if (canScrollForward) {
        val info = layoutInfo
        // An empty list counts as fitting.
        if (info.totalItemsCount != 0) {
            val last = info.visibleItemsInfo.lastOrNull()
            if (last != null && last.index == info.totalItemsCount - 1 && last.offset + last.size <= info.viewportEndOffset) {
                return true
            }
            return false
        }
    }
    return true
}

/**
 * Uses the same pattern as GifMessage, without a capture group. matches requires the whole trimmed
 * string to fit.
 */
fun isGifMarkup(text: String): Boolean = Regex("^\\[\\[gif:[a-z0-9-]{1,48}]]$", RegexOption.IGNORE_CASE).matches(text.trim())

// Clears the focus while the list is being scrolled.
fun toLayoutModifier(state: LazyListState): Modifier = Modifier.composed {
    val focusManager = LocalFocusManager.current
    // The effect restarts at each start and end of a scroll, but only the start clears focus.
    LaunchedEffect(state.isScrollInProgress) {
        if (state.isScrollInProgress) focusManager.clearFocus()
    }
    Modifier
}

// Lower-cased, trimmed text without combining accents, for search matching.
fun normalizeSearchText(value: String): String = Normalizer.normalize(value, Normalizer.Form.NFD).replace("\\p{Mn}+".toRegex(), "").lowercase().trim()
