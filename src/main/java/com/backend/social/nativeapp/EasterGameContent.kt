package com.backend.social.nativeapp

import androidx.compose.foundation.layout.FillElement
import kotlinx.coroutines.CoroutineScope

// One class backs three composable lambdas; `variant` selects which body runs.
class EasterGameContent : Function2<Any?, Any?, Any?> {
    val variant: Int
    val onClose: Any?
    val scoreState: Any?
    val phaseState: T.Y_2
    val bestScoreState: Any?
    val bubbleKeyState: Any?
    val gameController: Any?
    val remainingMillisState: T.Y_2
    val drawState: T.Y_2
    val newBestState: T.Y_2
    val bubbles: Any?

    constructor(
        phaseState: T.Y_2,
        remainingMillisState: T.Y_2,
        drawState: T.Y_2,
        newBestState: T.Y_2,
        bubbles: T.Y_2,
        bubbleKeyState: Function1<*, *>,
        gameController: Function1<*, *>,
        scoreState: GameConnection,
        bestScoreState: SessionHandler,
        onClose: CoroutineScope,
    ) {
        // Variant 2 builds the code-submit button. Here onClose carries the CoroutineScope,
        // scoreState the GameConnection, bestScoreState the SessionHandler, and phaseState the
        // code text.
        this.variant = 2
        this.onClose = onClose
        this.scoreState = scoreState
        this.phaseState = phaseState
        this.bestScoreState = bestScoreState
        this.bubbleKeyState = bubbleKeyState
        this.gameController = gameController
        this.remainingMillisState = remainingMillisState
        this.drawState = drawState
        this.newBestState = newBestState
        this.bubbles = bubbles
    }

