package com.backend.social.nativeapp

/** Whether two-factor authentication is on (two_fa_enabled), under the name the settings screens use. */
val NativeAccount.twoFactorEnabled: Boolean get() = twoFaEnabled
