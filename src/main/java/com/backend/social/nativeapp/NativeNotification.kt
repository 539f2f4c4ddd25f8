/*
 * Carries one notification's fields, with read exposed to Java as a plain field.
 */
package com.backend.social.nativeapp

data class NativeNotification(
    val id: Long,
    val type: String,
    val title: String,
    val message: String,
    val actor: String,
    val referenceId: String,
    val targetUrl: String,
    val createdAt: String,
    @JvmField val read: Boolean,
)
