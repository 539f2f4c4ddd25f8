package com.backend.social.nativeapp

suspend fun r.d_2.emitFloat(value: Float) { f(value) }
