/*
 * Rebuilds each emitted list of trash rows into TrashItem values. Every row's uri is turned back
 * into a file and read into a file entity. The entity supplies a subtitle of its modified date
 * plus its size or child count. The remaining keep days follow in orange, and each item starts
 * with its flag set to false.
 */
package app.flow

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.core.net.toFile
import androidx.core.net.toUri
import app.file.FileSizes
import app.files.FileUtils
import app.logging.LogManager
import app.model.TrashEntity
import app.model.TrashItem
import helpers.ComposeStateUtils
import com.britefen.zip.R
import com.britefen.zip.data.TrashDataSourceImpl
import kotlinx.coroutines.flow.FlowCollector

// Case 0 of FlowMapCollector: maps each list of trash rows to the items the recycle bin shows,
// with the days each one is still kept.
class TrashItemsCollector(
    val downstream: FlowCollector<Any?>,
    val source: Any?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val trashEntityList = value as List<TrashEntity>
        val insertSpace = "   "
        val count = 30
        val messageCategory = "TrashDataSourceImpl"
        val orangeColor = Color(0xFFFF7E00)
        val keepStyle = SpanStyle(color = orangeColor)
        downstream.emit(trashEntityList.map {
            val dataSourceImpl = source as TrashDataSourceImpl
            val context = dataSourceImpl.context
            val targetUri = it.uri.toUri()
            val createFileEntity = FileUtils.createFileEntity(context, targetUri.toFile())
            val formatLength = FileSizes.formatSize(createFileEntity.length)
            // Folders show their child count after the modified date, and files show their
            // formatted size.
            val modifiedDesc = if(createFileEntity.isDirectory) {
                createFileEntity.formatModified() + insertSpace + context.getString(R.string.m_children_info, createFileEntity.childCount)
            } else {
                createFileEntity.formatModified() + insertSpace + formatLength
            }

            val deleteTime = it.deleteTime
            // Items are kept for `count` days after deletion
            val deltaTime = count * oneDay + deleteTime - System.currentTimeMillis()

            // Integer division truncates toward zero, so a partial span counts as nothing. For
            // example, a row deleted 10 oneDay spans ago leaves 20 spans, so 20 is shown. A row
            // deleted 29.5 spans ago leaves half a span, which gives 0.
            val onDayMillis = deltaTime / oneDay

            var onDayMillisNew = onDayMillis
            // A row past its keep period but still listed shows 0 days rather than a negative
            // count.
            if(onDayMillis < 0L) {
                onDayMillisNew = 0L
            }

            val logTree = LogManager.tree
            logTree.logDebug(ComposeStateUtils.startTaggedMessage(logTree, messageCategory, "current ").append(System.currentTimeMillis()).append(", delete time ").append(deleteTime).append(", on day milli: 86400000, result ").append(onDayMillisNew).toString())
            TrashItem(it, createFileEntity, buildAnnotatedString {
                append(modifiedDesc)
                append(insertSpace)
                withStyle(style = keepStyle) {
                    append(context.getString(R.string.keep_k_days, onDayMillisNew))
                }
            }, false)
        })
    }
}
