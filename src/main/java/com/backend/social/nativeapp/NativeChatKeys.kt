package com.backend.social.nativeapp

/*
 * Keys and fields the native chat lists read through NativeChatLambda (item keys of the lazy
 * lists, the group message's text, voice flag and sender).
 */

/** A text item is its own key. */
fun String.stringKey(): String = this

/** A group row's key is the group id. */
fun NativeGroup.groupKey(): String = id

/** A member row's key is the username. */
fun GroupMember.memberKey(): String = username

/** A group message row's key (ComposeActionLambda kind 6): its server id, which the group socket never leaves blank. */
fun messageKey(@Suppress("UNUSED_PARAMETER") index: Int, message: NativeGroupMessage): String = message.serverMessageId

fun NativeGroupMessage.getMessageText(): String = text

/** A present voiceId (even empty) makes the message a voice message. */
fun NativeGroupMessage.hasVoiceMessage(): Boolean = voiceId != null

fun NativeGroupMessage.getMessageSender(): String = sender

/** The kind of a keyed entry; only its enum constant's name is read (NativeChatLambda, case 19). */
typealias EntryKind = Enum<*>
