/*
 * Renders one cell for entries[index]. It checks whether the entry's id is in the set held by
 * selectedIds, remembers two click handlers and passes them with the entry to
 * GifReactionUi.EntryRow. ContactMenuAction moves the entry to the front of the list in
 * sessionCountState, saves that list under "recent" and then calls onAction. ContactListRow
 * toggles the entry's id in the selectedIds set and saves the set under "favorites". Both handlers
 * write SharedPreferences first and then update the state they share with this cell.
 */
package com.backend.social.nativeapp

import android.content.SharedPreferences
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

class BlockedContactsList(
    val entries: ArrayList<NativeGifEntry>,
    val haptics: HapticsController,
    val preferences: SharedPreferences,
    val onAction: (Any?) -> Unit,
    val selectedIds: MutableState<*>,
    val sessionCountState: MutableState<*>
) : (z.i, Int, Composer, Int) -> Unit {
    override fun invoke(itemScope: z.i, index: Int, composer: Composer, `$changed`: Int) {
        // When the caller leaves the itemScope bits (mask 6) empty, the composer is asked instead:
        // 4 marks the scope changed and 2 marks it unchanged.
        var dirty = `$changed`
        if ((`$changed` and 6) == 0) {
            dirty = (if (composer.changed(itemScope)) 4 else 2) or `$changed`
        }
        // The index bits (mask 0x30) are set the same way: 32 means changed and 16 means
        // unchanged.
        if ((`$changed` and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The body is skipped only when the masked bits equal 146 and the composer allows
        // skipping. That value is 2 and 16 (both arguments unchanged) plus 128, with bit 1 clear.
        // With dirty = 18 alone, 18 and 0x93 gives 18, so the body runs.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // entries is read by position, so index must be below entries.size or this throws
        // IndexOutOfBoundsException.
        val curr = entries[index]
        composer.startReplaceableGroup(-1666108923)
        // The cast throws ClassCastException if selectedIds holds anything but a Set.
        val isRevoking = (selectedIds.value as Set<*>).contains(curr.id)

        composer.startReplaceableGroup(-885024654)
        val localHapticsController = haptics
        val resources = preferences
        var revoke = composer.rememberedValue()
        // The handler is rebuilt only when haptics, preferences or curr changed by identity,
        // onAction changed by equality, or nothing is remembered yet. Otherwise the same instance
        // is reused across recompositions.
        if ((composer.changedInstance(localHapticsController) or composer.changedInstance(resources) or composer.changed(onAction) or composer.changedInstance(curr)) || revoke === Composer.Empty) {
            revoke = ContactMenuAction(curr, localHapticsController, resources, onAction, sessionCountState, 0)
            composer.updateRememberedValue(revoke)
        }
        composer.endReplaceableGroup()

        composer.startReplaceableGroup(-885022682)
        var row = composer.rememberedValue()
        // This is keyed like the first handler minus onAction, which ContactListRow does not
        // capture.
        if ((composer.changedInstance(localHapticsController) or composer.changedInstance(resources) or composer.changedInstance(curr)) || row === Composer.Empty) {
            row = ContactListRow(localHapticsController, curr, resources, selectedIds)
            composer.updateRememberedValue(row)
        }
        composer.endReplaceableGroup()

        GifReactionUi.EntryRow(
            curr,
            isRevoking,
            revoke as () -> Unit,
            row as () -> Unit,
            androidx.compose.foundation.layout.d_2.e(Modifier, 1.0f),
            composer,
            0x6000
        )
        // Closes the group opened before isRevoking; the two inner groups are already closed, so
        // every start has its end.
        composer.endReplaceableGroup()
    }
}

/**
 * The GIF picker cell's pick (kind 0, the only one built): a click, [entry] moved first in the
 * recent ids (stored comma-joined under "recent" and in [recents]), then [onAction] with it.
 */
internal class ContactMenuAction(
    private val entry: NativeGifEntry,
    private val haptics: HapticsController,
    private val preferences: SharedPreferences,
    private val onAction: (Any?) -> Unit,
    private val recents: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Unit {
    override fun invoke() {
        haptics.vibrateClick()
        // Example: recents [b, a, c] with entry a gives [a, b, c], stored as "a,b,c". filter
        // removes every earlier copy of the id, so the entry appears only once at the front.
        val next = listOf(entry.id) + (recents.value as List<*>).filter { it != entry.id }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // without reporting a failure.
        preferences.edit().putString("recent", next.joinToString(",")).apply()
        @Suppress("UNCHECKED_CAST")
        (recents as MutableState<List<*>>).value = next
        // onAction runs last, after both the stored recents and the in-state recents already show
        // the entry first.
        onAction(entry)
    }
}

/** The GIF picker cell's star: a tick, and [entry] added to or removed from the favourites ("favorites" and [favorites]). */
internal class ContactListRow(
    private val haptics: HapticsController,
    private val entry: NativeGifEntry,
    private val preferences: SharedPreferences,
    private val favorites: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        haptics.vibrateTick()
        // The set is copied into a new mutable set, so the set held by favorites is not changed in
        // place. Every element must be a String or the cast throws.
        val next = (favorites.value as Set<*>).map { it as String }.toMutableSet()
        // remove returns false when the id was absent, so this one line toggles it. {x, y} with
        // entry y gives {x}; with entry z it gives {x, y, z}.
        if (!next.remove(entry.id)) next.add(entry.id)
        preferences.edit().putStringSet("favorites", next).apply()
        @Suppress("UNCHECKED_CAST")
        (favorites as MutableState<Set<String>>).value = next
    }
}
