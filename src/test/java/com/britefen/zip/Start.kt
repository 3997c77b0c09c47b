package com.britefen.zip

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import java.io.File
import java.time.Duration
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start (README): launches the app as Android would, ZipApplication and then the launcher activity
 * that the manifest names, with the backend stand-in on a free port of this machine, where the
 * remote-config base URL points, prints what the first screen shows and writes it to target/start.png, then
 * agrees to the privacy terms and does the same for the main screen (target/start-main.png).
 * Run with `mvn -o test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get() as FragmentActivity
        val consent = waitFor("the first screen") { activity.supportFragmentManager.findFragmentByTag("PrivacyDialog") as DialogFragment? }
        println("${app.javaClass.simpleName} started ${launcher.simpleName}; the first screen shows:")
        show(listOf(activity.window.decorView, consent.dialog!!.window!!.decorView), "target/start.png")

        click(consent.requireView().findViewById(R.id.agreeButton))
        waitFor("the main screen") { activity.supportFragmentManager.fragments.firstOrNull { it is NavHostFragment }?.childFragmentManager?.primaryNavigationFragment }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        println("after agreeing, the main screen shows:")
        show(listOf(activity.window.decorView), "target/start-main.png")
    }

    /** Prints the texts of [screens] and draws them, centred on the first, into [png]. */
    private fun show(screens: List<View>, png: String) {
        screens.forEach { printTexts(it) }
        val root = screens.first()
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        screens.forEach { screen ->
            canvas.save()
            canvas.translate((root.width - screen.width) / 2f, (root.height - screen.height) / 2f)
            screen.draw(canvas)
            canvas.restore()
        }
        File(png).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: $png")
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = startBackend()
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
