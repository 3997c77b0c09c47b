package com.britefen.zip

import android.content.Context
import android.os.Looper
import android.view.Choreographer
import android.view.View
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.datastore.dataStore
import app.datastore.userModelDataStore
import com.britefen.user.datastore.User
import com.britefen.stub.server.BackendStandInServer
import com.britefen.zip.data.remoteConfig.HuaweiRemoteConfigImpl
import com.britefen.zip.data.remoteConfig.RemoteConfig
import com.huawei.agconnect.remoteconfig.AGConnectConfig
import com.huawei.agconnect.remoteconfig.ConfigValues
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Retrofit
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** The backend stand-in of this sandbox, on a free port of this machine. */
private val backend by lazy { BackendStandInServer().start() }

/**
 * Starts the backend stand-in on this machine and points the remote-config base URL at it, with no
 * other value set on the config server. Its port is its own: tests of another build running beside
 * this one neither take it nor answer in its place (at the default's 8080 they shared one, and lost
 * it when the other's JVM ended).
 */
fun startBackend() = remoteConfig(emptyMap())

/**
 * A new install's settings: the app's preference and user stores are one per process, so they keep
 * what an earlier test stored (privacy consent, switches, a logged-in user) after that test's files
 * are gone.
 */
fun freshInstall() {
    val context = ApplicationProvider.getApplicationContext<Context>()
    runBlocking {
        context.dataStore.edit { it.clear() }
        context.userModelDataStore.updateData { User.getDefaultInstance() }
    }
}

/** The app's own singletons (preferences, remote config, Retrofit), as Hilt gives them. */
val component: SingletonComponentImpl
    get() = ApplicationProvider.getApplicationContext<ZipApplication>().generatedComponent() as SingletonComponentImpl

/**
 * Points the app's backend calls at [server] (on a port of its own, for a test that reads its requests
 * alone). The base URL, remote config's requestBaseUrl, is read as Retrofit is made, which the
 * application's start has done for its review request; so the made Retrofit is given the server's.
 * Each service call first made after this goes there.
 */
fun useBackend(server: BackendStandInServer) =
    Retrofit::class.java.getDeclaredField("baseUrl").apply { isAccessible = true }
        .set(component.retrofitProvider.get(), server.baseUrl.toHttpUrl())

/**
 * Sets [values] on the remote-config server (the stand-in's console; an empty map leaves the defaults),
 * with the base URL of the backend stand-in, and makes them current, as a fetch in an earlier session
 * would have: every read of the app's config gives them, before the start's fetch and after it,
 * whichever of the two comes first. With [running], the running app's config, its configs are
 * reloaded from them at once.
 */
fun remoteConfig(values: Map<String, String>, running: RemoteConfig? = null) {
    val server = values + ("requestBaseUrl" to backend.baseUrl)
    AGConnectConfig.CONSOLE.run { clear(); putAll(server) }
    val fetched = ConfigValues::class.java.getDeclaredConstructor(Map::class.java).apply { isAccessible = true }.newInstance(server)
    if (running == null) AGConnectConfig.getInstance().apply(fetched)
    else runBlocking { (running as HuaweiRemoteConfigImpl).updateRemoteData(fetched) }
}

/** Taps [view] once the app's click throttle (a quarter second since the clock's start) has passed. */
fun click(view: View) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    view.performClick()
}

/**
 * Runs the main looper, its clock advancing with real time (animations settle), until [find] gives
 * a value; background work (DataStore, Room) runs meanwhile. The bound only ends a test that hangs:
 * it is wide enough for a busy two-core machine.
 */
fun <T : Any> waitFor(what: String, find: () -> T?): T {
    repostComposeDispatch()
    val end = System.currentTimeMillis() + 120_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        find()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(20)
    }
}

/**
 * Compose's main-thread dispatcher is one per process and posts its next run only when none is
 * pending; a run that Robolectric's reset of the main looper dropped between two tests of a class
 * would leave the next test's screens undrawn. Posted once more at each wait (a second run finds
 * nothing to do).
 */
private fun repostComposeDispatch() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    val run = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(dispatcher)
    android.os.Handler(Looper.getMainLooper()).post(run as Runnable)
    dispatcher.choreographer.postFrameCallback(run as Choreographer.FrameCallback)
}
