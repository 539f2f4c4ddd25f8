/*
 * Bundles several unrelated one-argument callbacks into one class. The kind field selects a branch
 * in invoke, and first, second and third hold captured values that each branch casts back to its
 * own types. The branches handle a list that grows and scrolls, a profile error shown in a
 * snackbar, two lazy notification lists, swipe-to-dismiss, length-limited typed text, and sent-id
 * bookkeeping inside a preferences edit. The secondary constructors fix kind and place their
 * arguments into the three slots, so each slot must hold exactly what its branch casts it to.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.auth.putMapEntry
import app.chat.PrefsHelper
import app.store.KeyStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.ui.unit.IntSize

class NativeActionLambda3(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Fixes kind to 3: haptics goes in first, the route in second and onDismiss in third, matching
     * the casts in branch 3.
     */
    constructor(haptics: VibrationHelper, onDismiss: () -> Any?, route: MutableState<*>) : this(
        haptics,
        route,
        onDismiss,
        3,
    )

    /**
     * Fixes kind to 6, which only the else branch handles. Only id, targetKeyName and sentKey are
     * kept, in that slot order.
     */
    constructor(store: KeyStore, id: String, targetKeyName: String, sentKey: Preferences.Key<*>) : this(
        id,
        targetKeyName,
        sentKey,
        6,
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val packed = p1 as IntSize
                val state = second as MutableState<Int>
                val previous = state.value
                // Only the height (the low 32 bits of the packed size) is kept, so 0x1_0000_0005 becomes 5.
                state.value = packed.height
                // Worked example: a previous value of 3 and a new height of 8 give a delta of 5,
                // which launches a scroll. A shrink gives a negative delta, and a negative
                // previous value launches nothing.
                val delta = packed.height - previous
                // Scroll forward by the increase over the previous value
                if (previous >= 0 && delta > 0) {
                    val block = FloatAnimationCoroutine(third as LazyListState, delta)
                    (first as CoroutineScope).launch(block = block)
                }
                Unit
            }
            1 -> {
                val message = p1 as String
                val requestState = RequestState.Error
                // The error is recorded under "profile" before ProfileActionCoroutine is launched
                // with the snackbar host and the same message.
                putMapEntry(second as MutableState<*>, "profile", requestState, message)
                val block = ProfileActionCoroutine(third as SnackbarHostState, message)
                (first as CoroutineScope).launch(block = block)
                Unit
            }
            2 -> {
                val scope = p1 as LazyListScope
                val keyFactory = NativeChatLambda(19)
                val list = first as List<*>
                val size = list.size
                // The keys, the content types from ItemAccessor and the NotificationListItem body
                // all index the same list, so their sizes agree with the count passed to
                // scope.items.
                val keys = T.q0_2(keyFactory, 5, list)
                val contentTypes = ItemAccessor(0, list)
                val itemContent = NotificationListItem(
                    list,
                    second as RowItemOptions,
                    third as (Any?) -> Any?,
                )
                val content = b0.a_2(-632812321, itemContent, true)
                scope.items(size, keys, contentTypes, content)
                Unit
            }
            3 -> {
                val choice = p1 as SwipeToDismissBoxValue
                val ordinal = choice.ordinal
                val haptics = first as VibrationHelper
                // The ordinals follow SwipeToDismissBoxValue: 0 is StartToEnd, 1 is EndToStart and
                // 2 is Settled. Settled does nothing, EndToStart ticks and switches the route to
                // "chat", and StartToEnd clicks and calls the dismiss callback.
                when (ordinal) {
                    2 -> {
                    }
                    1 -> {
                        haptics.vibrateTick()
                        (second as MutableState<String>).value = "chat"
                    }
                    0 -> {
                        haptics.vibrateClick()
                        (third as () -> Any?).invoke()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return false
            }
            4 -> {
                val scope = p1 as LazyListScope
                val types = notificationTypes
                // The list is read from the State each time the lambda runs, so the items reflect
                // its current value rather than one captured earlier.
                val items = (first as State<*>).value as List<*>
                val keyFactory = NativeChatLambda(26)
                val size = items.size
                val keys = T.q0_2(keyFactory, 9, items)
                val contentTypes = ItemAccessor(4, items)
                val itemContent = NotificationListItem(
                    items,
                    second as (Any?) -> Any?,
                    third as String,
                )
                val content = b0.a_2(-632812321, itemContent, true)
                scope.items(size, keys, contentTypes, content)
                Unit
            }
            5 -> {
                val text = p1 as String
                // Stored text is capped at 500 characters, so a 620-character paste keeps its
                // first 500. The typing check uses the full text and reports typing only while
                // third holds no message and the text is not blank.
                val truncated = text.take(500)
                (second as MutableState<String>).value = truncated
                val typing = (third as MutableState<NativeChatMessage?>).value == null && !text.isBlank()
                (first as TypingIndicator).setTyping(typing)
                Unit
            }
            else -> {
                // Runs on the preferences being edited. If id is already the recorded last id, an
                // existing entry whose name differs from targetKeyName is removed and id is added
                // to the sent set. Otherwise id is added to the sent set, the count is raised and
                // id becomes the last id.
                val prefs = p1 as MutablePreferences
                val lastKey = KeyStore.lastKey
                var evictedKeyName = ""
                val lastId = PrefsHelper.read(prefs, lastKey, "") as String
                val id = first as String
                val isLast = lastId == id
                val sentKey = third as Preferences.Key<Set<String>>
                if (isLast) {
                    val found = KeyStore.findEntry(prefs, id)
                    if (found != null) {
                        val targetKeyName = second as String
                        if (found.name != targetKeyName) {
                            KeyStore.removeEntry(prefs, id)
                            // The stored set is copied into a new HashSet so id can be added, and
                            // the result is written back under sentKey.
                            val sent = HashSet(PrefsHelper.read(prefs, sentKey, HashSet<String>()) as Collection<String>)
                            sent.add(id)
                            prefs[sentKey] = sent
                        }
                    }
                } else {
                    val countKey = KeyStore.countKey
                    var count = PrefsHelper.read(prefs, countKey, 0L) as Long
                    // At the limit, drop the smallest id from whichever stored set holds it
                    if (count + 1L == 30L) {
                        val storedCount = PrefsHelper.read(prefs, countKey, 0L) as Long
                        var oldestSet: Set<String> = HashSet()
                        var oldest: String? = null
                        for (entry in prefs.asMap().entries) {
                            if (entry.value is Set<*>) {
                                val values = entry.value as Set<String>
                                for (item in values) {
                                    // The comparison is lexicographic on strings, so "10" sorts
                                    // before "9". Because equal items are skipped, a tie keeps the
                                    // set found first.
                                    if (oldest != null && oldest <= item) {
                                        continue
                                    }
                                    evictedKeyName = entry.key.name
                                    oldest = item
                                    oldestSet = values
                                }
                            }
                        }
                        val remaining = HashSet<String?>(oldestSet)
                        remaining.remove(oldest)
                        prefs[stringSetPreferencesKey(evictedKeyName)] = remaining as Set<String>
                        count = storedCount - 1L
                        prefs[countKey] = count
                    }
                    val sent = HashSet(PrefsHelper.read(prefs, sentKey, HashSet<String>()) as Collection<String>)
                    sent.add(id)
                    prefs[sentKey] = sent
                    prefs[countKey] = count + 1L
                    // Recording id as last sends a repeat call with the same id down the first
                    // branch instead of counting it again.
                    prefs[lastKey] = id
                }
                null
            }
        }
    }
}
