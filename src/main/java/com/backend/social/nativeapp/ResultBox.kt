@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.backend.social.nativeapp

/**
 * kotlin.Result's constructor (`Result.box-impl` in the bytecode), which Java cannot name: boxes the
 * raw outcome a suspend function hands its frame (a value, or the failure it wraps) as a Result.
 */
fun boxResult(value: Any?): Any = Result<Any?>(value)
