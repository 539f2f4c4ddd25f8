package com.backend.social.nativeapp

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * The chat's full-screen message effects: the one showing ([activeEffect]), a token that changes
 * with each new effect so an older animation does not clear a newer one ([effectToken]), and the
 * number of shake gestures that asked for one ([shownCount]).
 */
object MessageEffects {
    val activeEffect: MutableState<MessageEffect> = mutableStateOf(MessageEffect.None)
    val effectToken: MutableIntState = mutableIntStateOf(0)
    val shownCount: MutableIntState = mutableIntStateOf(0)
}
