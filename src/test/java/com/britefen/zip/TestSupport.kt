package com.britefen.zip

import android.content.Context
import android.os.Looper
import android.view.Choreographer
import android.view.View
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.datastore.dataStore
import com.britefen.stub.server.BackendStandInServer
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Retrofit
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * Starts the backend stand-in on this machine, at the port that the remote-config default base URL
 * names; where another test's sandbox has it running already, the port is taken and that one serves.
 */
fun startBackend() {
    runCatching { BackendStandInServer(8080).start() }
}

/** The app's own singletons (preferences, remote config, Retrofit), as Hilt gives them. */
val component: SingletonComponentImpl
    get() = ApplicationProvider.getApplicationContext<ZipApplication>().generatedComponent() as SingletonComponentImpl

/**
 * Points the app's backend calls at [server] (on a port of its own, unlike a server of another JVM
 * at 8080). The base URL, remote config's requestBaseUrl, is read as Retrofit is made, which the
 * application's start has done for its review request; so the made Retrofit is given the server's.
 * Each service call first made after this goes there.
 */
fun useBackend(server: BackendStandInServer) =
    Retrofit::class.java.getDeclaredField("baseUrl").apply { isAccessible = true }
        .set(component.retrofitProvider.get(), server.baseUrl.toHttpUrl())

/**
 * A new install's settings: the app's preference store is one per process, so it keeps what an
 * earlier test stored (privacy consent, switches) after that test's files are gone.
 */
fun freshInstall() {
    runBlocking { ApplicationProvider.getApplicationContext<Context>().dataStore.edit { it.clear() } }
}

/** Taps [view] once the app's click throttle (a quarter second since the clock's start) has passed. */
fun click(view: View) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    view.performClick()
}

/**
 * Runs the main looper, its clock advancing with real time (animations settle), until [find] gives
 * a value; background work (DataStore, Room) runs meanwhile.
 */
fun <T : Any> waitFor(what: String, find: () -> T?): T {
    repostComposeDispatch()
    val end = System.currentTimeMillis() + 30_000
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
