/*
 * Runs a suspending check on a value with a busy flag raised, storing the value only if it passes.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

internal suspend fun checkAndSelectWithLoading(
    check: suspend (String) -> Boolean,
    value: String,
    isCheckingAge: MutableState<Boolean>,
    ageResult: MutableState<String?>,
) {
    isCheckingAge.value = true
    if (check(value)) {
        ageResult.value = value
    }
    isCheckingAge.value = false
}
