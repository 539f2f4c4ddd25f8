package com.backend.social.nativeapp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.io.File
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendStandIn
import stubs.firebase.TokenServiceStandIn
import stubs.keystore.AndroidKeyStoreStandIn

/**
 * The README's start: the stand-in backend, then MainActivity under Robolectric (the host), and a
 * screenshot of its window in target/screenshots/app.png. With -Dbackend.user=NAME -Dbackend.password=PW
 * the account exists on the stand-in (with -Dbackend.signin=true also signed in, past the onboarding, so the shell shows). Not a *Test class, so `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
class RunApp {
    @Test
    fun run() {
        AndroidKeyStoreStandIn.install()
        TokenServiceStandIn.install()
        val backend = BackendStandIn()
        println("RunApp: stand-in backend at ${backend.start()}")
        startContentProviders()
        System.getProperty("backend.user")?.let { user ->
            val password = System.getProperty("backend.password", "password1")
            backend.addAccount(user, password)
            // Signed in as the form would, by a user past the onboarding, so the start opens on the main shell.
            if (System.getProperty("backend.signin") == "true") {
                val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
                kotlinx.coroutines.runBlocking { BackendClient(context).loginSession(user, password) }
                context.getSharedPreferences("native_preferences", android.content.Context.MODE_PRIVATE).edit().putBoolean("onboarding_seen", true).commit()
            }
        }
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            repeat(20) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(100)
            }
            shadowOf(Looper.getMainLooper()).idle()
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val out = File(System.getProperty("screenshot", "target/screenshots/app.png")).absoluteFile
            out.parentFile.mkdirs()
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("RunApp: ${activity.javaClass.name} ${root.width}x${root.height} -> $out")
            // the host's permission dialog: what the app asked for (the shell's push opt-in, once per user)
            println("RunApp: permissions asked: ${shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList().orEmpty()}")
        } finally {
            backend.stop()
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            exitProcess(if (JUnitCore.runClasses(RunApp::class.java).wasSuccessful()) 0 else 1)
        }
    }
}
