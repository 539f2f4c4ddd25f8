/*
 * Carries a failure message as a ResultType, printed as Failure(message=...).
 */
package com.backend.social.nativeapp

data class FailureResult(val message: String) : ResultType {
    override fun toString(): String = "Failure(message=$message)"
}
