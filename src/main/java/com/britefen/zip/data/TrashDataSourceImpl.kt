/*
 * Keeps trashed files on disk and their records in the trash table, and moves files into and out
 * of that store. Moving in relocates each file into a trash folder and inserts a row with its new
 * place, original place and time. Restoring copies files back and then deletes the trashed copies.
 * The two cleanup methods delete files first and rows second. The DAO is held lazily and fetched
 * on each call.
 */
package com.britefen.zip.data

import android.content.Context
import android.net.Uri
import androidx.compose.ui.text.AnnotatedString
import androidx.core.net.toFile
import dispatchers.AppDispatchers
import app.flow.oneDay
import app.flow.TrashFlow
import app.model.TrashEntity
import app.model.TrashItem
import androidx.core.net.toUri
import com.britefen.zip.data.model.FileEntity
import app.files.FileUtils
import com.britefen.zip.data.database.TrashEntityDao
import dagger.Lazy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import java.io.File

class TrashDataSourceImpl(
    val context: Context,
    private val trashEntityDao: Lazy<TrashEntityDao>,
) : TrashDataSource {

    override fun getTrashState(): TrashFlow<List<TrashItem>> {
        // Selects rows with clearTime after now minus 30 days, so an item stamped 10 days ago is
        // included and one stamped 31 days ago is not.
        val flow = trashEntityDao.get().observeTrashOlderThan(
            System.currentTimeMillis() - 30 * oneDay
        )
        return TrashFlow(flow, this, 0)
    }

    override suspend fun getTrashSize() {
        val trashList = trashEntityDao.get().getAllTrash()
        if (trashList.isEmpty()) return

        // Removes every trashed file or folder, then every row, which empties the trash.
        trashList
            .map { Uri.parse(it.uri).toFile() }
            .forEach { it.deleteRecursively() }
        trashEntityDao.get().delete(trashList)
    }

    override val trashFlow: Flow<Int>
        get() = trashEntityDao
            .get()
            .observeExpiredTrash(System.currentTimeMillis() - 30 * oneDay)

    override suspend fun restoreFilesToDirectory(file: File, list: List<TrashItem>): List<Uri?> {
        val uris = arrayListOf<Uri>()
        val deleteTmpFiles = arrayListOf<File>()
        list.forEach { trashItem ->
            val srcFile = Uri.parse(trashItem.entity.uri).toFile()
            var targetFile = File(file, trashItem.entity.name)
            if (targetFile.exists()) {
                // Pick a free name such as "name(1).ext" next to the taken one
                var i = 1
                var newFile: File
                do {
                    // The extension comes from the taken name, so "a.txt" gives "a(1).txt", then
                    // "a(2).txt"; a name with no dot gives "a(1)".
                    val ext = targetFile.extension
                    val name = if(ext.isEmpty()) {
                        targetFile.nameWithoutExtension + "(${i})"
                    } else {
                        targetFile.nameWithoutExtension + "(${i}).${ext}"
                    }
                    newFile = File(targetFile.parent, name)
                    i++
                } while (newFile.exists())
                targetFile = newFile
            }
            // Only sources that copied successfully are reported and queued for deletion.
            val copyResult = srcFile.copyRecursively(targetFile)
            if (copyResult) {
                uris.add(Uri.fromFile(targetFile))
                deleteTmpFiles.add(srcFile)
            }
        }

        // Sources are removed on the IO dispatcher, and only after every copy has finished.
        withContext(AppDispatchers.io) {
            deleteTmpFiles.forEach { it.deleteRecursively() }
        }
        return uris
    }

    override suspend fun delete(list: List<TrashEntity>) {
        trashEntityDao.get().delete(list)
    }

    override suspend fun deleteExpiredFile(days: Int) {
        val trashList = trashEntityDao.get()
            .getExpiredTrash(System.currentTimeMillis() - days * oneDay)

        // The cutoff is now minus days times oneDay, so with days = 7 everything stamped more than
        // a week ago goes.
        trashList
            .map { Uri.parse(it.uri).toFile() }
            .forEach { it.deleteRecursively() }
        trashEntityDao.get().delete(trashList)
    }

    /**
     * Moves the files into dest, recording each with its original place and the time.
     */
    override suspend fun moveToTrash(dest: File, files: List<FileEntity>) {
        val entities = files.mapNotNull { entity ->
            val source = entity.uri.toFile()
            var target = File(dest, source.name)
            var i = 1
            // Finds a free name with a number prefix: "a.txt", then "1_a.txt", then "2_a.txt".
            while (target.exists()) target = File(dest, "${i++}_${source.name}")
            // A rename is tried first, with copy then delete as the fallback; a file that fails
            // both is skipped and gets no row.
            if (source.renameTo(target) || (source.copyRecursively(target) && source.deleteRecursively())) {
                TrashEntity(target.toUri().toString(), source.name, source.toUri().toString(), System.currentTimeMillis())
            } else {
                null
            }
        }
        trashEntityDao.get().insert(entities)
    }

    /**
     * Each file goes back to the folder its row names; the rows of restored files are removed.
     */
    override suspend fun restore(files: List<File>) {
        val uris = files.map { it.toUri().toString() }
        val entities = trashEntityDao.get().getAllTrash().filter { it.uri in uris }
        val restored = arrayListOf<TrashEntity>()
        entities.groupBy { Uri.parse(it.sourceUri).toFile().parentFile }.forEach { (dir, list) ->
            if (dir == null) return@forEach
            dir.mkdirs()
            list.forEach { entity ->
                val item = TrashItem(entity, FileUtils.createFileEntity(context, Uri.parse(entity.uri).toFile()), AnnotatedString(""), false)
                // Each item is restored alone, so its row is deleted only if its own copy produced
                // a uri.
                if (restoreFilesToDirectory(dir, listOf(item)).isNotEmpty()) restored.add(entity)
            }
        }
        trashEntityDao.get().delete(restored)
    }
}
