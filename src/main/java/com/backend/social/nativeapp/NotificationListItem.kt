/*
 * Builds lazy-list rows for the notifications screen: selectable filter chips and one card per
 * notification. Each notification's type is matched against a fixed set of known types, with the
 * kind field as backup. That type chooses a French fallback title and body and a pair of
 * localization keys. The card renders the keyed text, falling back to the French strings, and
 * shows the creation time parsed from one of three ISO-style forms. Taps go back to the caller
 * through the supplied callbacks.
 */
package com.backend.social.nativeapp

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MarkEmailUnread
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.DateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Emits one chip per (filter, label) pair. The chip whose key equals the current filter gets the
 * accent background and white text. Tapping any chip passes its key to onSelect, and the caller
 * keeps the selection state.
 */
fun LazyListScope.notificationFilterItems(
    filters: List<Pair<ChatFilter, String>>,
    filter: ChatFilter,
    onSelect: (ChatFilter) -> Unit
) {
    items(filters) { (key, label) ->
        val selected = key == filter
        Text(
            text = label,
            modifier = Modifier
                .clip(CircleShape)
                .background(if (selected) ModernAppColors.Accent else ModernAppColors.SurfaceMuted)
                .clickable { onSelect(key) }
                .padding(horizontal = 14.dp, vertical = 7.dp),
            color = if (selected) Color.White else ModernAppColors.MutedText,
            fontSize = 13.sp,
            fontWeight = if (selected) S0.t_2.k else S0.t_2.i
        )
    }
}

/**
 * Emits one clickable card per notification; language is used only as the locale tag for the
 * timestamp.
 */
