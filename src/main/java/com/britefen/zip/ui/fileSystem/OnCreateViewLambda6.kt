package com.britefen.zip.ui.fileSystem

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.events.OpenFileReader
import app.model.SingleFileItem
import dispatchers.AppDispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * Click on a row of the file list. With toggleSelection the row's check box was tapped and the
 * file's selection flips; otherwise a folder opens in a new FileSystemFragment and a file opens
 * through the OpenFileReader event.
 */
internal class OnCreateViewLambda6(
    private val fragment: FileSystemFragment,
    private val toggleSelection: Boolean = false
) : Function3<Int, Int, SingleFileItem, Unit> {
    override fun invoke(firstVisibleIndex: Int, index: Int, item: SingleFileItem) {
        val fileEntity = item.fileEntity
        if (toggleSelection) {
            if (!item.canSelect) return
            val isSelected = !item.isSelected
            fragment.mainViewModel.onFileSelectedStateChanged(fileEntity.decodedUri, isSelected, fileEntity.fileType)
            val viewModel = fragment.fileSystemViewModel
            viewModel.viewModelScope.launch(AppDispatchers.IO) {
                viewModel.fileGroupsChannel.value = viewModel.replaceSingleFileItem(
                    viewModel.fileGroups,
                    { it.fileEntity.uri == fileEntity.uri }
                ) { it.copy(isSelected = isSelected) }
            }
        } else if (fileEntity.isDirectory) {
            val fileDir = FileDir.Custom(File(fileEntity.decodedUri.path!!))
            val navController = fragment.findNavController()
            // The same destination again, one folder deeper; back returns to this one.
            navController.navigate(
                navController.currentDestination!!.id,
                bundleOf(
                    "FILE_DIR_KEY" to fileDir,
                    "IS_HOME_DIR_KEY" to false,
                    "SELECT_MODE_KEY" to fragment.fileSystemViewModel.selectMode
                )
            )
        } else {
            fragment.mainViewModel.dispatchMainFragmentEvent(OpenFileReader(fileEntity))
        }
    }
}
