/*
 * Composable pieces for a message list: a day header, two pulsing loading placeholders, and a
 * wrapper that turns a rightward swipe into a reply, plus plain helpers that decide how
 * consecutive messages group. computeGrouping walks a list by index and calls isSameSenderRecent,
 * which relies on isSameDay; the resulting NativeMessageRun is what bubbleShape reads to tighten
 * corners where bubbles join. Day comparisons use the device's default calendar and time zone, and
 * isSameDay treats any nonpositive timestamp as unknown, so such messages never group with a
 * neighbor and never get a date header.
 */
@file:JvmName("MessageUiKt")

package app.auth

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.backend.social.nativeapp.ColorPalette
import com.backend.social.nativeapp.NativeMessageRun
import com.backend.social.nativeapp.StringResources
import com.backend.social.nativeapp.TextStyles
import com.backend.social.nativeapp.rememberReplyFeedback
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * Shows a centered pill with a relative label: translated words for today and yesterday, the
 * weekday name for the previous six days, then day and month, with the year added for other years.
 */
@Composable
fun DateHeader(timestamp: Long) {
    val lang = StringResources.LanguageLocal.current
    val today = StringResources.translateWithFallback("mobile_date_today", "Aujourd'hui")
    val yesterday = StringResources.translateWithFallback("mobile_date_yesterday", "Hier")
    // The label is cached per timestamp, language and translated strings, so the current time is
    // read only when one of those keys changes.
    val label = remember(timestamp, lang, today, yesterday) {
        val now = System.currentTimeMillis()
        val locale = Locale.forLanguageTag(lang)
        val date = Date(timestamp)
        val msgCal = Calendar.getInstance().apply { timeInMillis = timestamp }
        val sameYear = msgCal.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)
        val raw = when {
            isSameDay(timestamp, now) -> today
            // 86,400,000 ms is 24 hours, so this matches the calendar day before now, e.g. a
            // message from 23:50 yesterday viewed at 00:10 today.
            isSameDay(timestamp, now - 86_400_000L) -> yesterday
            // 518,400,000 ms is six days; a timestamp ahead of now gives a negative difference and
            // falls through to the date formats.
            now - timestamp in 0..518_400_000L -> SimpleDateFormat("EEEE", locale).format(date)
            // sameYear compares against the current year, so a message from 20 December viewed on
            // 3 January shows its year.
            sameYear -> SimpleDateFormat("d MMMM", locale).format(date)
            else -> SimpleDateFormat("d MMMM yyyy", locale).format(date)
        }
        // Capitalizes the first character using the language's rules, since weekday and month
        // names are lowercase in some locales.
        raw.replaceFirstChar { it.titlecase(locale) }
    }
    Box(
        Modifier
            .fillMaxWidth()
            .padding(top = 14.dp, bottom = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            label,
            modifier = Modifier
                .clip(CircleShape)
                .background(ColorPalette.surfaceColor)
                .padding(horizontal = 12.dp, vertical = 5.dp),
            color = ColorPalette.accent,
            style = TextStyles.headlineStyle,
        )
    }
}

/**
 * Placeholder list of rows cards, each an avatar circle and two text bars whose opacity pulses
 * between 0.35 and 0.75 over 850 ms each way; rows of zero or less draws an empty column.
 */
@Composable
fun SkeletonList(rows: Int = 6) {
    val transition = rememberInfiniteTransition(label = "skeleton")
    val pulse by transition.animateFloat(
        initialValue = 0.35f,
        targetValue = 0.75f,
        animationSpec = infiniteRepeatable(tween(850), RepeatMode.Reverse),
        label = "skeleton-pulse",
    )
    Column(
        Modifier.padding(top = 4.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Bar widths vary by index (even rows 45 percent, others 35; the second bar 80 percent on
        // every third row, otherwise 65) so the rows do not look identical.
        for (index in 0 until rows) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(18.dp))
                    .background(ColorPalette.cardColor)
                    .padding(14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    Modifier
                        .size(44.dp)
                        .clip(CircleShape)
                        .background(ColorPalette.paletteGray1.copy(alpha = pulse)),
                )
                Spacer(Modifier.width(12.dp))
                Column(Modifier.weight(1f)) {
                    Box(
                        Modifier
                            .fillMaxWidth(if (index % 2 == 0) 0.45f else 0.35f)
                            .height(12.dp)
                            .clip(RoundedCornerShape(6.dp))
                            .background(ColorPalette.paletteGray1.copy(alpha = pulse)),
                    )
                    Spacer(Modifier.height(8.dp))
                    // The lower bar uses 80 percent of the pulse, e.g. 0.6 at the 0.75 peak.
                    Box(
                        Modifier
                            .fillMaxWidth(if (index % 3 == 0) 0.8f else 0.65f)
                            .height(10.dp)
                            .clip(RoundedCornerShape(5.dp))
                            .background(ColorPalette.paletteGray1.copy(alpha = pulse * 0.8f)),
                    )
                }
            }
        }
    }
}

