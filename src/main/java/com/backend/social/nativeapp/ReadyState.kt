/*
 * Load state holding a NativeBootstrap, printed as Ready(bootstrap=...) by toString.
 */
package com.backend.social.nativeapp

data class ReadyState(
    val bootstrap: NativeBootstrap
) : NativeCallback, LoadState {
    override fun toString(): String = "Ready(bootstrap=$bootstrap)"
}
