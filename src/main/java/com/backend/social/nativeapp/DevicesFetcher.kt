package com.backend.social.nativeapp

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray

/**
 * Fetches the connected-session list with requestWithRefresh and parses it into
 * NativeSessionDevice entries.
 */
class DevicesFetcher(val client: BackendClient, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation), (CoroutineScope, Continuation<Any?>) -> Any? {
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return DevicesFetcher(this.client, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as DevicesFetcher).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val r2: Any?
        val arg: Any? = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                result.throwOnFailure()
                this.label = 1
                r2 = this.client.requestWithRefresh("GET", "/get-connected-devices", null, this)
                if (r2 == arg) {
                    return arg
                }
            }
            1 -> {
                r2 = result
                result.throwOnFailure()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Runs before parsing, so an error response throws here instead of reaching JSONArray. A
        // body that is not a JSON array makes JSONArray throw.
        BackendClient.throwOnError(this.client, r2 as ApiResponse)
        val array = JSONArray(r2.body)
        return buildList<NativeSessionDevice> {
            // At most 40 devices are read from the response
            val i2 = Math.min(array.length(), 40)
            var i = 0
            while (i < i2) {
                // Non-object elements and blank ids are skipped, yet they still count toward the
                // 40. The other fields are cut to fixed lengths: ip 64, user agent 256, timestamps
                // 64. is_current defaults to false.
                val optJSONObject = array.optJSONObject(i)
                if (optJSONObject != null) {
                    val id = optJSONObject.optString("id").take(128)
                    if (!id.isBlank()) {
                        add(
                            NativeSessionDevice(
                                id,
                                optJSONObject.optString("ip").take(64),
                                optJSONObject.optString("user_agent").take(256),
                                optJSONObject.optString("created_at").take(64),
                                optJSONObject.optString("last_active").take(64),
                                optJSONObject.optBoolean("is_current", false)
                            )
                        )
                    }
                }
                i++
            }
        }
    }
}
