/*
 * Draws one onboarding pager page from a list of slides: a circular icon badge, an uppercased
 * kicker, a title and a description, stacked and centered. On the final page it adds three feature
 * cards. A tap on a card gives haptic feedback and then passes a route key to onNavigate.
 * chatModeForOnboardingChoice turns such a key, or null, into a ChatMode. The caller owns the
 * slide list and the page index, and the two must agree.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Forum
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.GroupIcons
import app.auth.InviteIcons
import app.auth.OnboardingScreens
import java.util.Locale

/**
 * Declared on PagerScope so it can only be called from inside a pager's page content; page is the
 * index the pager is rendering.
 */
@Composable
internal fun PagerScope.OnboardingPageContent(
    pages: List<OnboardingSlide>,
    actions: HapticsController,
    onNavigate: (String) -> Unit,
    page: Int,
) {
    // Indexing throws if page lies outside pages, so the pager's page count must match the list
    // size.
    val slide = pages[page]
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A 96 dp circle holds a 44 dp icon, leaving 26 dp of ring on each side.
        Box(
            modifier = Modifier
                .size(96.dp)
                .clip(CircleShape)
                .background(Color(0xFF2A1418)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = slide.icon,
                contentDescription = null,
                modifier = Modifier.size(44.dp),
                tint = ColorPalette.accent,
            )
        }
        Spacer(modifier = Modifier.height(28.dp))
        // Locale.ROOT keeps the uppercasing independent of the device language.
        Text(
            text = slide.kicker.uppercase(Locale.ROOT),
            color = ColorPalette.accent,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            text = slide.title,
            color = Color.White,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = slide.description,
            color = ColorPalette.TextSecondary,
            fontSize = 15.sp,
            textAlign = TextAlign.Center,
        )
        // The last page also offers the entry points into the app.
        if (page == pages.lastIndex) {
            Spacer(modifier = Modifier.height(22.dp))
            // Only this first card is marked primary, and it sends the "random" key, which
            // chatModeForOnboardingChoice maps to ChatMode.RandomChat.
            OnboardingScreens.FeatureCard(
                icon = GroupIcons.icon,
                title = localizedString("random_chat_title", "Parler à quelqu'un"),
                desc = localizedString("random_chat_subtitle", "Discute avec une personne au hasard, maintenant."),
                primary = true,
            ) {
                // Every card repeats the same two steps, a click vibration and then its route key,
                // and a new card should keep that order.
                actions.vibrateClick()
                onNavigate("random")
            }
            OnboardingScreens.FeatureCard(
                icon = Icons.Outlined.Forum,
                title = localizedString("onboarding_general_title", "Chat général"),
                desc = localizedString("onboarding_general_desc", "Rejoins la conversation de tout le monde."),
            ) {
                actions.vibrateClick()
                // "general" maps to ChatMode.GeneralChat.
                onNavigate("general")
            }
            OnboardingScreens.FeatureCard(
                icon = InviteIcons.icon,
                title = localizedString("invite_title", "Invite tes potes"),
                desc = localizedString("invite_subtitle", "Gagne la médaille Fondateur"),
            ) {
                actions.vibrateClick()
                // "invite" maps to ChatMode.Invite; any other key, or null, gives ChatMode.None.
                onNavigate("invite")
            }
        }
    }
}

/**
 * The chat mode for the value OnboardingScreen passes to onDone: the route keys of the cards
 * above ("random", "general", "invite"), or null for "Passer" / "Commencer" (no choice).
 */
fun chatModeForOnboardingChoice(choice: String?): ChatMode = when (choice) {
    "random" -> ChatMode.RandomChat
    "general" -> ChatMode.GeneralChat
    "invite" -> ChatMode.Invite
    else -> ChatMode.None
}
