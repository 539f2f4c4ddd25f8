package com.backend.social.nativeapp

import org.junit.rules.ExternalResource
import stubs.backend.BackendStandIn
import stubs.keystore.AndroidKeyStoreStandIn

/** The host's part for one test: the keystore stand-in, then the stand-in backend, stopped after. */
class StandInsRule : ExternalResource() {
    val backend = BackendStandIn()

    override fun before() {
        AndroidKeyStoreStandIn.install()
        backend.start()
    }

    override fun after() = backend.stop()
}
