/*
 * An action that does nothing when invoked, for any slot that requires a NullaryFunction.
 */
package com.backend.social.nativeapp

import app.functional.NullaryFunction

internal object NoOpAction : NullaryFunction<Unit> {

    override operator fun invoke(
    ) {
    }
}
