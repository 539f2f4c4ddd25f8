/*
 * Posts the credentials as JSON and turns the reply into a login result. A non-blank twoFAMethod
 * means a second factor is needed and the reply's tfaToken is kept. Otherwise, success true means
 * logged in and anything else throws.
 */
package com.backend.social.nativeapp

import org.json.JSONObject

internal class LoginRequest(
  private val username: String,
  private val password: String,
  private val api: BackendClient,
) {
  suspend operator fun invoke(): NativeLoginResult {
    val payload =
      JSONObject()
        .put("username", username.trim())
        .put("password", password)
        .toString()
    val loginResponse = api.sendRequest("POST", "/login", payload)
    api.throwOnError(loginResponse)
    val json = JSONObject(loginResponse.body)
    val twoFactorMethod = json.optString("twoFAMethod")
    return if (!twoFactorMethod.isBlank()) {
      NativeLoginResult(
        username = username.trim(),
        tfaToken = json.optString("tfaToken"),
        requiresTwoFactor = true,
      )
    } else if (json.optBoolean("success", false)) {
      NativeLoginResult(
        username = username.trim(),
        tfaToken = "",
        requiresTwoFactor = false,
      )
    } else {
      throw NativeAppException("Identifiants incorrects")
    }
  }
}
