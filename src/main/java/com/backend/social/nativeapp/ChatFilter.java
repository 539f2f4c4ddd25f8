/*
 * Enumerates four filter choices; their ordinals follow declaration order, with All as 0.
 */
package com.backend.social.nativeapp;

public enum ChatFilter {
    All,
    Unread,
    Groups,
    Pinned;

    ChatFilter() {
    }
}
