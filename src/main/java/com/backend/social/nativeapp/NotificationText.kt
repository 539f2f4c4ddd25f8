package com.backend.social.nativeapp

/** A notification row's French fallback texts and the type they were chosen for (NotificationListItem). */
data class NotificationText(
    val title: String,
    val body: String,
    val type: String,
)

/** The notification centre's entry (GET /get-notifications) under the name the list gives it. */
typealias AppNotification = NativeNotification

/** The acting user's name (the notification's actor). */
val NativeNotification.actorName: String get() = actor

/** The secondary kind the list falls back on; the server sends only the type, which stands for it. */
val NativeNotification.kind: String get() = type