    /**
     * Every branch returns unit. composerObject must be a T.m_2 that is also a T.q_2, and
     * changedFlags must be a Number, or the casts throw ClassCastException.
     */
    override fun invoke(
        composerObject: Any?,
        changedFlags: Any?,
    ): Any? {
        val unit = Unit
        val empty: T.S_2 = T.l_2.a
        when (variant) {
            0 -> {
                val composer = composerObject as T.m_2
                // Skip when nothing changed and the composer allows skipping.
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val skipCheck = composer as T.q_2
                    if (skipCheck.D()) {
                        skipCheck.R()
                        return unit
                    }
                }
                val modifierCompanion = f0.n_2.a
                val fillMaxSize: FillElement = androidx.compose.foundation.layout.d_2.c
                val background = m0.Q_2.d(4060809999L)
                val rectangleShape: e3.k_2 = m0.Q_2.a
                val rootModifier: f0.q_2 = androidx.compose.foundation.a_2.c(fillMaxSize, background, rectangleShape)
                val remaining: T.O0_2 = remainingMillisState
                val columnModifier: f0.q_2 =
                    androidx.compose.foundation.layout.c_2.j(f0.a_2.a(rootModifier, x.g0_2(3, 2)), 20)
                val centerHorizontally: f0.g_2 = f0.b_2.r
                val columnPolicy: x.s_2 = x.r_2.a(x.j_2.c, centerHorizontally, composer, 48)
                val composerImpl = composer as T.q_2
                val columnKeyHash = composerImpl.P
                val columnLocals: T.i0_2 = composerImpl.m()
                val columnMaterialized: f0.q_2 = f0.a_2.c(composer, columnModifier)
                val nodeFactory: E0.n_2 = E0.i.b
                // The column node is emitted as b0(), then l(nodeFactory) or k0(), then the
                // measure-policy, locals, key-hash and modifier setters in that order. The header,
                // score row, box and menu repeat this exact sequence, so keep them in step when
                // changing any one of them.
                composerImpl.b0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.k0()
                }
                val setMeasurePolicy: E0.h_2 = E0.i.e
                T.d_2.T(composer, setMeasurePolicy, columnPolicy)
                val setLocals: E0.h_2 = E0.i.d
                T.d_2.T(composer, setLocals, columnLocals)
                val setKeyHash: E0.h_2 = E0.i.f
                // The key-hash setter runs only when O is set or M() differs from columnKeyHash,
                // so an unchanged hash is not written again.
                if (composerImpl.O || composerImpl.M() != columnKeyHash) {
                    Z1.a_2.r(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                val setModifier: E0.h_2 = E0.i.c
                T.d_2.T(composer, setModifier, columnMaterialized)

                // Header row: title and close button.
                val headerModifier: f0.q_2 = androidx.compose.foundation.layout.d_2.e(modifierCompanion, 1.0f)
                val centerVertically: f0.h_2 = f0.b_2.o
                val spaceBetween: x.e_2 = x.j_2.f
                val headerPolicy: x.T_2 = x.S_2.a(spaceBetween, centerVertically, composer, 54)
                val headerKeyHash = composerImpl.P
                val headerLocals: T.i0_2 = composerImpl.m()
                val headerMaterialized: f0.q_2 = f0.a_2.c(composer, headerModifier)
                composerImpl.b0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.k0()
                }
                T.d_2.T(composer, setMeasurePolicy, headerPolicy)
                T.d_2.T(composer, setLocals, headerLocals)
                if (composerImpl.O || composerImpl.M() != headerKeyHash) {
                    Z1.a_2.r(headerKeyHash, composerImpl, headerKeyHash, setKeyHash)
                }
                T.d_2.T(composer, setModifier, headerMaterialized)
                val title = StringResources.translate("easter_game_title", "Attrape les bulles", composer, 54)
                val white = m0.y_2.c
                P.n3.b(title, null, white, D2.E6.b(20), null, S0.t_2.m, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                    200064, 0, 131026)
                val closeContent: b0.a_2 = EasterGameSingletons.closeIcon
                P.n1_2.k(onClose as () -> Unit, null, false, null, null, null, closeContent, composer, 805306368, 510)
                // This closes the header row opened by the b0() above. In this branch each b0() is
                // matched by exactly one q(true) and each X(...) by exactly one q(false), and
                // adding or removing one side breaks that pairing.
                composerImpl.q(true)

                // Score row: score, remaining time while playing, best score.
                val scoreRowModifier: f0.q_2 = androidx.compose.foundation.layout.c_2.l(
                    androidx.compose.foundation.layout.d_2.e(modifierCompanion, 1.0f), 0.0f, 8, 1)
                val scoreRowPolicy: x.T_2 = x.S_2.a(spaceBetween, f0.b_2.n, composer, 6)
                val scoreRowKeyHash = composerImpl.P
                val scoreRowLocals: T.i0_2 = composerImpl.m()
                val scoreRowMaterialized: f0.q_2 = f0.a_2.c(composer, scoreRowModifier)
                composerImpl.b0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.k0()
                }
                T.d_2.T(composer, setMeasurePolicy, scoreRowPolicy)
                T.d_2.T(composer, setLocals, scoreRowLocals)
                if (composerImpl.O || composerImpl.M() != scoreRowKeyHash) {
                    Z1.a_2.r(scoreRowKeyHash, composerImpl, scoreRowKeyHash, setKeyHash)
                }
                T.d_2.T(composer, setModifier, scoreRowMaterialized)
                val scoreTemplate = StringResources.translate("easter_game_score", "Score : {n}", composer, 54)
                val score = scoreState as T.c0_2
                val scoreText = scoreTemplate.replace("{n}", score.f().toString())
                val semiBold: S0.t_2 = S0.t_2.l
                P.n3.b(scoreText, null, white, 0L, null, semiBold, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                    196992, 0, 131034)
                // The remaining-time text gets its own X(...)/q(false) pair because it appears
                // only in the "playing" phase.
                composerImpl.X(982892200)
                if (phaseState.value as String? == "playing") {
                    // This rounds the remaining milliseconds up to whole seconds: 1500 gives "2
                    // s", 1000 gives "1 s", 1 gives "1 s" and 0 gives "0 s". A null value throws
                    // on the Number cast.
                    P.n3.b(((remaining.value as Number).toLong() + 999) / 1000 + " s", null, AppColors.accent, 0L, null,
                        semiBold, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196992, 0, 131034)
                }
                composerImpl.q(false)
                P.n3.b(StringResources.translate("easter_game_best", "Record : {n}", composer, 54).replace("{n}",
                    (bestScoreState as T.c0_2).f().toString()), null, AppColors.muted, 0L, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, composer, 384, 0, 131066)
                composerImpl.q(true)

                // Play area.
                val areaModifier: f0.q_2 = androidx.compose.foundation.a_2.c(F2.f2_2.a(x.t_2.b(
                    androidx.compose.foundation.layout.d_2.e(modifierCompanion, 1.0f)), E.e_2.b(24)),
                    m0.Q_2.d(4279571738L), rectangleShape)
                val boxPolicy: C0.F_2 = x.n_2.e(f0.b_2.i, false)
                val boxKeyHash = composerImpl.P
                val boxLocals: T.i0_2 = composerImpl.m()
                val boxMaterialized: f0.q_2 = f0.a_2.c(composer, areaModifier)
                composerImpl.b0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.k0()
                }
                T.d_2.T(composer, setMeasurePolicy, boxPolicy)
                T.d_2.T(composer, setLocals, boxLocals)
                if (composerImpl.O || composerImpl.M() != boxKeyHash) {
                    Z1.a_2.r(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                }
                T.d_2.T(composer, setModifier, boxMaterialized)
                // Phase is compared as a literal string. "playing" shows the canvas, and any other
                // value, null included, shows the menu. Only "over" adds the result lines to that
                // menu.
                val playing = phaseState.value as String? == "playing"
                val bubbleKey = bubbleKeyState as T.c0_2
                if (playing) {
                    composerImpl.X(405516647)
                    val pointerKey: Int? = bubbleKey.f()
                    composerImpl.X(982914605)
                    val game = gameController as BubbleGameController
                    // The tap handler is rebuilt only when the game controller check reports a
                    // change or the slot still holds `empty`. Otherwise it keeps the bubbleList
                    // and score from the pass that built it.
                    val gameChanged = composerImpl.h(game)
                    var tapHandler = composerImpl.M()
                    val bubbleList = bubbles as d0.s_2
                    if (gameChanged || tapHandler === empty) {
                        tapHandler = BubbleTapHandler(bubbleList, game, score, null)
                        composerImpl.h0(tapHandler)
                    }
                    val pointerBlock = tapHandler as Function2<Any?, Any?, Any?>
                    composerImpl.q(false)
                    val canvasModifier: f0.q_2 = y0.w_2.a(fillMaxSize, pointerKey, pointerBlock)
                    composerImpl.X(982934747)
                    // The drawer is created only while the slot holds `empty`, so it keeps the
                    // bubbleList and drawState it was first built with.
                    var drawer = composerImpl.M()
                    if (drawer === empty) {
                        val drawTarget = drawState
                        drawer = CanvasDrawer(bubbleList, 3, drawTarget)
                        composerImpl.h0(drawer)
                    }
                    val onDraw = drawer as (Any?) -> Unit
                    composerImpl.q(false)
                    F2.R2_2.a(canvasModifier, onDraw, composer, 48)
                    composerImpl.q(false)
                } else {
                    composerImpl.X(407103258)
                    val menuPolicy: x.s_2 = x.r_2.a(x.j_2.g(12), centerHorizontally, composer, 54)
                    val menuKeyHash = composerImpl.P
                    val menuLocals: T.i0_2 = composerImpl.m()
                    val menuMaterialized: f0.q_2 = f0.a_2.c(composer, modifierCompanion)
                    composerImpl.b0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.k0()
                    }
                    T.d_2.T(composer, setMeasurePolicy, menuPolicy)
                    T.d_2.T(composer, setLocals, menuLocals)
                    if (composerImpl.O || composerImpl.M() != menuKeyHash) {
                        Z1.a_2.r(menuKeyHash, composerImpl, menuKeyHash, setKeyHash)
                    }
                    T.d_2.T(composer, setModifier, menuMaterialized)
                    P.n3.b("\ud83e\udee7", null, 0L, D2.E6.b(56), null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 3078, 0, 131062)
                    composerImpl.X(-1380631431)
                    if (phaseState.value as String? == "over") {
                        P.n3.b(StringResources.translate("easter_game_over", "Temps \u00e9coul\u00e9 !", composer, 54), null,
                            white, D2.E6.b(22), null, semiBold, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200064,
                            0, 131026)
                        // newBestState must hold a non-null Boolean, and it is read only when the
                        // phase is "over".
                        if (newBestState.value as Boolean) {
                            P.n3.b(StringResources.translate("easter_game_new_best", "Nouveau record ! \ud83c\udf89", composer,
                                54), null, AppColors.accent, 0L, null, semiBold, 0L, null, null, 0L, 0, false, 0, 0, null,
                                composer, 196992, 0, 131034)
                        }
                    }
                    composerImpl.q(false)
                    val defaultContentPadding: x.N = P.u_2.a
                    val buttonColors: P.t_2 = P.u_2.a(AppColors.accent, composer)
                    val buttonShape: E.d_2 = E.e_2.b(14)
                    composerImpl.X(-1380618061)
                    var startAction = composerImpl.M()
                    // StartGameAction is created once and reuses the same phaseState and bubbleKey
                    // on every later pass.
                    if (startAction === empty) {
                        startAction = StartGameAction(phaseState, bubbleKey)
                        composerImpl.h0(startAction)
                    }
                    val onStart = startAction as () -> Unit
                    composerImpl.q(false)
                    P.n1_2.b(onStart, null, false, buttonShape, buttonColors, null, null, null,
                        b0.f_2.b(894828117, ButtonLabel(phaseState, 0), composer), composer, 805306374, 486)
                    composerImpl.q(true)
                    composerImpl.q(false)
                }
                // These two q(true) calls close the play-area box and then the outer column, in
                // that order.
                composerImpl.q(true)
                composerImpl.q(true)
                return unit
            }

            1 -> {
                val composer = composerObject as T.m_2
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val skipCheck = composer as T.q_2
                    if (skipCheck.D()) {
                        skipCheck.R()
                        return unit
                    }
                }
                val sessionState = gameController as T.Y_2
                val session = sessionState.value as SessionSnapshot
                val busyState = drawState
                val busy = busyState.value as Boolean
                val secondaryTextState = remainingMillisState
                val primaryTextState = phaseState
                // blocked is true while busy or while either text state is non-null. For example,
                // busy false, primary null and secondary "x" still blocks.
                val blocked = busy || secondaryTextState.value as String? != null ||
                    primaryTextState.value as String? != null
                val count = ((bubbles as T.Y_2).value as Number).toInt()
                val composerImpl = composer as T.q_2
                composerImpl.X(708204734)
                // menuAction stays null unless SharedFlags.enabled is true, a text is present and
                // busy is false. Its remembered slot exists only in that case, inside the
                // X(708204734)/q(false) pair.
                val menuAction: (() -> Unit)?
                if ((SharedFlags.enabled.value as Boolean) &&
                    (secondaryTextState.value as String? != null || primaryTextState.value as String? != null) &&
                    !(busyState.value as Boolean)
                ) {
                    composerImpl.X(708208860)
                    var remembered = composerImpl.M()
                    if (remembered === empty) {
                        remembered = MenuAction(0)
                        composerImpl.h0(remembered)
                    }
                    menuAction = remembered as () -> Unit
                    composerImpl.q(false)
                } else {
                    menuAction = null
                }
                composerImpl.q(false)
                composerImpl.X(708190196)
                // `or` is used instead of `||` so every f(...) check runs on each pass, even after
                // an earlier one returned true. Switching to `||` would skip the later checks.
                val textsChanged = composerImpl.f(primaryTextState) or composerImpl.f(secondaryTextState) or
                    composerImpl.f(busyState)
                val extraState = newBestState
                val statesChanged = textsChanged or composerImpl.f(extraState)
                var statesRemembered = composerImpl.M()
                // StatesAction is rebuilt when any of its four states reports a change, or when
                // the slot holds `empty`.
                if (statesChanged || statesRemembered === empty) {
                    statesRemembered = StatesAction(primaryTextState, secondaryTextState, busyState, extraState, 1)
                    composerImpl.h0(statesRemembered)
                }
                val statesAction = statesRemembered as () -> Unit
                composerImpl.q(false)
                composerImpl.X(708202956)
                val toggleState = scoreState as T.Y_2
                val toggleChanged = composerImpl.f(toggleState)
                var toggleRemembered = composerImpl.M()
                if (toggleChanged || toggleRemembered === empty) {
                    toggleRemembered = SingleStateAction(toggleState, 24)
                    composerImpl.h0(toggleRemembered)
                }
                val toggleAction = toggleRemembered as () -> Unit
                composerImpl.q(false)
                composerImpl.X(708212074)
                val setterState = bestScoreState as T.Y_2
                val setterChanged = composerImpl.f(setterState)
                var setterRemembered = composerImpl.M()
                if (setterChanged || setterRemembered === empty) {
                    setterRemembered = StateSetter(setterState, 0)
                    composerImpl.h0(setterRemembered)
                }
                val setterFunction = setterRemembered
                composerImpl.q(false)
                val setterAction = setterFunction as () -> Unit
                composerImpl.X(708213669)
                val clearChanged = composerImpl.f(busyState) or composerImpl.f(extraState) or
                    composerImpl.f(secondaryTextState) or composerImpl.f(primaryTextState)
                var clearRemembered = composerImpl.M()
                if (clearChanged || clearRemembered === empty) {
                    clearRemembered = ClearStatesFunction(busyState, extraState, secondaryTextState, primaryTextState)
                    composerImpl.h0(clearRemembered)
                }
                val clearFunction = clearRemembered
                composerImpl.q(false)
                val clearAction = clearFunction as () -> Unit
                composerImpl.X(708215099)
                val pairedState = bubbleKeyState as T.Y_2
                val pairedChanged = composerImpl.f(pairedState)
                var pairRemembered = composerImpl.M()
                if (pairedChanged || pairRemembered === empty) {
                    // PairStateAction is rebuilt only when pairedState reports a change.
                    // sessionState is captured from the pass that builds it.
                    pairRemembered = PairStateAction(sessionState, pairedState, 0)
                    composerImpl.h0(pairRemembered)
                }
                val pairAction = pairRemembered as () -> Unit
                composerImpl.q(false)
                D2.e7.d(onClose as String?, session, blocked, count, statesAction, toggleAction, setterAction, clearAction,
                    pairAction, menuAction, composerImpl, 0)
                return unit
            }

            else -> {
                val composer = composerObject as T.m_2
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val skipCheck = composer as T.q_2
                    if (skipCheck.D()) {
                        skipCheck.R()
                        return unit
                    }
                }
                // The button is enabled only for a six-character code.
                val enabled = !F2.l_2.g(remainingMillisState) && (phaseState.value as String).length == 6
                val composerImpl = composer as T.q_2
                composerImpl.X(671597467)
                val scope = onClose as CoroutineScope
                val scopeChanged = composerImpl.h(scope)
                val connection = scoreState as GameConnection
                val inputsChanged = scopeChanged or composerImpl.h(connection) or composerImpl.f(phaseState)
                val handler = bestScoreState as SessionHandler
                val anyChanged = inputsChanged or composerImpl.h(handler) or
                    composerImpl.f(bubbleKeyState as Function1<*, *>) or composerImpl.f(gameController as Function1<*, *>)
                var submitRemembered = composerImpl.M()
                // SubmitCodeAction is rebuilt when the scope, connection, code state, handler or
                // either callback reports a change. The loading, flag, draw and list states are
                // captured from the pass that builds it.
                if (anyChanged || submitRemembered === empty) {
                    val flagState = newBestState
                    val codeState = phaseState
                    val drawTarget = drawState
                    val firstCallback = bubbleKeyState as (Any?) -> Unit
                    val secondCallback = gameController as (Any?) -> Unit
                    val loadingState = remainingMillisState
                    val listState = bubbles as T.Y_2
                    submitRemembered = SubmitCodeAction(loadingState, codeState, drawTarget, flagState, listState,
                        firstCallback, secondCallback, connection, handler, scope)
                    composerImpl.h0(submitRemembered)
                }
                val onSubmit = submitRemembered as () -> Unit
                composerImpl.q(false)
                P.n1_2.k(onSubmit, null, enabled, null, null, null,
                    b0.f_2.b(-1401962192, ButtonLabel(remainingMillisState, 5), composerImpl), composerImpl, 805306368,
                    506)
                return unit
            }
        }
    }

    constructor(
        onClose: Function0<*>,
        scoreState: T.c0_2,
        phaseState: T.Y_2,
        remainingMillisState: T.Y_2,
        bestScoreState: T.c0_2,
        gameController: BubbleGameController,
        bubbleKeyState: T.c0_2,
        bubbles: d0.s_2,
        drawState: T.Y_2,
        newBestState: T.Y_2,
    ) {
        // Variant 0 builds the bubble game screen, and its fields hold the objects their names
        // describe.
        this.variant = 0
        this.onClose = onClose
        this.scoreState = scoreState
        this.phaseState = phaseState
        this.remainingMillisState = remainingMillisState
        this.bestScoreState = bestScoreState
        this.gameController = gameController
        this.bubbleKeyState = bubbleKeyState
        this.bubbles = bubbles
        this.drawState = drawState
        this.newBestState = newBestState
    }

    constructor(
        onClose: String?,
        phaseState: T.Y_2,
        remainingMillisState: T.Y_2,
        drawState: T.Y_2,
        newBestState: T.Y_2,
        scoreState: T.Y_2,
        bestScoreState: T.Y_2,
        bubbleKeyState: T.Y_2,
        gameController: T.Y_2,
        bubbles: T.Y_2,
    ) {
        // Variant 1 stores only T.Y_2 states plus a String? in onClose, so the field names do not
        // match their use there. gameController holds the SessionSnapshot state, drawState the
        // busy flag and bubbles a numeric count.
        this.variant = 1
        this.onClose = onClose
        this.phaseState = phaseState
        this.remainingMillisState = remainingMillisState
        this.drawState = drawState
        this.newBestState = newBestState
        this.scoreState = scoreState
        this.bestScoreState = bestScoreState
        this.bubbleKeyState = bubbleKeyState
        this.gameController = gameController
        this.bubbles = bubbles
    }
}
