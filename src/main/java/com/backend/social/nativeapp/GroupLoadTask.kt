/*
 * Leaves the given group by its id, running the client call on the IO dispatcher rather than on
 * the caller's thread.
 */
package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GroupLoadTask(private val client: BackendClient, private val group: NativeGroup) : suspend () -> Unit {

  override suspend fun invoke() {
    val id = group.id
    withContext(Dispatchers.IO) { client.leaveGroup(id) }
  }
}
