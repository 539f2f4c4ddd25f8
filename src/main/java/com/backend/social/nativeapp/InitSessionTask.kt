/*
 * Fetches the user profile through the backend client and returns its result.
 */
package com.backend.social.nativeapp

private suspend fun initSessionTask(api: BackendClient) = api.fetchUserProfile()
