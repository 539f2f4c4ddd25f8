package com.backend.social.nativeapp

/** The notifications returned by [BackendClient.notifications], newest first as the server sends them. */
class NotificationList(val content: List<NativeNotification>)

/** Whether the notification was already read. */
val NativeNotification.isRead: Boolean get() = read
