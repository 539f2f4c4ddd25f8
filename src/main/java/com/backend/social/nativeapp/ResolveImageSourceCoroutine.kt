package com.backend.social.nativeapp

import kotlinx.coroutines.CoroutineScope

/**
 * LoadImageBytesCoroutine's lookup of an image that is not inline: the avatar data URL of the
 * user [username] through [api] (AvatarLoader), or null when the user has none or there is no api.
 */
class ResolveImageSourceCoroutine(
    private val api: NativeApi?,
    private val username: String,
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? = api?.let { AvatarLoader(it, username).load() }
}
