/*
 * Packs many unrelated UI callbacks into one function type. kind picks the branch, payload and
 * target are recast to whatever that branch needs, and value is the call argument. The branches
 * save the haptics setting, draw a GIF frame, throttle a frame clock, draw fading particles, apply
 * animated layer values, show a snackbar, forward an emoji pick, register for push tokens and map
 * a touch position to a fraction. Branch 8 is the only one that returns something other than Unit.
 */
package com.backend.social.nativeapp

import android.content.Context
import android.graphics.Movie
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.input.pointer.PointerInputScope

// One function object shared by several call sites; kind selects the behaviour.
class MultiCaseLambda(
    val payload: Any?,
    val kind: Int,
    val target: Any?
) : (Any?) -> Any? {

    /**
     * Emoji-pick form: fixes kind 6, with the callback as payload and the vibration helper as
     * target.
     */
    constructor(target: VibrationHelper, payload: (Any?) -> Any?) : this(payload, 6, target)

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val enabled = value as Boolean
                val context = payload as Context
                // The shared state is set before the preference is written; apply saves it
                // asynchronously without blocking the caller.
                HapticsPreferences.enabledState.value = enabled
                context.getSharedPreferences(
                    "native_preferences",
                    Context.MODE_PRIVATE
                ).edit()
                    .putBoolean("haptics_enabled", enabled)
                    .apply()
                (target as VibrationHelper).vibrateClick()
                return Unit
            }

            1 -> {
                val scope = value as DrawScope
                val movie = payload as Movie
                val gifWidth = movie.width().toFloat()
                val gifHeight = movie.height().toFloat()
                // covering factor (max) or fitting factor (min) depending on the scale mode
                val scale = if (C0.i.a != C0.i.b && C0.i.a != C0.i.c) {
                    // Example: a 200x100 area and a 100x100 GIF give 2 with max, which yields
                    // 200x200 cropped top and bottom, or 1 with min, which yields 100x100 with
                    // gaps at the sides.
                    max(scope.size.width / gifWidth, scope.size.height / gifHeight)
                } else {
                    min(scope.size.width / gifWidth, scope.size.height / gifHeight)
                }
                val width = gifWidth * scale
                val height = gifHeight * scale
                // The clock holds nanoseconds. Dividing by 1,000,000 gives milliseconds, and the
                // modulo loops the animation; for example, 2,500,000,000 ns on a 1000 ms GIF shows
                // the 500 ms frame.
                val frameTime = ((target as MutableLongState)
                    .longValue / 1_000_000L % movie.duration()).toInt()
                movie.setTime(frameTime)
                val canvas = scope.drawContext.canvas.nativeCanvas
                // Saving and restoring the canvas keeps this clip, translation and scale from
                // affecting anything drawn after the GIF.
                val saveCount = canvas.save()
                canvas.clipRect(0f, 0f, scope.size.width, scope.size.height)
                // Centres the scaled frame; in the 200x100 cover example the offset is (0, -50).
                canvas.translate(
                    (scope.size.width - width) / 2f,
                    (scope.size.height - height) / 2f
                )
                canvas.scale(scale, scale)
                movie.draw(canvas, 0f, 0f)
                canvas.restoreToCount(saveCount)
                return Unit
            }

            2 -> {
                val frameTime = value as Long
                val holder = payload as Ref.LongRef
                val last = holder.element
                // limit updates to about 24 frames per second
                if (last == 0L || frameTime - last >= 41_666_667L) {
                    holder.element = frameTime
                    (target as MutableLongState).longValue = frameTime
                }
                return Unit
            }

            3 -> {
                val scope = value as DrawScope
                for (item in payload as SnapshotStateList<*>) {
                    val particle = item as Particle
                    // Progress runs from 0 to 1 over 1500 units of the clock value past the
                    // particle's start time. It is clamped, so particles not yet started or long
                    // finished stay at the ends.
                    val age = (((target as State<*>)
                        .value as Number).toLong() - particle.startTime) / 1_500f
                    val fadeIn = age.coerceIn(0f, 1f)
                    // Over the first 15% of progress the radius grows from zero, and over the last
                    // 25% alpha fades to zero. Example: progress 0.9 gives fadeOut (1 - 0.9) /
                    // 0.25 = 0.4.
                    val opacity = if (fadeIn < 0.15f) fadeIn / 0.15f else 1f
                    val fadeOut = if (fadeIn > 0.75f) {
                        (1f - fadeIn) / 0.25f
                    } else {
                        1f
                    }
                    // Particle x and y are fractions of the drawing area. Size is in dp and is
                    // turned into pixels by multiplying by the density.
                    val center = Offset(
                        scope.size.width * particle.x,
                        scope.size.height * particle.y
                    )
                    val radius = opacity * (scope.density * particle.size)
                    // Draws three layers: a faint wide halo, a solid core at 72% of the radius,
                    // and a small white highlight shifted up and left by a quarter radius.
                    scope.drawCircle(
                        particle.color.copy(alpha = 0.28f * fadeOut),
                        radius,
                        center
                    )
                    scope.drawCircle(
                        particle.color.copy(alpha = fadeOut),
                        0.72f * radius,
                        center
                    )
                    scope.drawCircle(
                        Color.White.copy(alpha = fadeOut * 0.55f),
                        0.18f * radius,
                        Offset(
                            center.x - radius * 0.25f,
                            center.y - radius * 0.25f
                        )
                    )
                }
                return Unit
            }

            4 -> {
                val layer = value as GraphicsLayerScope
                // Reads the current value of each animatable every time the layer block runs.
                layer.s(((payload as Animatable<*, *>).value as Number).toFloat())
                layer.f(((target as Animatable<*, *>).value as Number).toFloat())
                return Unit
            }

            5 -> {
                // The coroutine is launched in the given scope and this call returns at once,
                // without waiting for the snackbar.
                val message = value as String
                (payload as CoroutineScope).launch(
                    block = FetchProfileCoroutine2(target as SnackbarHostState, message, null)
                )
                return Unit
            }

            6 -> {
                // The click vibration runs before the emoji reaches the callback.
                val emoji = value as String
                (target as VibrationHelper).vibrateClick()
                (payload as (Any?) -> Any?).invoke(emoji)
                return Unit
            }

            7 -> {
                // Only a true value registers the token listener; false does nothing.
                if (value as Boolean) {
                    val scope = payload as CoroutineScope
                    val client = target as BackendClient
                    FirebaseMessaging.getInstance()
                        .d()
                        .i(FcmTokenListener(scope, client))
                }
                return Unit
            }

            8 -> {
                val observer = payload as State<*>
                val owner = target as BackendClient
                // This is the only branch whose result is not Unit.
                return A.u0_2(observer, 8, owner)
            }

            else -> {
                // Every kind outside 0 to 8 lands here. The callback is read from the target state
                // at call time, so the latest one receives the fraction and true.
                val offset = value as Offset
                // The width is the pointer scope's size.width. Example: x = 150 with width 300
                // gives 0.5; points outside the bounds clamp to 0 or 1.
                val width = (payload as PointerInputScope).size.width
                ((target as State<*>).value as Function2<Any?, Any?, Any?>)
                    .invoke((offset.x / width).coerceIn(0f, 1f), true)
                return Unit
            }
        }
    }
}
