package com.backend.social.nativeapp

/**
 * The vibration helper under the name the invite screen gives it: InviteDialog hands its haptics in
 * that slot, and NativeAccountGroupItem takes a VibrationHelper where LazyRowBuilder passes one.
 */
typealias NativeSession = HapticsController
