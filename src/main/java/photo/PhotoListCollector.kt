package photo

import app.events.NewFileInDir
import app.model.BaseFileItem
import com.britefen.zip.ui.fileBrowser.photo.list.PhotoListFragment
import com.britefen.zip.ui.fileSystem.FileDir
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

// flag 0 collects refresh events, 1 file actions, 2 the photos of the open folder, any other value
// the folder's loading state
class PhotoListCollector(
    private val fragment: PhotoListFragment,
    private val flag: Int
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (flag) {
            // Select all / unselect all change the items in place, so the rows are redrawn.
            0 -> fragment.fileListAdapter.notifyDataSetChanged()

            1 -> {
                // A new file in a directory ends the import, so the selection is cleared in both
                // view models.
                if (value is NewFileInDir) {
                    fragment.mainViewModel.clearSelectedFiles()
                    fragment.mileVoViewModel.clearSelectedState()
                }
            }

            2 -> {
                val photos = value as List<BaseFileItem>
                fragment.fileListAdapter.setNewInstance(photos.toMutableList())
                // Selections are kept per directory, so the folder becomes the current one before
                // anything in it is selected.
                fragment.mileVoViewModel.currentDirPath?.let { dirPath ->
                    val dir = File(dirPath)
                    fragment.mainViewModel.updateCurrentDirData(dir, photos.size, FileDir.Custom(dir))
                }
                fragment.mileVoViewModel.updateSelectButtonsState(true)
                fragment.startPostponedEnterTransition()
            }

            else -> fragment.binding.refreshLayout.isRefreshing = value as Boolean
        }
    }
}
