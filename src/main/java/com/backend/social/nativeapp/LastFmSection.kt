/*
 * Renders two Last.fm pieces: an account section that links or unlinks a Last.fm username through
 * BackendClient, and a now-playing card for a given user. The link section loads the stored
 * username once. It then shows either the linked state with an unlink button, or a text field with
 * a link button. Both paths go through a local submit helper that sends a name (empty to unlink)
 * and turns the server's reply into a message. The card fetches the user's current track, requests
 * artwork only once a track is known, and draws nothing until a track arrives.
 */
package com.backend.social.nativeapp

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.GraphicEq
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch

/**
 * Shared accent for the linked-status text, the now-playing icon and label, and the card's
 * gradient and border.
 */
val LastFmAccent = Color(0xFF3CCF8E)

/** Bloc « Last.fm » dans Compte : relier ou délier un pseudo Last.fm. */
@Composable
fun LastFmLinkSection(api: BackendClient) {
    // Scope tied to this composable, so a request launched by submit is cancelled if the section
    // leaves composition.
    val scope = rememberCoroutineScope()
    // Gates the whole section: nothing is drawn until the first lookup of the stored username has
    // finished.
    var loaded by remember { mutableStateOf(false) }
    // Linked username as this screen knows it; blank means unlinked and selects the input branch
    // below.
    var username by remember { mutableStateOf("") }
    // Text typed in the field; it is cleared only after a successful link.
    var input by remember { mutableStateOf("") }
    // Error text shown in place of the hint under the field; submit resets it before each request.
    var message by remember { mutableStateOf("") }
    // True while a request is in flight; both buttons are disabled meanwhile, so submits cannot
    // overlap.
    var busy by remember { mutableStateOf(false) }

    val hint = localizedString(
        "lastfm_hint",
        "Relie d'abord ton lecteur (Spotify, YouTube Music\u2026) \u00e0 Last.fm, puis entre ton pseudo Last.fm ici.",
    )
    // Holds a {name} placeholder that is replaced with the linked username when displayed.
    val linkedTemplate = localizedString(
        "lastfm_linked",
        "Reli\u00e9 \u00e0 Last.fm ({name}). Ton profil affiche ce que tu \u00e9coutes.",
    )
    val notFound = localizedString("lastfm_not_found", "Ce compte Last.fm n'existe pas.")
    val invalid = localizedString("lastfm_invalid", "Pseudo Last.fm invalide.")
    val unreachable = localizedString("alert_server_unreachable", "Serveur injoignable.")

    // Keyed on api, so the lookup reruns if a different client is passed; a null username becomes
    // "" and whitespace is trimmed, so blank counts as unlinked.
    LaunchedEffect(api) {
        username = (api.lastFmViewStateCoroutine().username ?: "").trim()
        loaded = true
    }

    // Early return draws nothing, not even the title, while loading is pending.
    if (!loaded) return

    // Envoie le pseudo au serveur ("" pour délier) et traduit la réponse en message.
    fun submit(name: String) {
        busy = true
        message = ""
        scope.launch {
            // The call yields null on success or an error code string; thrown exceptions go to
            // onFailure. Example: reply "not_found" shows notFound, while any other non-null code
            // shows invalid.
            runCatching { api.setLastFmUsernameCoroutine(name) }
                .onSuccess { error ->
                    when (error) {
                        // The local username takes the sent value, so linking switches to the
                        // linked branch and unlinking with "" switches back to the input field.
                        null -> {
                            username = name
                            input = ""
                        }
                        "not_found" -> message = notFound
                        else -> message = invalid
                    }
                }
                .onFailure { message = unreachable }
            // Reached after success and failure alike, re-enabling the buttons.
            busy = false
        }
    }

    Column(
        Modifier.fillMaxWidth().padding(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            localizedString("connections_title", "Comptes li\u00e9s"),
            color = Color.White, fontSize = 15.sp, fontWeight = S0.t_2.l,
        )
        Text(
            localizedString(
                "lastfm_desc",
                "Relie ton compte Last.fm : ton profil affiche ce que tu \u00e9coutes sur Spotify, YouTube Music, Deezer et d'autres.",
            ),
            color = AppColors.textMuted, fontSize = 12.sp,
        )
        // The branch depends on the stored username, not on what is typed.
        if (username.isNotBlank()) {
            Text(
                linkedTemplate.replace("{name}", username),
                color = LastFmAccent, fontSize = 13.sp, fontWeight = S0.t_2.k,
            )
            // Unlinking sends an empty name through the same submit path.
            OutlinedButton(
                onClick = { submit("") },
                modifier = Modifier.fillMaxWidth(),
                enabled = !busy,
                shape = RoundedCornerShape(14.dp),
            ) {
                Text("D\u00e9lier")
            }
        } else {
            // supportingText shows message when it is non-blank, otherwise the hint, so an error
            // replaces the hint until the next submit clears it.
            OutlinedTextField(
                value = input,
                onValueChange = { input = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Pseudo Last.fm") },
                supportingText = { Text(message.ifBlank { hint }) },
                singleLine = true,
            )
            // Input is trimmed before sending, and the button stays disabled for blank input, so
            // whitespace-only text never reaches the server.
            Button(
                onClick = { submit(input.trim()) },
                modifier = Modifier.fillMaxWidth(),
                enabled = !busy && input.isNotBlank(),
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary),
            ) {
                Text("Relier")
            }
        }
    }
}

