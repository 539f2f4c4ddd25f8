/*
 * Turns one MutableState into a single-argument callback, where the kind fixed at construction
 * decides how the incoming value is cast and what is written. Most kinds cast to String and cap
 * its length with take, which keeps the first N characters and leaves shorter strings unchanged.
 * Some kinds store other types as they are. Kinds 0, 1, 2, 12 and 13 pass the value to helper
 * functions instead of writing the state here. A value of the wrong type throws
 * ClassCastException.
 */
package com.backend.social.nativeapp

import model.ChatMember
import results.ResultWrapper
import androidx.compose.runtime.MutableState

class StateUpdateCallback(
    val state: MutableState<Any?>,
    val kind: Int,
) : (Any?) -> Any? {

    @Override
    override fun invoke(obj: Any?): Any? = when (this.kind) {
        0 -> {
            val name = obj as String
            `NativeGroupChatUiKt$NativeGroupsDialog$5`.onNameChanged(this.state, name)
        }
        1 -> {
            val member = obj as ChatMember
            `NativeGroupChatUiKt$NativeGroupsDialog$5`.addSelectedMemberChips(this.state, member)
        }
        2 -> {
            val query = obj as String
            `NativeGroupChatUiKt$NativeGroupsDialog$5`.onMemberSearchChanged(this.state, query)
        }
        3 -> {
            val input = obj as String
            val truncated = input.take(20)
            this.state.value = truncated
        }
        4 -> {
            val input = obj as String
            val truncated = input.take(32)
            this.state.value = truncated
        }
        5, 6, 7, 8, 9 -> {
            this.state.value = obj as String
        }
        10 -> {
            val input = obj as String
            val cleaned = input.take(40)
            this.state.value = cleaned
        }
        11 -> {
            val username = obj as String
            // Kind 11 drops every character other than letters, digits, underscore and hyphen
            // before capping at 15, so dropped characters do not count toward the limit: "a b!c_d"
            // becomes "abc_d". isLetterOrDigit also accepts non-ASCII letters.
            val filtered = buildString {
                username.forEach { ch ->
                    if (ch.isLetterOrDigit() || ch == '_' || ch == '-') {
                        append(ch)
                    }
                }
            }
            this.state.value = filtered.take(15)
        }
        12 -> updateGroupInput(this.state, obj as String)
        13 -> {
            val item = obj as ChatItem
            selectChatItem(this.state, item)
        }
        14, 15 -> this.state.value = obj as String
        16 -> this.state.value = obj as UserProfile
        17, 18 -> this.state.value = obj as String
        19 -> this.state.value = (obj as String).take(120)
        20 -> this.state.value = obj as ChatItem
        21 -> {
            val message = obj as ResultWrapper
            // Kind 21 stores what message.value() returns, not the wrapper itself.
            this.state.value = message.value()
        }
        22 -> this.state.value = (obj as String).take(400)
        23 -> this.state.value = obj as Boolean
        24 -> this.state.value = (obj as String).take(20)
        25 -> this.state.value = obj as MediaItem
        26 -> this.state.value = (obj as String).take(128)
        27 -> {
            // Kind 27 keeps only digits, then the first six: "12-34 56 78" becomes "123456".
            val digits = (obj as String).filter { it.isDigit() }
            this.state.value = digits.take(6)
        }
        // Kind 28, and any kind not listed, including negative ones, stores the string capped at
        // 128 characters.
        28 -> this.state.value = (obj as String).take(128)
        else -> this.state.value = (obj as String).take(128)
    }
}
