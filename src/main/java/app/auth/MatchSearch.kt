package app.auth

import androidx.compose.foundation.gestures.awaitLongPressOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.gestures.pointerSlop
import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.foundation.text.selection.ClicksCounter
import androidx.compose.foundation.text.selection.MouseSelectionObserver
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.util.fastAll
import androidx.compose.ui.util.fastForEach
import java.util.concurrent.CancellationException

/** Waits for an event in which every pointer has just gone down. */
suspend fun AwaitPointerEventScope.waitForPair(): PointerEvent {
    // Every pointer in the event must have just gone down; any other event is skipped and waiting
    // continues.
    var event: PointerEvent
    do {
        // Downs are matched even if another handler already consumed them, so a consumed press
        // still ends the wait.
        event = awaitPointerEvent(PointerEventPass.Main)
    } while (!event.changes.fastAll { it.changedToDownIgnoreConsumed() })
    return event
}

/**
 * Mouse selection: counts successive clicks to choose the selection granularity,
 * then follows the drag of the pressed pointer.
 */
suspend fun AwaitPointerEventScope.updateMatchState(
    now: MouseSelectionObserver,
    clicksCounter: ClicksCounter,
    activeDevices: PointerEvent,
) {
    // The first change is taken as the pressing pointer; an event with no changes throws here.
    val downChange = activeDevices.changes[0]
    clicksCounter.update(downChange)
    // One click selects characters, two select words, more select paragraphs.
    val selectionAdjustment = when (clicksCounter.clicks) {
        1 -> SelectionAdjustment.None
        2 -> SelectionAdjustment.Word
        else -> SelectionAdjustment.Paragraph
    }
    // If the observer declines the start, nothing is tracked and onDragDone is never called.
    val started = now.onStart(downChange.position, selectionAdjustment)
    if (!started) return
    // drag returns true only when the pointer lifted normally, not when the gesture was cancelled
    // or consumed elsewhere.
    val shouldConsumeUp = drag(downChange.id) { change ->
        if (now.onDrag(change.position, selectionAdjustment)) change.consume()
    }
    if (shouldConsumeUp) {
        // The up is consumed only after a handled drag, so later handlers do not also treat it as
        // a click.
        currentEvent.changes.fastForEach { if (it.changedToUp()) it.consume() }
    }
    // Called after every started selection, whether or not the drag ended with a lift.
    now.onDragDone()
}

/** Touch selection: a long press near the down position starts a selection drag. */
suspend fun AwaitPointerEventScope.tryMatchNext(
    stateData: TextDragObserver,
    activeDevices: PointerEvent,
) {
    try {
        val firstDown = activeDevices.changes.first()
        // Null when the pointer lifts or is consumed before the long-press timeout; no selection
        // starts.
        val longPress = awaitLongPressOrCancellation(firstDown.id) ?: return
        val position = longPress.position
        // Ignore a long press that ended up too far from where the pointer went down.
        if (!((firstDown.position - position).getDistance() < viewConfiguration.pointerSlop(firstDown.type))) return
        stateData.onStart(position)
        val dragCompletedWithUp = drag(longPress.id) { change ->
            stateData.onDrag(change.positionChange())
            change.consume()
        }
        if (dragCompletedWithUp) {
            currentEvent.changes.fastForEach { if (it.changedToUp()) it.consume() }
            stateData.onStop()
        } else {
            // A drag that ends without a normal lift is reported as a cancel, not a stop.
            stateData.onCancel()
        }
    } catch (e: CancellationException) {
        // Coroutine cancellation also notifies the observer, then rethrows so the cancellation
        // still propagates.
        stateData.onCancel()
        throw e
    }
}

/** True when every pointer of the event is a mouse. */
fun allMatched(activeDevices: PointerEvent): Boolean =
    activeDevices.changes.fastAll { it.type == PointerType.Mouse }
