/*
 * Configures a bottom-sheet dialog where the user picks a destination root for the selected files,
 * then hands the choice to the view model as a SelectDirectory action. The sheet's title and the
 * later directory title depend on multiple. Picking Home or external storage builds a title that
 * includes the selected file count. It passes MainFragmentShowDirectorySelectDialog1, which copies
 * when multiple is true and moves otherwise.
 */
package com.britefen.zip.ui.main

import com.britefen.zip.R
import com.britefen.zip.ui.fileSystem.FileDir
import com.britefen.zip.ui.widget.dialog.MyBottomSheetDialog
import ui.dialog.ListItemData
import app.events.SelectDirectory

internal class MainFragmentShowCopyDestinationSelectDialog1(
    private val multiple: Boolean,
    private val items: List<ListItemData>,
    private val fragment: MainFragment
) :
    Function1<MyBottomSheetDialog, Unit> {
    override fun invoke(dialog: MyBottomSheetDialog) {
        dialog.titleResId = if (multiple) R.string.sheet_title_select_destination else R.string.sheet_title_select_directory
        dialog.title = null
        dialog.cancelResId = R.string.cancel
        dialog.items = items
        // Items are matched by their text resource id. An item whose label is neither directory
        // string yields null, and nothing is dispatched. The sheet is dismissed in every case.
        dialog.onItemClick = { clickedDialog, clickIndex ->

            val clickedItemId = items[clickIndex].textResId
            val fileDir =
                when (clickedItemId) {
                    // The single-item and multi-item label variants map to the same directory, so
                    // either item list resolves.
                    R.string.select_directory_home, R.string.select_directory_home_for_multi_item -> FileDir.Home
                    R.string.select_directory_sd, R.string.select_directory_sd_for_multi_item -> FileDir.ExternalStorage
                    else -> null
                }

            fileDir?.let { dir ->
                val title = fragment.getString(
                    if (multiple) R.string.open_directory_for_select_destination_for_multi_item
                    else R.string.open_directory_for_select_destination,
                    fragment.mainViewModel.getSelectedFileCount()
                )

                fragment.mainViewModel.dispatchAction(
                    SelectDirectory(
                        title,
                        dir,
                        MainFragmentShowDirectorySelectDialog1(fragment, multiple)
                    )
                )
            }

            clickedDialog.dismiss()
        }

    }
}
