/*
 * Renders one of three Compose contents from a single Function2 object, chosen by the variant that
 * the called constructor fixes: the bubble game screen with header, score row and play area (0), a
 * set of remembered actions handed with a session snapshot to D2.e7.d (1), or a code-submit button
 * (2). Each call casts its two arguments to Composer and Number and applies the same skip test. It
 * then emits layout nodes or remembered callbacks inside replace groups with fixed integer keys,
 * so the slot table lines up between passes. The output depends only on the MutableState,
 * MutableIntState and SnapshotStateList objects given to the constructor, for example phaseState
 * choosing between the play canvas and the menu. A field's runtime type depends on the variant, so
 * the casts in invoke succeed only with the matching constructor.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.backend.social.nativeapp

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Composer
import androidx.compose.material3.ButtonColors
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import kotlinx.coroutines.CoroutineScope

// One class backs three composable lambdas; `variant` selects which body runs.
class EasterGameContent : Function2<Any?, Any?, Any?> {
    /**
     * Set to 0, 1 or 2 by the three constructors and never changed afterwards; invoke uses the
     * else branch for any value other than 0 or 1, which is where variant 2's body lives.
     */
    val variant: Int
    /**
     * Typed Any? because it holds a () -> Unit close callback in variant 0, a String? in variant 1
     * and a CoroutineScope in variant 2; each branch casts it to its own type, and a mismatch
     * throws ClassCastException.
     */
    val onClose: Any?
    val scoreState: Any?
    val phaseState: MutableState<Any?>
    /**
     * Variant 0 reads it as a MutableIntState for the best score, variant 1 wraps it in a
     * StateSetter, and variant 2 casts it to SessionHandler.
     */
    val bestScoreState: Any?
    val bubbleKeyState: Any?
    val gameController: Any?
    val remainingMillisState: MutableState<Any?>
    /**
     * Variant 0 gives it to CanvasDrawer; variant 2 passes it to SubmitCodeAction as a draw
     * target.
     */
    val drawState: MutableState<Any?>
    /**
     * Read as a non-null Boolean in variant 0 once the phase is "over"; variants 1 and 2 only pass
     * it on to StatesAction, ClearStatesFunction or SubmitCodeAction.
     */
    val newBestState: MutableState<Any?>
    /**
     * A SnapshotStateList of bubbles in variant 0 and a MutableState in variant 2, where it goes
     * to SubmitCodeAction as the list state.
     */
    val bubbles: Any?

    constructor(
        phaseState: MutableState<Any?>,
        remainingMillisState: MutableState<Any?>,
        drawState: MutableState<Any?>,
        newBestState: MutableState<Any?>,
        bubbles: MutableState<Any?>,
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
     * Every branch returns unit. composerObject must be a Composer, and
     * changedFlags must be a Number, or the casts throw ClassCastException.
     */
    override fun invoke(
        composerObject: Any?,
        changedFlags: Any?,
    ): Any? {
        val unit = Unit
        // Every remembered-slot check below compares rememberedValue() with this object by
        // identity; a match means the slot holds nothing yet, so a new object is built and stored
        // with updateRememberedValue.
        val empty: Any = T.l_2.a
        when (variant) {
            0 -> {
                // The cast runs before the flag test, so a non-Composer argument throws first. In
                // the test, flags 6 give 6 and 3 = 2, so the body is skipped if the composer is
                // skipping, while flags 7 give 3 and always compose.
                val composer = composerObject as Composer
                // Skip when nothing changed and the composer allows skipping.
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val skipCheck = composer as Composer
                    if (skipCheck.skipping) {
                        skipCheck.skipToGroupEnd()
                        return unit
                    }
                }
                val modifierCompanion = f0.n_2.a
                val fillMaxSize: Modifier = androidx.compose.foundation.layout.d_2.c
                val background = m0.Q_2.d(4060809999L)
                val rectangleShape: Shape = m0.Q_2.a
                val rootModifier: Modifier = androidx.compose.foundation.a_2.c(fillMaxSize, background, rectangleShape)
                // Only read in the "playing" part of the score row, so the milliseconds are
                // consulted only while that text is shown.
                val remaining: State<Any?> = remainingMillisState
                val columnModifier: Modifier =
                    androidx.compose.foundation.layout.c_2.j(f0.a_2.a(rootModifier, x.g0_2(3, 2)), 20)
                val centerHorizontally: Alignment.Horizontal = f0.b_2.r
                val columnPolicy: MeasurePolicy = x.r_2.a(x.j_2.c, centerHorizontally, composer, 48)
                val composerImpl = composer as Composer
                // The key hash, the locals and the materialized modifier are all captured before
                // startReusableNode() because the setters that run after node creation write
                // exactly these values into the new or reused node.
                val columnKeyHash = composerImpl.compoundKeyHash
                val columnLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
                val columnMaterialized: Modifier = f0.a_2.c(composer, columnModifier)
                val nodeFactory = E0.i.b
                // The column node is emitted as startReusableNode(), then createNode(nodeFactory) or useNode(), then the
                // measure-policy, locals, key-hash and modifier setters in that order. The header,
                // score row, box and menu repeat this exact sequence, so keep them in step when
                // changing any one of them.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = E0.i.e
                T.d_2.T(composer, setMeasurePolicy, columnPolicy)
                val setLocals = E0.i.d
                T.d_2.T(composer, setLocals, columnLocals)
                val setKeyHash = E0.i.f
                // The key-hash setter runs only when inserting is set or rememberedValue() differs from columnKeyHash,
                // so an unchanged hash is not written again.
                if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                    Z1.a_2.r(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                val setModifier = E0.i.c
                T.d_2.T(composer, setModifier, columnMaterialized)

                // Header row: title and close button.
                val headerModifier: Modifier = androidx.compose.foundation.layout.d_2.e(modifierCompanion, 1.0f)
                val centerVertically: Alignment.Vertical = f0.b_2.o
                val spaceBetween: Arrangement.HorizontalOrVertical = x.j_2.f
                val headerPolicy: MeasurePolicy = x.S_2.a(spaceBetween, centerVertically, composer, 54)
                val headerKeyHash = composerImpl.compoundKeyHash
                val headerLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
                val headerMaterialized: Modifier = f0.a_2.c(composer, headerModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                T.d_2.T(composer, setMeasurePolicy, headerPolicy)
                T.d_2.T(composer, setLocals, headerLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != headerKeyHash) {
                    Z1.a_2.r(headerKeyHash, composerImpl, headerKeyHash, setKeyHash)
                }
                T.d_2.T(composer, setModifier, headerMaterialized)
                val title = StringResources.translate("easter_game_title", "Attrape les bulles", composer, 54)
                val white = m0.y_2.c
                P.n3.b(title, null, white, D2.E6.b(20), null, S0.t_2.m, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                    200064, 0, 131026)
                val closeContent: ComposableLambda = EasterGameSingletons.closeIcon
                // Only the variant 0 constructor stores a Function0 in onClose, so this cast
                // depends on that pairing; the icon content comes from
                // EasterGameSingletons.closeIcon.
                P.n1_2.k(onClose as () -> Unit, null, false, null, null, null, closeContent, composer, 805306368, 510)
                // This closes the header row opened by the startReusableNode() above. In this branch each startReusableNode() is
                // matched by exactly one endNode() and each startReplaceGroup(...) by exactly one endReplaceGroup(), and
                // adding or removing one side breaks that pairing.
                composerImpl.endNode()

                // Score row: score, remaining time while playing, best score.
                val scoreRowModifier: Modifier = androidx.compose.foundation.layout.c_2.l(
                    androidx.compose.foundation.layout.d_2.e(modifierCompanion, 1.0f), 0.0f, 8, 1)
                val scoreRowPolicy: MeasurePolicy = x.S_2.a(spaceBetween, f0.b_2.n, composer, 6)
                val scoreRowKeyHash = composerImpl.compoundKeyHash
                val scoreRowLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
                val scoreRowMaterialized: Modifier = f0.a_2.c(composer, scoreRowModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                T.d_2.T(composer, setMeasurePolicy, scoreRowPolicy)
                T.d_2.T(composer, setLocals, scoreRowLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != scoreRowKeyHash) {
                    Z1.a_2.r(scoreRowKeyHash, composerImpl, scoreRowKeyHash, setKeyHash)
                }
                T.d_2.T(composer, setModifier, scoreRowMaterialized)
                val scoreTemplate = StringResources.translate("easter_game_score", "Score : {n}", composer, 54)
                // Reading intValue here, during composition, subscribes this pass to the score, so
                // a change to it triggers recomposition with the new text.
                val score = scoreState as MutableIntState
                // The template's {n} is replaced with the score; if translate returns the shown
                // template, a score of 12 gives "Score : 12".
                val scoreText = scoreTemplate.replace("{n}", score.intValue.toString())
                val semiBold: FontWeight = S0.t_2.l
                P.n3.b(scoreText, null, white, 0L, null, semiBold, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                    196992, 0, 131034)
                // The remaining-time text gets its own startReplaceGroup(...)/endReplaceGroup() pair because it appears
                // only in the "playing" phase.
                composerImpl.startReplaceGroup(982892200)
                if (phaseState.value as String? == "playing") {
                    // Milliseconds are rounded up to whole seconds: 1500 gives (1500 + 999) / 1000
                    // = 2, 1000 gives 1, 1 gives 1 and 0 gives 0, so a partial last second still
                    // shows as 1 s. A null value makes the Number cast throw.
                    P.n3.b("${((remaining.value as Number).toLong() + 999) / 1000} s", null, AppColors.accent, 0L, null,
                        semiBold, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196992, 0, 131034)
                }
                composerImpl.endReplaceGroup()
                // The best score is formatted the same way from bestScoreState's int value.
                P.n3.b(StringResources.translate("easter_game_best", "Record : {n}", composer, 54).replace("{n}",
                    (bestScoreState as MutableIntState).intValue.toString()), null, AppColors.muted, 0L, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, composer, 384, 0, 131066)
                composerImpl.endNode()

                // Play area.
                val areaModifier: Modifier = androidx.compose.foundation.a_2.c(F2.f2_2.a(x.t_2.b(
                    androidx.compose.foundation.layout.d_2.e(modifierCompanion, 1.0f)), E.e_2.b(24)),
                    m0.Q_2.d(4279571738L), rectangleShape)
                val boxPolicy: MeasurePolicy = x.n_2.e(f0.b_2.i, false)
                val boxKeyHash = composerImpl.compoundKeyHash
                val boxLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
                val boxMaterialized: Modifier = f0.a_2.c(composer, areaModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                T.d_2.T(composer, setMeasurePolicy, boxPolicy)
                T.d_2.T(composer, setLocals, boxLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                    Z1.a_2.r(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                }
                T.d_2.T(composer, setModifier, boxMaterialized)
                // The two outcomes open replace groups with different keys (405516647 and
                // 407103258), so a phase change discards one group's slots instead of reusing them
                // for the other layout.
                val playing = phaseState.value as String? == "playing"
                val bubbleKey = bubbleKeyState as MutableIntState
                if (playing) {
                    composerImpl.startReplaceGroup(405516647)
                    // Whatever value bubbleKey holds is passed with the tap handler into y0.w_2.a,
                    // so a new key value gives that call a different key on the next pass.
                    val pointerKey: Int? = bubbleKey.intValue
                    composerImpl.startReplaceGroup(982914605)
                    val game = gameController as BubbleGameController
                    // changedInstance is called on every pass before the empty check, so its slot
                    // is read in the same order each time; a new controller instance makes the
                    // handler be rebuilt.
                    val gameChanged = composerImpl.changedInstance(game)
                    var tapHandler = composerImpl.rememberedValue()
                    val bubbleList = bubbles as SnapshotStateList<Any?>
                    if (gameChanged || tapHandler === empty) {
                        // The handler captures the bubble list, the controller and the score
                        // state, and is only rebuilt when the controller instance changes or the
                        // slot is empty.
                        tapHandler = BubbleTapHandler(bubbleList, game, score, null)
                        composerImpl.updateRememberedValue(tapHandler)
                    }
                    val pointerBlock = tapHandler as Function2<Any?, Any?, Any?>
                    composerImpl.endReplaceGroup()
                    val canvasModifier: Modifier = y0.w_2.a(fillMaxSize, pointerKey, pointerBlock)
                    composerImpl.startReplaceGroup(982934747)
                    var drawer = composerImpl.rememberedValue()
                    // There is no change check here, so the CanvasDrawer built on the first pass
                    // with bubbleList, 3 and drawState is reused for as long as this slot lives.
                    if (drawer === empty) {
                        val drawTarget = drawState
                        drawer = CanvasDrawer(bubbleList, 3, drawTarget)
                        composerImpl.updateRememberedValue(drawer)
                    }
                    val onDraw = drawer as (Any?) -> Unit
                    composerImpl.endReplaceGroup()
                    F2.R2_2.a(canvasModifier, onDraw, composer, 48)
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.startReplaceGroup(407103258)
                    val menuPolicy: MeasurePolicy = x.r_2.a(x.j_2.g(12), centerHorizontally, composer, 54)
                    val menuKeyHash = composerImpl.compoundKeyHash
                    val menuLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
                    val menuMaterialized: Modifier = f0.a_2.c(composer, modifierCompanion)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    T.d_2.T(composer, setMeasurePolicy, menuPolicy)
                    T.d_2.T(composer, setLocals, menuLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != menuKeyHash) {
                        Z1.a_2.r(menuKeyHash, composerImpl, menuKeyHash, setKeyHash)
                    }
                    T.d_2.T(composer, setModifier, menuMaterialized)
                    P.n3.b("\ud83e\udee7", null, 0L, D2.E6.b(56), null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 3078, 0, 131062)
                    composerImpl.startReplaceGroup(-1380631431)
                    // The "over" texts appear only in that phase; any other non-playing phase
                    // shows just the icon text and the button.
                    if (phaseState.value as String? == "over") {
                        P.n3.b(StringResources.translate("easter_game_over", "Temps \u00e9coul\u00e9 !", composer, 54), null,
                            white, D2.E6.b(22), null, semiBold, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200064,
                            0, 131026)
                        // A null value here makes the Boolean cast throw, so newBestState must
                        // hold a Boolean whenever the phase is "over".
                        if (newBestState.value as Boolean) {
                            P.n3.b(StringResources.translate("easter_game_new_best", "Nouveau record ! \ud83c\udf89", composer,
                                54), null, AppColors.accent, 0L, null, semiBold, 0L, null, null, 0L, 0, false, 0, 0, null,
                                composer, 196992, 0, 131034)
                        }
                    }
                    composerImpl.endReplaceGroup()
                    val defaultContentPadding: PaddingValues = P.u_2.a
                    val buttonColors: ButtonColors = P.u_2.a(AppColors.accent, composer)
                    val buttonShape: RoundedCornerShape = E.e_2.b(14)
                    composerImpl.startReplaceGroup(-1380618061)
                    var startAction = composerImpl.rememberedValue()
                    // NativeActionLambda is created once and reuses the same phaseState and bubbleKey
                    // on every later pass.
                    if (startAction === empty) {
                        // The unchecked cast to MutableState<String> is not checked at runtime, so
                        // a non-String value would only fail where it is later read as a String.
                        startAction = NativeActionLambda(phaseState as MutableState<String>, bubbleKey)
                        composerImpl.updateRememberedValue(startAction)
                    }
                    val onStart = startAction as () -> Unit
                    composerImpl.endReplaceGroup()
                    // ButtonLabel receives phaseState and 0 here, while variant 2 gives it
                    // remainingMillisState and 5.
                    P.n1_2.b(onStart, null, false, buttonShape, buttonColors, null, null, null,
                        b0.f_2.b(894828117, ButtonLabel(phaseState, 0), composer), composer, 805306374, 486)
                    composerImpl.endNode()
                    composerImpl.endReplaceGroup()
                }
                // These two endNode() calls close the play-area box and then the outer column, in
                // that order.
                composerImpl.endNode()
                composerImpl.endNode()
                return unit
            }

            1 -> {
                val composer = composerObject as Composer
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val skipCheck = composer as Composer
                    if (skipCheck.skipping) {
                        skipCheck.skipToGroupEnd()
                        return unit
                    }
                }
                val sessionState = gameController as MutableState<Any?>
                // The session state must hold a SessionSnapshot; a null value or another type
                // makes this cast throw.
                val session = sessionState.value as SessionSnapshot
                val busyState = drawState
                val busy = busyState.value as Boolean
                val secondaryTextState = remainingMillisState
                val primaryTextState = phaseState
                // Any one condition blocks: busy false, secondary text null and primary text "x"
                // still give blocked = true.
                val blocked = busy || secondaryTextState.value as String? != null ||
                    primaryTextState.value as String? != null
                val count = ((bubbles as MutableState<Any?>).value as Number).toInt()
                val composerImpl = composer as Composer
                // The outer group is always entered while the inner one exists only when the
                // condition holds, so later groups keep the same slot positions either way.
                composerImpl.startReplaceGroup(708204734)
                // menuAction stays null unless SharedFlags.enabled is true, a text is present and
                // busy is false. Its remembered slot exists only in that case, inside the
                // startReplaceGroup(708204734)/endReplaceGroup() pair.
                val menuAction: (() -> Unit)?
                if ((SharedFlags.enabled.value as Boolean) &&
                    (secondaryTextState.value as String? != null || primaryTextState.value as String? != null) &&
                    !(busyState.value as Boolean)
                ) {
                    composerImpl.startReplaceGroup(708208860)
                    var remembered = composerImpl.rememberedValue()
                    if (remembered === empty) {
                        remembered = MenuAction(0)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    menuAction = remembered as () -> Unit
                    composerImpl.endReplaceGroup()
                } else {
                    menuAction = null
                }
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(708190196)
                // The non-short-circuit `or` makes every changed() call run on each pass; with ||
                // a true early result would skip the later calls and shift the slots they read.
                val textsChanged = composerImpl.changed(primaryTextState) or composerImpl.changed(secondaryTextState) or
                    composerImpl.changed(busyState)
                val extraState = newBestState
                val statesChanged = textsChanged or composerImpl.changed(extraState)
                var statesRemembered = composerImpl.rememberedValue()
                if (statesChanged || statesRemembered === empty) {
                    // The action captures the four states in this order with 1, and is rebuilt
                    // whenever any of the four changes.
                    statesRemembered = StatesAction(primaryTextState, secondaryTextState, busyState, extraState, 1)
                    composerImpl.updateRememberedValue(statesRemembered)
                }
                val statesAction = statesRemembered as () -> Unit
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(708202956)
                val toggleState = scoreState as MutableState<Any?>
                val toggleChanged = composerImpl.changed(toggleState)
                var toggleRemembered = composerImpl.rememberedValue()
                if (toggleChanged || toggleRemembered === empty) {
                    // Only toggleState is checked, so the SingleStateAction with 24 is rebuilt
                    // only when that state object changes.
                    toggleRemembered = SingleStateAction(toggleState, 24)
                    composerImpl.updateRememberedValue(toggleRemembered)
                }
                val toggleAction = toggleRemembered as () -> Unit
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(708212074)
                val setterState = bestScoreState as MutableState<Any?>
                val setterChanged = composerImpl.changed(setterState)
                var setterRemembered = composerImpl.rememberedValue()
                if (setterChanged || setterRemembered === empty) {
                    setterRemembered = StateSetter(setterState, 0)
                    composerImpl.updateRememberedValue(setterRemembered)
                }
                val setterFunction = setterRemembered
                composerImpl.endReplaceGroup()
                // The cast happens after the group closes; it only converts the stored object and
                // touches no slots.
                val setterAction = setterFunction as () -> Unit
                composerImpl.startReplaceGroup(708213669)
                val clearChanged = composerImpl.changed(busyState) or composerImpl.changed(extraState) or
                    composerImpl.changed(secondaryTextState) or composerImpl.changed(primaryTextState)
                var clearRemembered = composerImpl.rememberedValue()
                if (clearChanged || clearRemembered === empty) {
                    // ClearStatesFunction takes the same four states as StatesAction but in a
                    // different order, so keep each argument list in step with its constructor.
                    clearRemembered = ClearStatesFunction(busyState, extraState, secondaryTextState, primaryTextState)
                    composerImpl.updateRememberedValue(clearRemembered)
                }
                val clearFunction = clearRemembered
                composerImpl.endReplaceGroup()
                val clearAction = clearFunction as () -> Unit
                composerImpl.startReplaceGroup(708215099)
                val pairedState = bubbleKeyState as MutableState<Any?>
                val pairedChanged = composerImpl.changed(pairedState)
                var pairRemembered = composerImpl.rememberedValue()
                if (pairedChanged || pairRemembered === empty) {
                    // Only pairedState is checked, so a remembered action keeps the sessionState
                    // it was first built with.
                    pairRemembered = PairStateAction(sessionState, pairedState, 0)
                    composerImpl.updateRememberedValue(pairRemembered)
                }
                val pairAction = pairRemembered as () -> Unit
                composerImpl.endReplaceGroup()
                // onClose must hold a String? here; it is passed with the session, the blocked
                // flag, the count and all six actions, menuAction possibly null, to D2.e7.d with 0
                // as last argument.
                D2.e7.d(onClose as String?, session, blocked, count, statesAction, toggleAction, setterAction, clearAction,
                    pairAction, menuAction, composerImpl, 0)
                return unit
            }

            else -> {
                val composer = composerObject as Composer
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val skipCheck = composer as Composer
                    if (skipCheck.skipping) {
                        skipCheck.skipToGroupEnd()
                        return unit
                    }
                }
                // The button is enabled only for a six-character code.
                val enabled = !F2.l_2.g(remainingMillisState) && (phaseState.value as String).length == 6
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(671597467)
                val scope = onClose as CoroutineScope
                val scopeChanged = composerImpl.changedInstance(scope)
                val connection = scoreState as GameConnection
                // As in variant 1, `or` keeps every changed check running each pass, so their slot
                // order stays fixed.
                val inputsChanged = scopeChanged or composerImpl.changedInstance(connection) or composerImpl.changed(phaseState)
                val handler = bestScoreState as SessionHandler
                val anyChanged = inputsChanged or composerImpl.changedInstance(handler) or
                    // The two callbacks go through changed() while the scope, connection and
                    // handler go through changedInstance().
                    composerImpl.changed(bubbleKeyState as Function1<*, *>) or composerImpl.changed(gameController as Function1<*, *>)
                var submitRemembered = composerImpl.rememberedValue()
                if (anyChanged || submitRemembered === empty) {
                    val flagState = newBestState
                    val codeState = phaseState
                    val drawTarget = drawState
                    val firstCallback = bubbleKeyState as (Any?) -> Unit
                    val secondCallback = gameController as (Any?) -> Unit
                    val loadingState = remainingMillisState
                    val listState = bubbles as MutableState<Any?>
                    // SubmitCodeAction gets the fields under other names: remainingMillisState as
                    // loading state, phaseState as code, newBestState as flag and bubbles as list
                    // state, followed by both callbacks, the connection, the handler and the
                    // scope.
                    submitRemembered = SubmitCodeAction(loadingState, codeState, drawTarget, flagState, listState,
                        firstCallback, secondCallback, connection, handler, scope)
                    composerImpl.updateRememberedValue(submitRemembered)
                }
                val onSubmit = submitRemembered as () -> Unit
                composerImpl.endReplaceGroup()
                // enabled is passed as the third argument, so the submit action is wired up even
                // while the code is incomplete.
                P.n1_2.k(onSubmit, null, enabled, null, null, null,
                    b0.f_2.b(-1401962192, ButtonLabel(remainingMillisState, 5), composerImpl), composerImpl, 805306368,
                    506)
                return unit
            }
        }
    }

    constructor(
        onClose: Function0<*>,
        scoreState: MutableIntState,
        phaseState: MutableState<Any?>,
        remainingMillisState: MutableState<Any?>,
        bestScoreState: MutableIntState,
        gameController: BubbleGameController,
        bubbleKeyState: MutableIntState,
        bubbles: SnapshotStateList<Any?>,
        drawState: MutableState<Any?>,
        newBestState: MutableState<Any?>,
    ) {
        // This constructor is the only one whose parameters are used as their names suggest, with
        // the types variant 0's casts expect.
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
        phaseState: MutableState<Any?>,
        remainingMillisState: MutableState<Any?>,
        drawState: MutableState<Any?>,
        newBestState: MutableState<Any?>,
        scoreState: MutableState<Any?>,
        bestScoreState: MutableState<Any?>,
        bubbleKeyState: MutableState<Any?>,
        gameController: MutableState<Any?>,
        bubbles: MutableState<Any?>,
    ) {
        // Variant 1 stores only MutableState states plus a String? in onClose, so the field names do not
        // match their use there. gameController holds the SessionSnapshot state, drawState the
        // busy flag and bubbles a numeric count.
        this.variant = 1
        // Every field is a plain assignment; each value's type only gets checked later by the
        // casts inside variant 1's branch.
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
