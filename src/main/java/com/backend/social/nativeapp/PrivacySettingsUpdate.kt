package com.backend.social.nativeapp

// The privacy update under the names PrivacySettingUpdateCoroutine uses.

/** Outcome of a settings request: the stages of [RequestState]. */
typealias OperationStatus = RequestState

/**
 * POST /update-privacy with only the settings given (null = unchanged): [dms] accepts private
 * messages, [invites] group invites, [search] appearing in the search, [other] showing the online
 * status, [chatActivity] the chat activity notifications.
 */
suspend fun BackendClient.updatePrivacy(
    dms: Boolean? = null,
    invites: Boolean? = null,
    search: Boolean? = null,
    other: Boolean? = null,
    chatActivity: Boolean? = null,
) = UpdatePrivacyAction(dms, invites, search, other, chatActivity, this).run()

/**
 * The account with one privacy setting changed, under the setting keys of
 * PrivacySettingUpdateCoroutine (the same mapping as [updatePrivacy]); the others stay as they are.
 */
fun NativeAccount.copy(
    dms: Boolean? = null,
    invites: Boolean? = null,
    search: Boolean? = null,
    other: Boolean? = null,
    chatActivity: Boolean? = null,
): NativeAccount = copy(
    acceptDms = dms ?: acceptDms,
    acceptGroupInvites = invites ?: acceptGroupInvites,
    allowSearch = search ?: allowSearch,
    showOnline = other ?: showOnline,
    chatActivityNotifications = chatActivity ?: chatActivityNotifications,
)
