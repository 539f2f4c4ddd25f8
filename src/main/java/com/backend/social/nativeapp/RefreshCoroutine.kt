/*
 * Suspend function object: each call awaits the ApiClient's refresh and returns its result.
 */
package com.backend.social.nativeapp

class RefreshCoroutine(
    private val viewModel: ApiClient
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return viewModel.refresh()
    }
}
