package com.backend.social.nativeapp;

/**
 * Declaration order fixes each constant's ordinal(). None is ordinal 0.
 */
public enum MessageEffect {
    None,
    Confetti,
    Stars,
    Moon,
    SelfMention;
}
