/*
 * Unzip choices that can travel through a Parcel, each with the string resource for its title;
 * ZipOperationImpl finds an option by that resource id, so the ids must differ.
 */
package com.britefen.zip.ui.fileBrowser

import android.os.Parcelable
import com.britefen.zip.R
import kotlinx.parcelize.Parcelize

@Parcelize
enum class UnzipOption(val titleResId: Int) : Parcelable {

    UnzipToOtherDirWithoutImport(R.string.unzip_to_other_dir_without_import),

    UnzipToCurrentDirWithoutImport(R.string.unzip_to_current_dir_without_import),

    ImportFileAfterUnzip(R.string.import_file_after_unzip),

    ImportFileThenUnzipFile(R.string.import_file_then_unzip_file)
}
