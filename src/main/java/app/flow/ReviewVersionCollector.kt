/*
 * Checks each preferences snapshot against the installed app: the version stored under the review
 * key is compared with the version name read through the store's context, and the resulting
 * Boolean goes downstream.
 */
package app.flow

import androidx.datastore.preferences.core.Preferences
import app.common.PackageUtils
import app.datastore.ReviewPrefsKeys
import app.logging.LogManager
import com.britefen.user.data.prefs.ReviewPreferenceStore
import kotlinx.coroutines.flow.FlowCollector

// Case 2 of FlowMapCollector: whether the app store review was given for the installed version.
class ReviewVersionCollector(
    val downstream: FlowCollector<Any?>,
    val source: Any?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val preferences = value as Preferences
        val savedVersion = preferences[ReviewPrefsKeys.appstoreReviewVersionKey]
        val preferenceStore = source as ReviewPreferenceStore
        val version = PackageUtils.getVersionName(preferenceStore.context) ?: ""
        LogManager.tree.i("reviewVersion: $savedVersion, packageVersion: $version")
        // Empty or missing on either side gives false, so an unreadable version name never counts
        // as reviewed: saved "2.1" with installed "2.1" gives true, while saved null gives false.
        val check = version.isNotEmpty() && !savedVersion.isNullOrEmpty() && version == savedVersion
        downstream.emit(check)
    }
}
