/*
 * Function object that dispatches on kind: 0 passes its argument, cast to DisposableEffectScope,
 * to registerVoiceDisposal; anything else calls A.P_2(8, target).
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.DisposableEffectScope

class DisposableEffectCallback(
    private val target: VoiceRecorder,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> registerVoiceDisposal(target, p1 as DisposableEffectScope)
        else -> A.P_2(8, target)
    }
}
