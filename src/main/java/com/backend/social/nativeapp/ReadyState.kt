package com.backend.social.nativeapp

data class ReadyState(
    val bootstrap: NativeBootstrap
) : NativeCallback {
    /**
     * Prints as "Ready(...)" instead of the data class default "ReadyState(...)".
     */
    override fun toString(): String = "Ready(bootstrap=$bootstrap)"
}
