package com.backend.social.nativeapp

import kotlinx.coroutines.CancellationException

/**
 * The private-chat screens' names for classes that exist under other names.
 */
typealias Haptics = VibrationHelper

/**
 * A row of the conversation list: a Contact (ConversationEntry(contact)) or a Group; rows show the
 * Labeled title.
 */
typealias ConversationEntry = Labeled

fun ConversationEntry(username: String): ConversationEntry = Contact(username)

/**
 * Runs a suspending block and wraps its outcome; cancellation is rethrown so the coroutine still
 * stops. Same as app.auth.runCatchingSuspend, for the files of this package that call it unimported.
 */
suspend fun <T> runCatchingSuspend(block: suspend () -> T): Result<T> {
    return try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}

/** The signed-in account (own profile), as the message rows and the banner update name it. */
typealias Profile = NativeAccount

/** The open conversation's socket, as the message rows (PrivateMessageItem) name it. */
typealias ConversationState = ChatSocketClient

/** The haptics the message rows (PrivateMessageItem) hand to the message menu. */
typealias ChatController = VibrationHelper
