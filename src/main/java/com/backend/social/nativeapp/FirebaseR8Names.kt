package com.backend.social.nativeapp

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

// MultiCaseLambda kind 7 asks for the FCM token by R8 letters, as PushPermission and
// PushRegistrationContinuation do by name: d getToken, i addOnCompleteListener.

internal fun FirebaseMessaging.d(): Task<String> = token

internal fun <T> Task<T>.i(listener: OnCompleteListener<T>): Task<T> = addOnCompleteListener(listener)