fun LazyListScope.notificationItems(
    notifications: List<AppNotification>,
    onAction: (AppNotification) -> Unit,
    language: String
) {
    items(notifications) { n ->
        val safeType = setOf("private_message_request", "private_message", "message", "friend_message", "mention", "public_reply", "community_invite", "group_message", "group_invite", "referral_signup", "logout_all", "logout", "device_revoked")
        // Example: type "PUSH" with kind "Mention" gives "mention", and a blank type takes the
        // kind whatever it holds. Type "foo" with kind "bar" stays "foo".
        val rawType = n.type.trim().lowercase()
        val alt = n.kind.trim().lowercase()
        // Unknown or missing types fall back to the secondary kind field
        val nt = if (rawType !in safeType && (alt in safeType || rawType.isBlank())) alt else rawType
        // Inserted into the French fallback bodies, with a generic member label when the name is
        // blank.
        val a = n.actorName.trim().ifBlank { "Un membre" }
        // Untranslated title and body, used when no keyed string is found; the third field is
        // filled with the type further down.
        var fb = when (nt) {
            "private_message", "friend_message", "message" -> NotificationText("Nouveau message privé", "$a vous a envoyé un message privé.", "")
            "private_message_request" -> NotificationText("Nouvelle demande de message privé", "$a souhaite démarrer une conversation privée.", "")
            "community_invite" -> NotificationText("Invitation à une communauté", "$a vous invite à rejoindre une communauté.", "")
            "group_invite" -> NotificationText("Vous avez rejoint un groupe", "$a vous a ajouté à un groupe.", "")
            "group_message" -> NotificationText("Nouveau message de groupe", "$a a envoyé un message dans un groupe.", "")
            "public_reply" -> NotificationText("Nouvelle réponse dans le chat général", "$a a répondu à votre message dans le chat général.", "")
            "mention" -> NotificationText("Vous avez été mentionné", "$a vous a mentionné dans le chat général.", "")
            "logout" -> NotificationText("Session terminée", "Cet appareil a été déconnecté en toute sécurité.", "")
            "logout_all" -> NotificationText("Tous les appareils déconnectés", "Toutes les sessions actives de votre compte ont été fermées.", "")
            "referral_signup" -> NotificationText("Un pote t'a rejoint", "$a s'est inscrit avec ton lien d'invitation.", "")
            "device_revoked" -> NotificationText("Appareil déconnecté", "Un appareil a été retiré de vos sessions actives.", "")
            else -> {
                val message = n.message.trim()
                // Bodies that expose session, token or device details are not shown
                val danger = message.contains(Regex("(?:session|token|device)_?id\\s*=|\\bby user\\b|\\bcurrent\\s*=", RegexOption.IGNORE_CASE))
                // Turns the type into a title, so "new_follower" becomes "New follower"; a blank
                // type gives the generic activity title.
                val title = nt.replace(Regex("[_-]+"), " ").replaceFirstChar { it.uppercase(Locale.getDefault()) }.ifBlank { "Nouvelle activité" }
                // A matching body becomes empty, so no body line is drawn.
                NotificationText(title, if (danger) "" else message, "")
            }
        }
        if (fb.body.isBlank() && fb.title == "Nouvelle activité") fb = fb.copy(body = "")
        val localizedFallback = fb.copy(type = nt)
        // Resource key for each known type's title. Unknown types get an empty key, which sends
        // the title to localized() instead of localizedByKey.
        val fallbackKey = when (localizedFallback.type) {
            "private_message", "friend_message", "message" -> "notification_private_message_title"
            "private_message_request" -> "notification_private_message_request_title"
            "community_invite" -> "notification_community_invite_title"
            "group_invite" -> "notification_group_invite_title"
            "group_message" -> "notification_group_message_title"
            "public_reply" -> "notification_public_reply_title"
            "mention" -> "notification_mention_title"
            "logout" -> "notification_logout_title"
            "logout_all" -> "notification_logout_all_title"
            "referral_signup" -> "notification_referral_signup_title"
            "device_revoked" -> "notification_device_revoked_title"
            else -> ""
        }
        val descKey = fallbackKey.removeSuffix("_title")
        // Example: "notification_mention_title" gives "notification_mention_desc", and an empty
        // key stays empty.
        val bodyKey = if (descKey.isNotBlank()) descKey + "_desc" else ""
        // Fills the {actor} placeholder in keyed body strings; the default label goes through
        // localized().
        var actor = n.actorName.trim()
        if (actor.isBlank()) actor = localized("Un membre")
        // Unread notifications get the highlighted surface and the unread-mail icon. Tapping the
        // card passes the whole notification to onAction.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .background(if (n.read) ModernAppColors.Surface else ModernAppColors.SurfaceHighlight)
                .clickable { onAction(n) }
                .padding(11.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = if (n.read) D2.k5.a() else Icons.Outlined.MarkEmailUnread,
                contentDescription = null,
                tint = ModernAppColors.Accent
            )
            Spacer(Modifier.width(9.dp))
            Column(Modifier.weight(1f)) {
                val title = if (fallbackKey.isNotBlank()) {
                    localizedByKey(fallbackKey, localizedFallback.title)
                } else {
                    localized(localizedFallback.title)
                }
                Text(title, fontSize = 14.sp, fontWeight = S0.t_2.l)
                // The body line is drawn only when the fallback body is non-blank, so an empty or
                // hidden message also suppresses a keyed body.
                if (localizedFallback.body.isNotBlank()) {
                    val body = if (bodyKey.isNotBlank()) {
                        // Keyed strings may carry an {actor} placeholder. The French fallback
                        // already has the name inserted.
                        localizedByKey(bodyKey, localizedFallback.body).replace("{actor}", actor)
                    } else {
                        localized(localizedFallback.body)
                    }
                    Text(body, color = ModernAppColors.SubtleText, fontSize = 12.sp)
                }
                val d = n.createdAt.trim()
                // Tries an ISO instant, then a timestamp with an explicit offset, then a local
                // date-time with a space or T separator read as UTC. Each failed parse is
                // swallowed by runCatching.
                val instant = runCatching { Instant.parse(d) }.getOrNull()
                    ?: runCatching { OffsetDateTime.parse(d).toInstant() }.getOrNull()
                    ?: runCatching { LocalDateTime.parse(d.replace(' ', 'T'), DateTimeFormatter.ISO_LOCAL_DATE_TIME).toInstant(ZoneOffset.UTC) }.getOrNull()
                // Timestamps in none of the supported formats are shown raw, cut to 32 characters
                val x = if (instant == null) {
                    n.createdAt.take(32)
                } else {
                    // Medium date and short time styles in the locale of the language tag, shown
                    // in the device's default time zone.
                    DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.forLanguageTag(language)).apply { timeZone = TimeZone.getDefault() }.format(Date(instant.toEpochMilli()))
                }
                Text(
                    x,
                    modifier = Modifier.padding(top = 3.dp),
                    color = ModernAppColors.SubtleText,
                    fontSize = 11.sp
                )
            }
        }
    }
}
