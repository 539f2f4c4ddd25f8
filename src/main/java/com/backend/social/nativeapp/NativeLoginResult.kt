/*
 * Holds a login outcome: the username, a two-factor token, and whether a second factor is
 * required.
 */
package com.backend.social.nativeapp

data class NativeLoginResult(
    val username: String,
    val tfaToken: String,
    val requiresTwoFactor: Boolean,
) {
    override fun hashCode(): Int {
        // The hash combines requiresTwoFactor, username and tfaToken in that order, multiplying by
        // 31 at each step.
        var result = requiresTwoFactor.hashCode()
        result = result * 31 + username.hashCode()
        return result * 31 + tfaToken.hashCode()
    }

    override fun toString(): String =
        "NativeLoginResult(requiresTwoFactor=$requiresTwoFactor, username=$username, tfaToken=$tfaToken)"
}
