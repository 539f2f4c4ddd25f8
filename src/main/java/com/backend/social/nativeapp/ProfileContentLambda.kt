/*
 * Draws a user's profile in Jetpack Compose from constructor inputs: state holders owned by the
 * caller, click callbacks, and strings used for display and sharing. invoke() branches on
 * switchIndex. Index 0 draws the scrollable profile body. Any other value draws a rounded card
 * that builds a second instance with the same inputs and index 0, so both paths end in the body
 * layout. The body reads profileState and loadingState while composing, so changes to those
 * MutableStates recompose it. The editable flag decides whether the main button and the empty-bio
 * prompt lead to onEditBioClick or onActionClick.
 */
package com.backend.social.nativeapp

import android.content.Context
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Keeps every input as a private val and owns no state of its own; all mutable state lives in the
 * MutableState objects the caller passes in. An instance is built and then called like a function
 * to emit UI, and switchIndex picks which layout invoke emits.
 */
internal class ProfileContentLambda(
    private val editable: Boolean,
    private val onEditBioClick: () -> Unit,
    private val onActionClick: () -> Unit,
    private val profileState: MutableState<NativePublicProfile?>,
    private val onPrimaryClick: () -> Unit,
    private val avatarBytes: ByteArray?,
    private val username: String,
    private val avatarPainter: BackendClient,
    private val loadingState: MutableState<Boolean>,
    private val fallbackName: String,
    private val context: Context,
    private val pendingState: MutableState<Boolean>,
    private val contactInfo: String,
    private val extraInfo: String,
    private val switchIndex: Int
) {

    /**
     * Emits the layout for switchIndex each time it is composed; it returns nothing and reports
     * user actions only through the constructor callbacks.
     */
    @Composable
    operator fun invoke() {
        // Only 0 selects the body; every other index, negative ones included, takes the card
        // branch.
        when (switchIndex) {
            0 -> {
                // rememberScrollState keeps the scroll position across recompositions, and the
                // scroll lets the body overflow when the card branch caps the height at 660dp.
                Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
                    // Reads the profile once into a local, so every null check and smart cast
                    // below works on the same snapshot; the read also makes this scope recompose
                    // when profileState changes.
                    val profile = profileState.value
                    // Header: cover banner, top button and avatar
                    Box(Modifier.fillMaxWidth().height(158.dp)) {
                        // The banner takes the top 104dp of the 158dp header, and its 26dp top
                        // corners match the 26dp corner radius of the card's Surface.
                        Box(
                            Modifier.fillMaxWidth()
                                .height(104.dp)
                                .clip(RoundedCornerShape(26.dp, 26.dp, 0.dp, 0.dp))
                                .background(
                                    Brush.linearGradient(
                                        listOf(Color(0xFF42202B), HeaderGradientColor, Color(0xFF27151B))
                                    )
                                )
                        ) {
                            // Box children are drawn in order, so the dark gradient sits on top of
                            // the avatar image. Without bytes, only the banner's own gradient
                            // background shows.
                            if (avatarBytes != null) {
                                ByteArrayImage(avatarBytes, Modifier.fillMaxSize(), false)
                                Box(
                                    Modifier.fillMaxSize().background(
                                        Brush.verticalGradient(listOf(Color(0x22000000), Color(0xBB111116)))
                                    )
                                )
                            }
                        }
                        // This is a 54dp fade into SurfaceColor at the bottom of the header. It is
                        // declared after the banner, so it draws over the banner's lower edge and
                        // blends it into the body.
                        Box(
                            Modifier.fillMaxWidth()
                                .height(54.dp)
                                .align(Alignment.BottomCenter)
                                .background(Brush.verticalGradient(listOf(Color.Transparent, SurfaceColor)))
                        )
                        // clip comes before background, so the fill and the ripple stay inside the
                        // circle; border draws the outline on the same CircleShape.
                        IconButton(
                            onClick = onPrimaryClick,
                            modifier = Modifier.align(Alignment.TopEnd)
                                .padding(10.dp)
                                .size(38.dp)
                                .clip(CircleShape)
                                .background(Color(0x990B0B0F))
                                .border(1.dp, Color(0x55FFFFFF), CircleShape),
                            content = ProfileComposables.topButtonIcon
                        )
                        // The 100dp avatar is bottom-aligned in the 158dp header, so it spans 58dp
                        // to 158dp and overlaps the lower 46dp of the 104dp banner.
                        Box(Modifier.align(Alignment.BottomCenter).size(100.dp)) {
                            Surface(
                                modifier = Modifier.fillMaxSize(),
                                shape = CircleShape,
                                color = SurfaceColor,
                                shadowElevation = 12.dp,
                                border = BorderStroke(3.dp, Color(0xFFFF5262))
                            ) {
                                // AvatarContentLambda is built and invoked on the spot, and it
                                // gets the profile even when that profile is still null.
                                AvatarContentLambda(profile, username, avatarPainter, 1)()
                            }
                            // Online indicator dot
                            if (profile != null && profile.isOnline) {
                                // The 3dp padding between the two clips leaves a 20dp SurfaceColor
                                // ring around an OnlineColor dot of 20 − 2×3 = 14dp.
                                Box(
                                    Modifier.align(Alignment.BottomEnd)
                                        .padding(end = 6.dp, bottom = 6.dp)
                                        .size(20.dp)
                                        .clip(CircleShape)
                                        .background(SurfaceColor)
                                        .padding(3.dp)
                                        .clip(CircleShape)
                                        .background(OnlineColor)
                                )
                            }
                        }
                    }
                    // This holds the name block, the loading/error/details switch, and the bio,
                    // stacked with 10dp gaps.
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(top = 10.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(3.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Falls back to username when the profile is null, displayName is
                                // null, or displayName is blank. For example, a displayName of "
                                // " shows the username.
                                val displayName = profile?.displayName?.takeUnless { it.isBlank() } ?: username
                                // weight(1f, fill = false) lets a long name shrink and end in an
                                // ellipsis so the badge stays visible, while a short name keeps
                                // its natural width.
                                Text(
                                    text = displayName,
                                    modifier = Modifier.weight(1f, fill = false),
                                    color = Color.White,
                                    fontSize = 22.sp,
                                    fontWeight = FontWeight.Bold,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                                // A level of zero or less, or a null level, hides the badge; only
                                // a positive level reaches CountBadge.
                                val level = profile?.level?.takeIf { it > 0 }
                                if (level != null) {
                                    CountBadge(level, 32)
                                }
                            }
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // The handle always shows, even while loading or when no profile
                                // is loaded, because it uses the username and not the profile.
                                Text(
                                    text = "@" + username,
                                    color = SecondaryTextColor,
                                    fontSize = 13.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                                // This uses the same condition as the avatar dot, so the dot and
                                // this label appear and disappear together.
                                if (profile != null && profile.isOnline) {
                                    Text(text = "  \u00b7  ", color = SecondaryTextColor, fontSize = 13.sp)
                                    Text(
                                        text = localizedString("online_status_label", "En ligne"),
                                        color = OnlineColor,
                                        fontSize = 13.sp,
                                        fontWeight = FontWeight.SemiBold
                                    )
                                }
                            }
                        }
                        // Loading wins over everything else. If an older profile is still in
                        // profileState, the header above keeps showing its data while the spinner
                        // replaces the details.
                        if (loadingState.value) {
                            CircularProgressIndicator(
                                modifier = Modifier.padding(vertical = 14.dp).size(24.dp),
                                color = AccentColor,
                                strokeWidth = 2.dp
                            )
                        } else if (profile == null) {
                            // Reached only when loading has ended and there is no profile.
                            Text(
                                text = translated("Impossible de charger ce profil. R\u00e9essaie dans un instant."),
                                color = SecondaryTextColor,
                                fontSize = 13.sp,
                                textAlign = TextAlign.Center
                            )
                        } else {
                            // detailsVisible gates the status, the bio and ProfileDetails, but not
                            // the subtitle below, which always shows for a loaded profile.
                            val detailsVisible = profile.detailsVisible
                            // takeUnless returns null when details are hidden or the text is
                            // blank. For example, detailsVisible = false with status "hi" gives
                            // null, so no status pill is drawn.
                            val statusMessage = profile.statusMessage.takeUnless { !detailsVisible || it.isBlank() }
                            if (statusMessage != null) {
                                Text(
                                    text = "\ud83d\udcac " + statusMessage,
                                    modifier = Modifier.clip(RoundedCornerShape(50))
                                        .background(CardColor)
                                        .border(1.dp, CardBorderColor, RoundedCornerShape(50))
                                        .padding(horizontal = 14.dp, vertical = 7.dp),
                                    color = StatusTextColor,
                                    fontSize = 13.sp,
                                    fontStyle = FontStyle.Italic,
                                    textAlign = TextAlign.Center,
                                    maxLines = 2
                                )
                            }
                            // A blank fullName is replaced by fallbackName; an empty fallbackName
                            // is passed through unchanged.
                            ProfileSubtitle(
                                avatarPainter,
                                if (profile.fullName.isBlank()) fallbackName else profile.fullName
                            )
                            // Uses the same rule as the status: the bio is null when details are
                            // hidden or the bio is blank.
                            val bio = profile.bio.takeUnless { !detailsVisible || it.isBlank() }
                            if (bio != null) {
                                Text(
                                    text = bio,
                                    color = Color(0xFFE6E4EA),
                                    fontSize = 14.sp,
                                    textAlign = TextAlign.Center,
                                    lineHeight = 20.sp
                                )
                            } else if (editable) {
                                // This prompt appears only for an editable profile whose bio is
                                // missing or hidden. Because clip comes before clickable, the
                                // ripple follows the 12dp corners, and a tap goes to the same
                                // onEditBioClick as the main button.
                                Text(
                                    text = localizedString(
                                        "profile_add_bio_prompt",
                                        "Ajoute une bio pour te pr\u00e9senter"
                                    ),
                                    modifier = Modifier.clip(RoundedCornerShape(12.dp))
                                        .clickable(onClick = onEditBioClick)
                                        .padding(horizontal = 10.dp, vertical = 4.dp),
                                    color = HintTextColor,
                                    fontSize = 13.sp,
                                    textAlign = TextAlign.Center
                                )
                            }
                            // ProfileDetails gets the non-null profile, smart cast inside this
                            // else branch.
                            if (detailsVisible) {
                                ProfileDetails(profile)
                            }
                        }
                    }
                    Spacer(Modifier.height(16.dp))
                    // The button shows in every state, including loading and the no-profile case.
                    // When not editable it calls onActionClick, and when editable it calls
                    // onEditBioClick.
                    Button(
                        onClick = if (!editable) onActionClick else onEditBioClick,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).height(54.dp),
                        shape = RoundedCornerShape(15.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = AccentColor)
                    ) {
                        // ActionButtonLabel gets the same editable flag that picks the callback,
                        // so the label and the action are chosen by one value.
                        ActionButtonLabel(1, editable)()
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 10.dp),
                        horizontalArrangement = Arrangement.spacedBy(9.dp)
                    ) {
                        // remember keeps one action object until context, username or pendingState
                        // changes. It is passed as clickable's onClick, so ProfileActionLambda
                        // must be callable with no arguments.
                        val profileAction = remember(context, username, pendingState) {
                            ProfileActionLambda(context, username, pendingState, 5)
                        }
                        // weight(1f) on both Surfaces splits the row width equally after the 9dp
                        // gap.
                        Surface(
                            modifier = Modifier.weight(1f)
                                .height(54.dp)
                                .clip(RoundedCornerShape(14.dp))
                                .clickable(onClick = profileAction),
                            shape = RoundedCornerShape(14.dp),
                            color = CardColor,
                            border = BorderStroke(1.dp, CardBorderColor)
                        ) {
                            // The content is drawn by AuthScreenContent, which gets the same
                            // pendingState that profileAction received.
                            AuthScreenContent(pendingState as MutableState<Any?>, 10).invoke(currentComposer, 0)
                        }
                        // The share action is rebuilt only when the context, the username,
                        // contactInfo or extraInfo changes.
                        val shareAction = remember(username, contactInfo, context, extraInfo) {
                            ShareProfileAction(context, username, contactInfo, extraInfo)
                        }
                        // This button differs from the one beside it only in its border color, its
                        // click action and its content.
                        Surface(
                            modifier = Modifier.weight(1f)
                                .height(54.dp)
                                .clip(RoundedCornerShape(14.dp))
                                .clickable(onClick = shareAction),
                            shape = RoundedCornerShape(14.dp),
                            color = CardColor,
                            border = BorderStroke(1.dp, Color(0x6652525D)),
                            content = ProfileComposables.shareButtonContent
                        )
                    }
                    // The spacer adds bottom space below the action row, inside the scrolling
                    // column.
                    Spacer(Modifier.height(8.dp))
                }
            }
            else -> {
                // Card container that hosts the profile content above
                Surface(
                    modifier = Modifier.fillMaxWidth(0.92f).heightIn(max = 660.dp).animateContentSize(),
                    shape = RoundedCornerShape(26.dp),
                    color = SurfaceColor,
                    shadowElevation = 24.dp,
                    border = BorderStroke(1.dp, Color(0xFF3A2A30))
                ) {
                    // The card is 92% of the available width, at most 660dp tall, and animates its
                    // size when the body changes, for example from spinner to details. Arguments
                    // are passed by position in constructor order. Several share a type: three ()
                    // -> Unit callbacks, two MutableState<Boolean>, and four Strings. Reordering
                    // them would compile but wire the wrong values. The trailing 0 sends the inner
                    // instance into the body branch, so the nesting stops after one level.
                    ProfileContentLambda(
                        editable,
                        onEditBioClick,
                        onActionClick,
                        profileState,
                        onPrimaryClick,
                        avatarBytes,
                        username,
                        avatarPainter,
                        loadingState,
                        fallbackName,
                        context,
                        pendingState,
                        contactInfo,
                        extraInfo,
                        0
                    )()
                }
            }
        }
    }
}
