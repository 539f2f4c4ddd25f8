package com.backend.social.nativeapp

import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import stubs.backend.BackendStandIn
import stubs.firebase.TokenServiceStandIn
import stubs.keystore.AndroidKeyStoreStandIn

/**
 * The host's part for one test: the keystore and token-service stand-ins, the stand-in backend, then
 * the app's process start (its content providers); after it, the backend stops and the process ends.
 */
class StandInsRule : ExternalResource() {
    val backend = BackendStandIn()

    override fun before() {
        AndroidKeyStoreStandIn.install()
        TokenServiceStandIn.install()
        backend.start()
        startContentProviders()
    }

    override fun after() {
        backend.stop()
        endProcess()
    }
}

/**
 * What the system does when the app's process starts and Robolectric leaves undone: it creates the
 * content providers of the (merged) manifest, highest initOrder first: FirebaseInitProvider starts
 * Firebase, androidx.startup's provider runs the libraries' initializers.
 */
fun startContentProviders() {
    val app = ApplicationProvider.getApplicationContext<Context>()
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        .sortedByDescending { it.initOrder }
        .forEach { info ->
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(info.name) as Class<ContentProvider>).create(info)
        }
}

/** The process ends between tests: the Firebase apps it started go with it (Robolectric keeps the classes). */
fun endProcess() = FirebaseApp.clearInstancesForTest()
