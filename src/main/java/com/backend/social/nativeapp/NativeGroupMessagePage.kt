/*
 * One page of group messages, whether more exist and the cursor to request them.
 */
package com.backend.social.nativeapp

data class NativeGroupMessagePage(
    val messages: List<NativeGroupMessage>,
    val hasMore: Boolean,
    val nextCursor: String,
)