/**
 * Chat-shaped placeholder of five fixed bubbles; each pair gives the width fraction and whether
 * the bubble sits at the end in the accent color, pulsing between 0.3 and 0.65.
 */
@Composable
fun MessageSkeleton() {
    val transition = rememberInfiniteTransition(label = "message-skeleton")
    val pulse by transition.animateFloat(
        initialValue = 0.3f,
        targetValue = 0.65f,
        animationSpec = infiniteRepeatable(tween(850), RepeatMode.Reverse),
        label = "message-skeleton-pulse",
    )
    Column(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        listOf(0.55f to false, 0.4f to false, 0.62f to true, 0.35f to true, 0.5f to false).forEach { item ->
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = if (item.second) Arrangement.End else Arrangement.Start,
            ) {
                Box(
                    Modifier
                        .fillMaxWidth(item.first)
                        .height(38.dp)
                        .clip(RoundedCornerShape(18.dp))
                        .background(
                            (if (item.second) ColorPalette.accentColor else ColorPalette.surfaceColor)
                                .copy(alpha = pulse),
                        ),
                )
            }
        }
    }
}

/**
 * Wraps a message so a rightward drag reveals a reply icon and releasing past 56 dp calls onReply;
 * with a null onReply the content is drawn as is, with no gesture handling or icon.
 */
@Composable
fun MessageContainer(
    onReply: (() -> Unit)?,
    content: @Composable () -> Unit,
) {
    if (onReply == null) {
        content()
        return
    }
    val density = LocalDensity.current
    // The drag stops at 76 dp, 20 dp past the trigger point; leftward drags are clamped at zero.
    val maxDragPx = with(density) { 76.dp.toPx() }
    val replyThresholdPx = with(density) { 56.dp.toPx() }
    // The offset lives in a remembered Animatable; snapTo and animateTo are suspend calls, hence
    // the launches on the composition's scope.
    val dragOffset = remember { Animatable(0f) }
    val scope = rememberCoroutineScope()
    val feedback = rememberReplyFeedback()
    // Dragging to the right reveals a reply icon; releasing past the threshold triggers the reply.
    Box(
        Modifier.pointerInput(onReply) {
            // pointerInput is keyed on onReply so a new callback restarts the detector rather than
            // the old lambda being invoked.
            detectHorizontalDragGestures(
                onDragEnd = {
                    if (dragOffset.value >= replyThresholdPx) {
                        // The reply fires on release, not on crossing, so dragging back below the
                        // threshold before lifting cancels it.
                        onReply()
                    }
                    scope.launch { dragOffset.animateTo(0f) }
                },
                onHorizontalDrag = { change, dragAmount ->
                    change.consume()
                    val next = (dragOffset.value + dragAmount).coerceIn(0f, maxDragPx)
                    if (dragOffset.value < replyThresholdPx && next >= replyThresholdPx) {
                        // Feedback fires only on an upward crossing, e.g. at 2x density going from
                        // 110 px to 114 px past the 112 px threshold; moving around above it does
                        // not repeat it, but dropping below and crossing again does.
                        feedback.perform()
                    }
                    scope.launch { dragOffset.snapTo(next) }
                },
            )
        },
    ) {
        // progress runs from 0 at rest to 1 at the threshold and drives the icon's fade-in;
        // offsets between threshold and maximum stay at 1.
        val progress = (dragOffset.value / replyThresholdPx).coerceIn(0f, 1f)
        Box(
            Modifier
                .align(Alignment.CenterStart)
                .padding(start = 8.dp)
                .alpha(progress)
                .size(30.dp)
                .clip(CircleShape)
                .background(ColorPalette.surfaceColor),
            contentAlignment = Alignment.Center,
        ) {
            // The tint turns active once progress reaches 1, the point where release will reply.
            Icon(
                ReplyIcon,
                contentDescription = null,
                modifier = Modifier.size(17.dp),
                tint = if (progress >= 1f) ColorPalette.iconActive else ColorPalette.iconMuted,
            )
        }
        // Only the content moves; the icon, drawn first, stays at the start edge underneath and is
        // uncovered as the offset grows.
        Box(Modifier.offset { IntOffset(dragOffset.value.roundToInt(), 0) }) {
            content()
        }
    }
}

