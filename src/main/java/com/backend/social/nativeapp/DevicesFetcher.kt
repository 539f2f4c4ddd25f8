/*
 * Fetches the connected devices with a GET that may refresh the session and rejects error
 * responses through BackendClient.throwOnError. It then turns the JSON array body into
 * NativeSessionDevice values, cutting each text field to a fixed length.
 */
package com.backend.social.nativeapp

import org.json.JSONArray

class DevicesFetcher(val client: BackendClient) {

    suspend fun fetch(): List<NativeSessionDevice> {
        val r2 = this.client.requestWithRefresh("GET", "/get-connected-devices", null)
        BackendClient.throwOnError(this.client, r2)
        // JSONArray throws JSONException when the body is not a JSON array, so a malformed reply
        // makes fetch fail instead of returning an empty list.
        val array = JSONArray(r2.body)
        return buildList<NativeSessionDevice> {
            // At most 40 devices are read from the response
            val i2 = Math.min(array.length(), 40)
            var i = 0
            while (i < i2) {
                val optJSONObject = array.optJSONObject(i)
                if (optJSONObject != null) {
                    // Elements that are not objects, and ids that are blank after the
                    // 128-character cut, are dropped. Example: 40 slots read with two such
                    // elements give 38 devices.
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
