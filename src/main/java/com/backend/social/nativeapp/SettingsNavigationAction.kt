/*
 * A single no-argument handler whose behaviour is picked by mode and which acts on five shared
 * state holders typed as Any?. Mode 0 steps back through settings navigation one level per call,
 * testing the states in a fixed order. Any other mode overwrites all five states with fixed
 * values.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

class SettingsNavigationAction(
    private val usernameState: MutableState<Any?>,
    private val flagState: MutableState<Any?>,
    private val overviewState: MutableState<Any?>,
    private val tabState: MutableState<Any?>,
    private val sectionState: MutableState<Any?>,
    private val mode: Int,
) : () -> Unit, app.functional.NullaryFunction<Unit> {
    override
fun invoke() {
        when (mode) {
            // Each call changes only the first state that matches: with both username and flag
            // set, the first call clears username and the next call clears flag.
            0 ->
                when {
                    usernameState.value as String? != null -> usernameState.value = null
                    flagState.value as String? != null -> flagState.value = null
                    overviewState.value as Boolean && tabState.value as String? != "overview" ->
                        tabState.value = "overview"
                    overviewState.value as Boolean -> overviewState.value = false
                    else -> sectionState.value = "General"
                }
            else -> {
                usernameState.value = null
                flagState.value = true
                overviewState.value = "overview"
                tabState.value = null
                sectionState.value = null
                // Replaces the earlier assignment above, so overviewState ends as "profile".
                overviewState.value = "profile"
            }
        }
    }
}
