@file:JvmMultifileClass
@file:JvmName("ChatComponentsKt")

package app.auth

import androidx.compose.runtime.MutableState

// compose: the Boolean-state setters the chat screens' compiled actions call on ChatComponentsKt
// (ScreenStateAction, ToggleAction, VibrationAction, StateResetAction, SuspendSetFlagAction,
// ToggleCollector): each is `state.value = value` ([setFlag]) under the name its caller gives the flag.

@JvmName("setFlag")
fun setFlagOfChat(state: MutableState<Boolean>, value: Boolean) = setFlag(state, value)

@JvmName("setLoading")
fun setLoadingFlag(state: MutableState<Boolean>, value: Boolean) = setFlag(state, value)

@JvmName("setMenuOpen")
fun setMenuOpenFlag(state: MutableState<Boolean>, value: Boolean) = setFlag(state, value)

@JvmName("setSelectionOpen")
fun setSelectionOpenFlag(state: MutableState<Boolean>, value: Boolean) = setFlag(state, value)
