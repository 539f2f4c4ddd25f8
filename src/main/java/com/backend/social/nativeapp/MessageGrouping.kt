package com.backend.social.nativeapp

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Where a room message sits in its run, as [components.messageGrouping] gives it. */
typealias MessageGrouping = NativeMessageRun

/** The message starts a run: its row gets the gap above it. */
val MessageGrouping.startsNewGroup: Boolean get() = first

/** The message starts a day: its row shows the date header. */
val MessageGrouping.showDateHeader: Boolean get() = newDay

/** The room row's grouping keys: a message's sender and its time. */
object MessageGroupingKeys {
    val primaryKey: (NativeChatMessage) -> Any? = { it.sender }
    val secondaryKey: (NativeChatMessage) -> Any? = { it.timestamp }
}

/** The room row's [itemIndex] as `composed` takes it. */
fun IndexedItemModifier(index: Int): @Composable Modifier.() -> Modifier = { itemIndex(index) }
