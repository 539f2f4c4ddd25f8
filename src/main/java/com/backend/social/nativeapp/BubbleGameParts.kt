package com.backend.social.nativeapp

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.dp
import kotlin.coroutines.Continuation
import kotlin.math.hypot

// compose: the pieces EasterGameContent's game screen (variant 0) builds: the close icon, the tap
// handler (PointerInputCoroutine), the canvas drawer and the start action. Bubbles live 3,400 ms (BubbleGameLoop).

/** The game screen's ComposableSingletons: the close button's content. */
internal object EasterGameSingletons {
    @JvmField
    val closeIcon: ComposableLambda = composableLambdaInstance(-1519530113, false, CloseIcon())
}

private class CloseIcon : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = P.n3.compose(composer) {
        Icon(Icons.Filled.Close, contentDescription = Translations.translateWithFallback("close", "Fermer"), tint = Color.White)
    }
}

/**
 * The game's controller is its haptics: PointerInputCoroutine hands it on as the gesture listener,
 * which a popped bubble vibrates softly (as GroupListAction kind 1 does with the same four values).
 */
typealias BubbleGameController = VibrationHelper
typealias GestureListener = VibrationHelper

/** The play area's pointer block under the caller's name: [PointerInputCoroutine] (the decompiled call passed its continuation last). */
@Suppress("UNUSED_PARAMETER")
fun BubbleTapHandler(
    bubbles: SnapshotStateList<Any?>,
    game: BubbleGameController,
    score: MutableIntState,
    completion: Continuation<*>?,
): suspend (PointerInputScope) -> Unit = PointerInputCoroutine(bubbles, game, score)

/**
 * One gesture of the play area ([PointerInputCoroutine]): the first touch pops the newest bubble
 * whose circle, 15 % larger, holds it; that scores one and vibrates softly.
 */
fun PointerGestureBlock(
    bubbles: SnapshotStateList<Any?>,
    listener: GestureListener,
    area: PointerInputScope,
    score: MutableIntState,
): suspend AwaitPointerEventScope.() -> Unit = {
    val tap = awaitFirstDown().position
    val hit = bubbles.lastOrNull { bubble ->
        bubble as Bubble
        hypot(tap.x - bubble.x * area.size.width, tap.y - bubble.y * area.size.height) <= area.density * bubble.radius * 1.15f
    }
    if (hit != null) {
        bubbles.remove(hit)
        score.intValue += 1
        listener.vibrateSoft()
    }
}

/** Draws the bubbles; reading [now] (the loop's frame time) redraws every frame, fading a bubble out over its life. */
class CanvasDrawer(
    private val bubbles: SnapshotStateList<Any?>,
    @Suppress("unused") private val kind: Int,
    private val now: MutableState<Any?>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val frame = (now.value as Long?) ?: 0L
        for (bubble in bubbles) {
            bubble as Bubble
            val age = (frame - bubble.createdAt).coerceIn(0L, 3_400L)
            scope.drawCircle(
                color = bubble.color.copy(alpha = 1f - age / 3_400f * 0.6f),
                radius = with(scope) { bubble.radius.dp.toPx() },
                center = Offset(bubble.x * scope.size.width, bubble.y * scope.size.height),
            )
        }
    }
}
