/*
 * One kind of login result: it holds a username and a token for the two-factor step.
 */
package com.backend.social.nativeapp

data class TwoFactor(
    val username: String,
    val token: String,
) : LoginResult