/**
 * Morceau en cours (Last.fm) d'un utilisateur : jaquette, titre, artiste et badge Last.fm.
 * Ne s'affiche que si un morceau est en cours ; un clic ouvre son lien s'il en a un.
 */
@Composable
@JvmName("NowPlaying")
fun NowPlayingBadge(api: BackendClient, username: String) {
    val context = LocalContext.current
    // Keyed on username, so switching users resets the track to null and hides the card until the
    // new fetch ends.
    var track by remember(username) { mutableStateOf<NowPlaying?>(null) }
    // Any failure becomes null, which hides the card instead of showing an error.
    LaunchedEffect(api, username) {
        track = runCatching { api.nowPlayingCoroutine(username) }.getOrNull()
    }
    var artwork by remember(username) { mutableStateOf<ByteArray?>(null) }
    // Reruns whenever track changes; a null track clears the artwork without a request, and a
    // failed artwork fetch also yields null.
    LaunchedEffect(track) {
        artwork = track?.let { runCatching { api.nowPlayingArtworkCoroutine(username) }.getOrNull() }
    }

    // Nothing is drawn while track is null; t is a non-null copy that the click lambda and layout
    // below read.
    val t = track ?: return
    val shape = RoundedCornerShape(18.dp)
    Box(
        Modifier.fillMaxWidth()
            .clip(shape)
            .background(e3.j_2.k(listOf(LastFmAccent.copy(alpha = 0.16f), Color(0xCC14121C))))
            .border(1.dp, LastFmAccent.copy(alpha = 0.32f), shape)
            .clickable(enabled = t.url.isNotBlank()) {
                // The click is enabled only for a non-blank url; runCatching absorbs failures such
                // as no app able to open the link.
                runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(t.url))) }
            },
    ) {
        // Jaquette floutée en fond, assombrie par un voile.
        val background = artwork
        // Background layers appear only with artwork: the blurred, faded image, then a dark veil
        // so the text stays readable over it.
        if (background != null) {
            ByteArrayImage(background, Modifier.matchParentSize().blur(28.dp).alpha(0.4f), false)
            Box(Modifier.matchParentSize().background(Color(0x8C0A0A0E)))
        }
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                Modifier.size(56.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(e3.j_2.k(listOf(Color(0xFF2D6B52), Color(0xFF142A22)))),
                contentAlignment = Alignment.Center,
            ) {
                val cover = artwork
                // Without artwork the square shows a music-note glyph over its gradient.
                if (cover != null) {
                    ByteArrayImage(cover, Modifier.matchParentSize(), false)
                } else {
                    Text("\u266a", color = Color(0xFF8DE4BB), fontSize = 26.sp)
                }
            }
            // weight(1f) gives this column the remaining width, so a long title or artist is cut
            // with an ellipsis instead of pushing the badge out.
            Column(Modifier.weight(1f)) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(Icons.Outlined.GraphicEq, null, Modifier.size(13.dp), tint = LastFmAccent)
                    Text(
                        localizedString("now_playing_label", "En \u00e9coute").uppercase(),
                        color = LastFmAccent, fontSize = 10.sp, fontWeight = S0.t_2.m,
                        letterSpacing = 1.2.sp,
                    )
                }
                Text(
                    t.title, color = Color.White, fontSize = 15.sp, fontWeight = S0.t_2.l,
                    overflow = TextOverflow.Ellipsis, maxLines = 1,
                )
                // The artist line is left out when blank, while the title is always shown.
                if (t.artist.isNotBlank()) {
                    Text(
                        t.artist, color = Color(0xA8FFFFFF), fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis, maxLines = 1,
                    )
                }
            }
            // Fixed "Last.fm" pill at the row's end, centred vertically.
            Text(
                "Last.fm",
                Modifier.align(Alignment.CenterVertically)
                    .clip(CircleShape)
                    .background(Color(0xD9D51007))
                    .padding(horizontal = 8.dp, vertical = 3.dp),
                color = Color.White, fontSize = 10.sp, fontWeight = S0.t_2.m,
            )
        }
    }
}
