package com.backend.social.nativeapp

/** Lists are ordered newest first by this key: the time of the last message. */
val NativeConversation.sortKey: Long
    get() = timestamp

val NativeGroup.sortKey: Long
    get() = lastMessageAt

/**
 * Order of the conversation list: pinned conversations first, then the newest last message first.
 * The int is the merged-class id of the decompiled comparator; 0 is the only one used.
 */
class SortComparator(private val kind: Int) : Comparator<NativeConversation> {
    override fun compare(a: NativeConversation, b: NativeConversation): Int {
        if (a.pinned != b.pinned) return if (a.pinned) -1 else 1
        return b.sortKey.compareTo(a.sortKey)
    }
}
