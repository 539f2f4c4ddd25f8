/*
 * Shows a four-page onboarding flow: a horizontal pager of slides sits between a skip button and a
 * dot indicator with a next/start button, and one pager state drives all of them. Both buttons end
 * the flow through onDone with null. OnboardingChoiceRow draws the selectable card that those
 * pages use, and OnboardingScreens.FeatureCard forwards to it. With JvmMultifileClass and JvmName,
 * the top-level functions compile into the ChatComponentsKt facade class, which is shared with any
 * other file that declares that name.
 */
@file:JvmMultifileClass
@file:JvmName("ChatComponentsKt")

package app.auth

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Diversity3
import androidx.compose.material.icons.outlined.TaskAlt
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.backend.social.nativeapp.ColorPalette
import com.backend.social.nativeapp.OnboardingPageContent
import com.backend.social.nativeapp.OnboardingSlide
import com.backend.social.nativeapp.localizedString
import kotlinx.coroutines.launch

/**
 * onDone is the single exit. This composable calls it with null from the skip button and from the
 * last-page button, and passes it unchanged to OnboardingPageContent.
 */
@Composable
fun OnboardingScreen(onDone: (String?) -> Unit) {
    // List order is page order, so index 3 (slides.lastIndex) is the start page that the button
    // treats as last. Each text comes from localizedString by key, with its French text passed
    // beside it.
    val slides = listOf(
        OnboardingSlide(
            welcomeIcon(),
            localizedString("onboarding_welcome_kicker", "Bienvenue"),
            localizedString("onboarding_welcome_title", "Discutez sans attendre"),
            localizedString("onboarding_welcome_desc", "Rejoignez le chat général et discutez en direct depuis tous vos appareils.")
        ),
        OnboardingSlide(
            Icons.Outlined.Diversity3,
            localizedString("onboarding_private_kicker", "Messages privés"),
            localizedString("onboarding_private_title", "Vos conversations, vos choix"),
            localizedString("onboarding_private_desc", "Trouvez un contact, envoyez des messages privés et contrôlez qui peut vous joindre.")
        ),
        OnboardingSlide(
            securityIcon(),
            localizedString("onboarding_security_kicker", "Sécurité"),
            localizedString("onboarding_security_title", "Gardez le contrôle"),
            localizedString("onboarding_security_desc", "Activez la 2FA, surveillez vos sessions et déconnectez à distance un appareil inconnu.")
        ),
        OnboardingSlide(
            Icons.Outlined.TaskAlt,
            localizedString("onboarding_ready_kicker", "C'est prêt"),
            localizedString("onboarding_start_title", "Par où commencer ?"),
            localizedString("onboarding_start_desc", "Choisis ce que tu veux faire en premier.")
        )
    )

    // remember keeps the current page across recompositions, and the lambda gives one page per
    // slide, four here.
    val pagerState = rememberPagerState(pageCount = { slides.size })
    // animateScrollToPage suspends, so the click handler launches it in this composition-bound
    // scope.
    val scope = rememberCoroutineScope()
    val haptics = rememberHaptics()

    // The pager's weight(1f) lets it take all the height left after the skip row, the dots and the
    // 52dp button.
    Column(modifier = Modifier.fillMaxSize().background(ColorPalette.Background).padding(24.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End
        ) {
            // Skip ends onboarding from any page without visiting the rest, and passes no choice.
            TextButton(onClick = {
                haptics.tap()
                onDone(null)
            }) {
                Text("Passer")
            }
        }

        // The page content tells the last slide by its index; onDone is passed through so that
        // page's cards can also end onboarding, with their choice.
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
            OnboardingPageContent(slides, haptics, onDone, page)
        }

        // Page indicator: the current page gets a larger dot in the accent color
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 18.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // currentPage is read during composition, so the dots redraw as the page changes. On
            // page 2 the third dot is 9dp accent and the others are 7dp inactive.
            for (index in slides.indices) {
                Box(
                    modifier = Modifier
                        .padding(horizontal = 4.dp)
                        .size(if (index == pagerState.currentPage) 9.dp else 7.dp)
                        .clip(CircleShape)
                        .background(if (index == pagerState.currentPage) ColorPalette.Accent else ColorPalette.Inactive)
                )
            }
        }

        // Advances one page until the last and ends onboarding there. From page 1 it animates to
        // page 2, and from page 3 (lastIndex) it calls onDone(null).
        Button(
            onClick = {
                haptics.tap()
                if (pagerState.currentPage < slides.lastIndex) {
                    scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                } else {
                    onDone(null)
                }
            },
            modifier = Modifier.fillMaxWidth().height(52.dp),
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.Primary)
        ) {
            // The label uses the same lastIndex test as the click, so it reads Commencer exactly
            // when a tap will finish.
            Text(if (pagerState.currentPage == slides.lastIndex) "Commencer" else "Suivant")
        }
    }
}

/**
 * selected changes only the look: background, border and icon tint switch to accent tones, and the
 * click goes to onClick either way.
 */
@Composable
fun OnboardingChoiceRow(
    icon: ImageVector,
    title: String,
    description: String,
    selected: Boolean = false,
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(16.dp)
    // Modifier order matters here. clip comes before background and clickable so both follow the
    // rounded shape, and the inner padding comes after clickable so the whole card, padding
    // included, takes taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 5.dp)
            .clip(shape)
            .background(if (selected) Color(0xFF2A1418) else ColorPalette.Card)
            .border(1.dp, if (selected) ColorPalette.Accent.copy(alpha = 0.5f) else ColorPalette.Border, shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null contentDescription, accessibility services read the row by its two texts
        // alone.
        Icon(
            icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = if (selected) ColorPalette.Accent else ColorPalette.IconMuted
        )
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the texts whatever width remains after the 24dp icon and the 12dp
        // spacer, so long titles wrap instead of pushing the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            Text(description, color = ColorPalette.TextSecondary, fontSize = 12.sp)
        }
    }
}

/** Holder for the cards of the last onboarding page (OnboardingPageContent). */
object OnboardingScreens {
    /** The title/description card with an icon; [primary] highlights it in the accent colours. */
    @Composable
    fun FeatureCard(icon: ImageVector, title: String, desc: String, primary: Boolean = false, onClick: () -> Unit) =
        OnboardingChoiceRow(icon, title, desc, primary, onClick)
}
