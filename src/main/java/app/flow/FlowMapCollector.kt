/*
 * Turns each upstream value into one of five outputs, chosen by caseIndex, which is fixed at
 * construction, and emits the result to the shared downstream collector. Cases 0 and 2 hand off to
 * other collectors, and the remaining cases cast value and source directly.
 */
package app.flow

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.datastore.preferences.core.Preferences
import app.common.PackageUtils
import app.datastore.ReviewPrefsKeys
import app.file.FileSizes
import app.files.FileUtils
import app.logging.LogManager
import app.main.ContinueMigrateFilesModel
import app.model.TrashEntity
import app.model.TrashItem
import com.britefen.user.data.prefs.ReviewPreferenceStore
import com.britefen.user.datastore.User
import com.britefen.zip.R
import com.britefen.zip.data.TrashDataSourceImpl
import com.britefen.zip.ui.MainViewModel
import com.britefen.zip.ui.fileSystem.FileSystemViewModel
import kotlinx.coroutines.flow.FlowCollector

// Maps each upstream value according to caseIndex and forwards the result downstream.
class FlowMapCollector(
    val downstream: FlowCollector<Any?>,
    val source: Any?,
    val caseIndex: Int,

): FlowCollector<Any?> {
    /**
     * Casts value and source with `as`, so each caseIndex must be paired with matching types or a
     * ClassCastException is thrown.
     */
    override suspend fun emit(value: Any?) {
        when(caseIndex){
            // A new TrashItemsCollector is built for every value.
            0 -> TrashItemsCollector(downstream, source).emit(value)
            1 -> {
                val isInternal = value as Boolean
                val dataSourceImpl = source as MainViewModel
                // Only the chosen directory's path string goes downstream.
                val externalDir = dataSourceImpl.fileDataSource.getExternalDir(isInternal)
                downstream.emit(externalDir.path)
            }
            2 -> ReviewVersionCollector(downstream, source).emit(value)
            3 -> {
                val hasClosedApp = value as Boolean
                val str = (source as FileSystemViewModel).resourceHandler
                // The restart text is read from resources on each emission.
                val appRestarting = str.getString(R.string.continue_migrate_app_restarting)
                downstream.emit(ContinueMigrateFilesModel(hasClosedApp, appRestarting))
            }
            else -> {
                val str = value as String
                downstream.emit(Pair(source as User, str))
            }
        }
    }
}
