package com.backend.social.nativeapp

import androidx.compose.runtime.Composer

// BlockUserAction.kt calls the ComposerImpl members by their R8 letters. These name them:
// D skipping, R skipToGroupEnd, X startReplaceGroup, M rememberedValue, h0 updateRememberedValue,
// q(false) the private end(isNode = false), that is endReplaceGroup (q(true) would be endNode),
// h changedInstance (passed the unstable client, context and scope) and f changed (passed a String,
// the MutableStates and the onEvent lambda).

internal fun Composer.D(): Boolean = skipping

internal fun Composer.R() = skipToGroupEnd()

internal fun Composer.X(key: Int) = startReplaceGroup(key)

internal fun Composer.M(): Any? = rememberedValue()

internal fun Composer.h0(value: Any?) = updateRememberedValue(value)

internal fun Composer.q(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

internal fun Composer.h(value: Any?): Boolean = changedInstance(value)

internal fun Composer.f(value: Any?): Boolean = changed(value)
