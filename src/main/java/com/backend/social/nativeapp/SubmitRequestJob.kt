package com.backend.social.nativeapp

class SubmitRequestJob(
    private val store: P.M2_2,
    private val key: String
) {
    suspend fun run() {
        P.M2_2.b(store, key)
    }
}
