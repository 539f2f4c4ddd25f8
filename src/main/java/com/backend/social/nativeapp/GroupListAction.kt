/*
 * One callable class whose behaviour is picked by kind. Kind 0 hands its slots to
 * NativeGroupsDialog5.addGroupItems, kind 1 handles a tap on bubbles, and any other value adds one
 * GroupListRow per group. The four slots are typed Any and cast per kind, so each kind needs its
 * own types in each slot; a mismatch fails with a ClassCastException only when invoked.
 */
package com.backend.social.nativeapp

import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import kotlin.math.hypot

class GroupListAction(
    private val dataSource: Any,
    private val positionState: Any,
    private val items: Any,
    private val counterState: Any,
    private val kind: Int
) : (Any?) -> Unit {
    /**
     * Builds kind 1, but not in parameter order: area goes into positionState and haptics into
     * items, matching the casts in branch 1.
     */
    constructor(
        bubbles: SnapshotStateList<Bubble>,
        haptics: Haptics,
        area: PointerInputScope,
        counter: MutableIntState
    ) : this(bubbles, area, haptics, counter, 1)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val scope = p1 as LazyListScope
                NativeGroupsDialog5.addGroupItems(
                    dataSource as MutableState<Boolean>, 
                    positionState as (Any?) -> Unit, 
                    items as MutableState<Boolean>, 
                    counterState as BackendClient, 
                    scope
                )
            }
            1 -> {
                val tap = p1 as Offset
                // Bubble x and y are fractions of the area and are scaled by its pixel size, while
                // the radius is scaled by density. Example: in a 1000 by 800 area, a bubble at
                // (0.5, 0.5) with radius 40 at density 2 has its centre at (500, 400) and a hit
                // radius of 92. A tap at (560, 450) is about 78 away, so it hits.
                val bubbles = dataSource as SnapshotStateList<Bubble>
                val area = positionState as PointerInputScope
                // Topmost bubble whose radius, enlarged by 15%, contains the tap
                val bubble = bubbles.lastOrNull { candidate ->
                    val dx = tap.x - candidate.x * area.size.width
                    val dy = tap.y - candidate.y * area.size.height
                    hypot(dx, dy) <= area.density * candidate.radius * 1.15f
                }
                // A miss changes nothing. A hit removes only that one bubble, raises the counter
                // by one and calls vibrateSoft.
                if (bubble != null) {
                    bubbles.remove(bubble)
                    val count = counterState as MutableIntState
                    count.intValue = count.intValue + 1
                    (items as Haptics).vibrateSoft()
                }
            }
            else -> {
                val scope = p1 as LazyListScope
                val groups = dataSource as ArrayList<Any>
                // Rows are keyed by the group objects themselves, so the list must not hold two
                // equal groups.
                scope.items(count = groups.size, key = { groups[it] }) { index ->
                    GroupListRow(
                        groups,
                        index,
                        positionState as (Any?) -> Unit,
                        items as (Any?) -> Unit,
                        counterState as BackendClient
                    )
                }
            }
        }
    }
}
