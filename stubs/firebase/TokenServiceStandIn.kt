/*
 * Stand-in for Google's token service (Play services' instance-ID service, with the Firebase
 * Installations server behind it), which can't be reached here. FirebaseMessaging takes it as its
 * instance-ID service: firebase-iid-interop's FirebaseInstanceIdInternal, an optional component of
 * FirebaseMessaging's registrar, so getToken() asks it instead of Play services. It issues one token
 * of its own making per installation (each install() is a new installation) and keeps it until it is
 * deleted; the next token after a deletion goes to the token listeners (FirebaseMessaging's
 * onNewToken). The launcher and the tests install it before the app starts; its registrar joins the
 * app's component registrars as a library's manifest entry would. Not part of the app.
 */
package stubs.firebase

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentDiscoveryService
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.Shadows.shadowOf

class TokenServiceStandIn : FirebaseInstanceIdInternal {
    private val installation = UUID.randomUUID().toString()
    private val listeners = CopyOnWriteArrayList<FirebaseInstanceIdInternal.NewTokenListener>()
    private var issued = 0
    private var token: String? = null

    override fun getId(): String = installation

    /** The installation's token, issued at the first call and after each deletion. */
    @Synchronized
    override fun getToken(): String = token ?: "fcm-$installation-${++issued}".also { fresh ->
        token = fresh
        if (issued > 1) listeners.forEach { it.onNewToken(fresh) }
    }

    override fun getTokenTask(): Task<String> = Tasks.forResult(getToken())

    @Synchronized
    override fun deleteToken(senderId: String, scope: String) {
        token = null
    }

    override fun addNewTokenListener(listener: FirebaseInstanceIdInternal.NewTokenListener) {
        listeners += listener
    }

    /** Joins FirebaseMessaging's components as FirebaseInstanceIdInternal. */
    class Registrar : ComponentRegistrar {
        override fun getComponents(): List<Component<*>> =
            listOf(Component.of(current, FirebaseInstanceIdInternal::class.java))
    }

    companion object {
        /** The service of the current installation. */
        @JvmStatic
        lateinit var current: TokenServiceStandIn
            private set

        /** A new installation: its registrar is listed with the app's before Firebase starts. */
        @JvmStatic
        fun install() {
            current = TokenServiceStandIn()
            val app = ApplicationProvider.getApplicationContext<Context>()
            shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).services!!
                .single { it.name == ComponentDiscoveryService::class.java.name }
                .metaData.putString("com.google.firebase.components:${Registrar::class.java.name}", ComponentRegistrar::class.java.name)
        }
    }
}
