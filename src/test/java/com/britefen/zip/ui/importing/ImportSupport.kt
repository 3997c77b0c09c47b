package com.britefen.zip.ui.importing

import android.app.AppOpsManager
import android.os.Environment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.model.SingleFileItem
import com.britefen.zip.R
import com.britefen.zip.composeNodes
import com.britefen.zip.ui.fileSystem.FileSystemFragment
import com.britefen.zip.withText
import com.britefen.zip.click
import com.britefen.zip.ui.MainActivity
import com.britefen.zip.ui.main.MainFragment
import com.britefen.zip.ui.widget.privacy.PrivacyDialogFragment
import com.britefen.zip.waitFor
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** Places a file with [text] at [path] under shared storage. */
fun sharedFile(path: String, text: String = path): File =
    File(Environment.getExternalStorageDirectory(), path).apply { parentFile!!.mkdirs(); writeText(text) }

/**
 * Starts MainActivity (with [intent], if any), agrees to the privacy terms where they are asked (a
 * later start of the install keeps the consent) and waits for the main screen.
 */
fun startMain(intent: android.content.Intent? = null, allFilesAccess: Boolean = true): MainActivity {
    setAllFilesAccess(allFilesAccess)
    val activity = (if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
    else Robolectric.buildActivity(MainActivity::class.java, intent)).setup().get()
    var agreed = false
    runCatching { waitFor("main screen") {
        (activity.supportFragmentManager.findFragmentByTag("PrivacyDialog") as PrivacyDialogFragment?)?.view
            ?.takeIf { !agreed }?.let { click(it.findViewById(R.id.agreeButton)); agreed = true }
        shown(activity) as? MainFragment
    } }.onFailure { throw AssertionError("no main screen: nav host shows ${navHost(activity)?.childFragmentManager?.fragments}, activity has ${activity.supportFragmentManager.fragments}", it) }
    return activity
}

/** The destination on screen in the activity's nav host (dialog destinations included). */
fun shown(activity: MainActivity): Fragment? = navHost(activity)?.childFragmentManager?.fragments?.lastOrNull()

fun navHost(activity: MainActivity): Fragment? = activity.supportFragmentManager.fragments.firstOrNull { it is NavHostFragment }

/** Opens the import-method picker from the main screen's import button. */
fun openImportPicker(activity: MainActivity): Fragment {
    click((shown(activity) as MainFragment).binding.importButton)
    return waitFor("import picker") { shown(activity)?.takeIf { it.javaClass.simpleName == "ImportSelectorDialogFragment" && it.view != null } }
}

/** Grants or refuses all-files access (the app-op that Environment.isExternalStorageManager reads). */
fun setAllFilesAccess(allowed: Boolean) {
    val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    ShadowEnvironment.addExternalDir("emulated")
    shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
        AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName,
        if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED
    )
}

/** Waits until [view] shows [want]; a timeout names what it shows instead. */
fun waitForText(view: android.widget.TextView, want: String) {
    runCatching { waitFor(want) { Unit.takeIf { view.text.toString() == want } } }
        .onFailure { throw AssertionError("${view.resources.getResourceEntryName(view.id)} shows '${view.text}', not '$want'") }
}

/** The first view under [root] showing [text], or null. */
fun findText(root: android.view.View, text: String): android.view.View? = when {
    root is android.widget.TextView && root.text.toString() == text && root.isShown -> root
    root is android.view.ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text) }
    else -> null
}

/** Taps the row that shows [text]: the nearest clickable view holding it. */
fun clickRow(root: android.view.View, text: String) {
    var view: android.view.View = waitFor(text) { findText(root, text) }
    while (!view.hasOnClickListeners()) view = view.parent as android.view.View
    click(view)
}

/** Waits for a fragment of the activity's own manager under [tag] with its view. */
fun dialog(activity: MainActivity, tag: String): Fragment =
    waitFor(tag) { activity.supportFragmentManager.findFragmentByTag(tag)?.takeIf { it.isAdded } }

/** The first fragment of type [T] anywhere under the activity's fragment managers, once it has a view. */
inline fun <reified T : Fragment> find(activity: MainActivity): T = T::class.java.cast(find(activity, T::class.java))

fun find(activity: MainActivity, type: Class<*>): Fragment = waitFor(type.simpleName) {
    fun search(fm: androidx.fragment.app.FragmentManager): Fragment? =
        fm.fragments.firstNotNullOfOrNull { it.takeIf { f -> type.isInstance(f) && f.view != null } ?: search(it.childFragmentManager) }
    search(activity.supportFragmentManager)
}

/** Taps the select box (R.id.tb_select) of the list row that shows [text]. */
fun checkRow(root: android.view.View, text: String) {
    var view: android.view.View = waitFor(text) { findText(root, text) }
    while (view.findViewById<android.view.View>(R.id.tb_select) == null) view = view.parent as android.view.View
    click(view.findViewById(R.id.tb_select))
}

/** Like [waitFor], but lets the clock run on between looks, so Compose frames and animations advance. */
fun <T : Any> waitFrames(what: String, find: () -> T?): T = waitFor(what) {
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
    find()
}

/**
 * Waits until the home list (the main screen's FileSystemFragment) holds the row [name] marked
 * highlighted as a new file, and until [shows] finds the row on its screen.
 */
fun highlightedInHome(activity: MainActivity, name: String, shows: (android.view.View) -> Boolean = { composeNodes(it).withText(name) != null }) {
    val home = find<FileSystemFragment>(activity)
    waitFor("$name highlighted in the home list") {
        home.fileSystemViewModel.fileGroups.flatMap { it.data }.filterIsInstance<SingleFileItem>()
            .firstOrNull { it.fileEntity.name == name && it.highlightBg != null }
    }
    waitFrames("$name shown in the home list") { Unit.takeIf { shows(home.requireView()) } }
}
