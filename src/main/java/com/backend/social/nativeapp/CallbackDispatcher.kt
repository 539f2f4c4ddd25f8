/*
 * Turns one function object into one of four callbacks, chosen by kind, with target fixed by the
 * constructor used. Kind 0 tears down the connection state of the held client. Kind 1 forwards a
 * String to a stored callback. Kind 2 resumes a suspended coroutine with the argument. Any other
 * kind sets a nullable socket's enabled flag from a Boolean.
 */
package com.backend.social.nativeapp

import android.content.Context
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import socket.ChatWebSocket

internal class WebSocketReconnectGate : (Any?) -> Unit {
    // Selects which callback this instance performs.
    val kind: Int
    var target: Any? = null

    constructor() {
        // With no target, the socket branch only casts p1 to Boolean and changes nothing.
        kind = 3
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(scope: CoroutineScope, client: n2.l_2) {
        kind = 0
        target = client
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val client = target as n2.l_2
                // Any exception during teardown is discarded, so invoke always returns normally
                // for kind 0.
                runCatching {
                    client.e = 3
                    if (client.h != null) {
                        D2.m6.a("Unbinding from service.")
                        (client.f as Context).unbindService(client.h)
                        // Clearing the field after unbinding makes the null check skip unbinding
                        // on a later call.
                        client.h = null
                    }
                    client.g = null
                }
            }
            1 -> (target as (String) -> Unit).invoke(p1 as String)
            // A continuation can be resumed only once, so each instance of this kind should fire
            // at most once.
            2 -> (target as CancellableContinuation<Any?>).resume(p1)
            else -> {
                val value = p1 as Boolean
                (target as ChatWebSocket?)?.enabled = value
            }
        }
    }
}