/**
 * Every corner is 18 dp except where a bubble joins a neighbor in its run: own messages adjust the
 * end-side corners, others the start-side ones, keeping a top corner full only when run.beginsRun
 * and a bottom one only when run.endsRun, else 5 dp.
 */
fun bubbleShape(isMine: Boolean, run: NativeMessageRun): RoundedCornerShape {
    val mainRadius = 18.dp
    val joinedRadius = 5.dp
    return if (isMine) {
        RoundedCornerShape(
            topStart = mainRadius,
            topEnd = if (run.beginsRun) mainRadius else joinedRadius,
            bottomEnd = if (run.endsRun) mainRadius else joinedRadius,
            bottomStart = mainRadius,
        )
    } else {
        RoundedCornerShape(
            topStart = if (run.beginsRun) mainRadius else joinedRadius,
            topEnd = mainRadius,
            bottomEnd = mainRadius,
            bottomStart = if (run.endsRun) mainRadius else joinedRadius,
        )
    }
}

/**
 * True when the senders match ignoring case and timeB is 0 to 300,000 ms (five minutes) after
 * timeA on the same calendar day; a null senderA or a timeB earlier than timeA gives false, so
 * argument order matters.
 */
fun isSameSenderRecent(
    senderA: String?,
    timeA: Long,
    sender: String,
    timeB: Long,
): Boolean {
    if (senderA == null || !senderA.equals(sender, ignoreCase = true)) return false
    return timeB - timeA in 0..300_000L && isSameDay(timeA, timeB)
}

/**
 * Builds the run flags for messages[index] from its neighbors; index must be in bounds, list ends
 * count as having no neighbor, and messages must be in ascending time order or the five-minute
 * window never matches.
 */
fun <T> computeGrouping(
    messages: List<T>,
    index: Int,
    sender: (T) -> String,
    timestamp: (T) -> Long,
): NativeMessageRun {
    val previous = messages.getOrNull(index - 1)
    val current = messages[index]
    val next = messages.getOrNull(index + 1)
    // The first flag is true unless the previous message continues the same sender within the
    // window, the second likewise for the next one, and the third is true when the timestamp is
    // positive and the message is first or on a new day. Example: one sender at 10:00, 10:03 and
    // 10:09 gives the middle message false, true, false, since 10:09 is six minutes after 10:03.
    return NativeMessageRun(
        previous == null || !isSameSenderRecent(
            sender(previous),
            timestamp(previous),
            sender(current),
            timestamp(current),
        ),
        next == null || !isSameSenderRecent(
            sender(current),
            timestamp(current),
            sender(next),
            timestamp(next),
        ),
        previous == null && timestamp(current) > 0L || previous != null && !isSameDay(timestamp(previous), timestamp(current)) && timestamp(current) > 0L,
    )
}

/**
 * Compares year and day of year in the default time zone; a nonpositive timestamp returns false,
 * so a missing time never matches, not even itself.
 */
fun isSameDay(a: Long, b: Long): Boolean {
    if (a <= 0L || b <= 0L) return false
    val ca = Calendar.getInstance().apply { timeInMillis = a }
    val cb = Calendar.getInstance().apply { timeInMillis = b }
    return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) &&
        ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR)
}

// compose: the compiled form of [MessageContainer] as PairActionLambda calls it, the content a
// composable lambda instance.
@Suppress("UNCHECKED_CAST")
fun MessageContainer(onReply: Any?, content: Any, composer: androidx.compose.runtime.Composer, changed: Int) =
    P.n3.compose(composer) { MessageContainer(onReply as (() -> Unit)?, content as @Composable () -> Unit) }
