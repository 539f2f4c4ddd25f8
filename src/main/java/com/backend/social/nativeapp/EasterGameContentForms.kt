package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

// compose: EasterGameContent also holds two bodies R8 merged into the game's lambda class: variant 1
// (a session screen drawn by D2.e7.d) and variant 2 (a six-character code's submit button). Nothing in
// the app builds either; the classes they remember were not part of the first commit, and no caller
// shows what they do. They are declared here with the shapes the file needs, so the game (variant 0)
// compiles; running one of them throws.

/** The session a variant-1 screen shows (type only). */
interface SessionSnapshot

/** The connection a variant-2 code is submitted over (type only). */
interface GameConnection

/** What handles the session a variant-2 code opens (type only). */
interface SessionHandler

/** The flag variant 1 reads before it offers its menu (NativeFeatureFlags' state). */
object SharedFlags {
    val enabled: MutableState<Boolean> get() = NativeFeatureFlags.animatedAvatarsEnabled
}

/** A remembered action of variants 1 and 2, with the values it captured; its body was not recovered. */
abstract class UnrecoveredAction(private val name: String) : () -> Unit {
    override fun invoke(): Unit = throw UnsupportedOperationException("$name: body not in the first commit")
}

class MenuAction(val kind: Int) : UnrecoveredAction("MenuAction")

class StatesAction(vararg val captured: Any?) : UnrecoveredAction("StatesAction")

class SingleStateAction(val state: MutableState<Any?>, val kind: Int) : UnrecoveredAction("SingleStateAction")

class ClearStatesFunction(vararg val captured: Any?) : UnrecoveredAction("ClearStatesFunction")

class PairStateAction(val first: MutableState<Any?>, val second: MutableState<Any?>, val kind: Int) :
    UnrecoveredAction("PairStateAction")

class SubmitCodeAction(vararg val captured: Any?) : UnrecoveredAction("SubmitCodeAction")
