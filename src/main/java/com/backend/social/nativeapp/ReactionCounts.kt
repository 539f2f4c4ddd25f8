package com.backend.social.nativeapp

/*
 * Messages keep reaction counts per emoji. These copies take the reactions as the server lists
 * them (users per emoji, GET /get-message-reactions) or as parsed JSON values, and store the counts.
 */

/** Copy with [reactions] given as the users per emoji: each emoji counts its users. */
fun NativeChatMessage.copy(reactions: Map<String, List<String>>): NativeChatMessage =
    copy(reactions = reactions.mapValues { it.value.size })

/** Copy with [reactions] as parsed JSON values: a number is the count, a list counts its entries. */
fun NativePrivateMessage.copy(reactions: Map<String, Any>): NativePrivateMessage =
    copy(reactions = reactions.mapValues { (_, value) -> (value as? Number)?.toInt() ?: (value as? Collection<*>)?.size ?: 0 })
