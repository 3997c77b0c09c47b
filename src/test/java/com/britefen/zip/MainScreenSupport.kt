package com.britefen.zip

import android.view.View
import com.britefen.zip.ui.MainActivity
import com.britefen.zip.ui.widget.privacy.PrivacyDialogFragment
import org.robolectric.Robolectric
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull

/**
 * The merged semantics nodes of the ComposeView [view]; it is measured and laid out first, since
 * under Robolectric no frame lays Compose out (a LazyColumn composes its rows only then).
 */
@OptIn(ExperimentalComposeUiApi::class)
fun composeNodes(view: View): List<SemanticsNode> =
    ((view as ViewGroup).getChildAt(0) as ViewRootForTest).run {
        measureAndLayoutForTest()
        semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

/** The node whose texts include [text]. */
fun List<SemanticsNode>.withText(text: String): SemanticsNode? =
    firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

/** Runs the node's click action, as a tap on it does. */
fun SemanticsNode.tap() {
    config[SemanticsActions.OnClick].action!!()
}

/**
 * Starts MainActivity and agrees to the privacy terms where it asks (DataStore keeps the consent for
 * the rest of this JVM), then waits for the drawer fragment that setup puts in the left container.
 */
fun startMainScreen(): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val fm = activity.supportFragmentManager
    val first = waitFor("privacy dialog or drawer") { fm.findFragmentByTag("PrivacyDialog") ?: fm.findFragmentByTag(DRAWER_TAG) }
    if (first is PrivacyDialogFragment) click(first.requireView().findViewById(R.id.agreeButton))
    waitFor("drawer") { fm.findFragmentByTag(DRAWER_TAG) }
    return activity
}

const val DRAWER_TAG = "drawer_setting_fragment_tag"
