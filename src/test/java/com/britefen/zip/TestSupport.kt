package com.britefen.zip

import android.os.Looper
import android.view.View
import com.britefen.stub.server.BackendStandInServer
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Starts the backend stand-in on this machine, at the port that the remote-config default base URL
 * names; where another test's sandbox has it running already, the port is taken and that one serves.
 */
fun startBackend() {
    runCatching { BackendStandInServer(8080).start() }
}

/** Taps [view] once the app's click throttle (a quarter second since the clock's start) has passed. */
fun click(view: View) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    view.performClick()
}

/** Runs the main looper until [find] gives a value; background work (DataStore, Room) runs meanwhile. */
fun <T : Any> waitFor(what: String, find: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        find()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(20)
    }
}
