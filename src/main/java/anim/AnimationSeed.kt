package anim

import com.backend.social.nativeapp.MessageEffects

/**
 * The key of the pulse modifier's animation (PulseModifierFactory): the token of the latest message
 * effect (MessageEffects.effectToken), so each new effect plays the pulse once more; 0, before any
 * effect, plays none (ProgressAnimator).
 */
fun animationSeed(): Int = MessageEffects.effectToken.intValue
