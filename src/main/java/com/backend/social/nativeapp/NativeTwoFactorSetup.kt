/*
 * Holds the data that two-factor setup returns: a QR data URL, the secret and the backup codes as
 * a set.
 */
package com.backend.social.nativeapp

data class NativeTwoFactorSetup(
    val qrDataUrl: String,
    val secret: String,
    val backupCodes: Set<String>,
)
