/*
 * Zip counterpart of UnzipOption: each choice carries its title's string resource id, which also
 * serves as the key ZipOperationImpl matches to pick the choice.
 */
package com.britefen.zip.ui.fileBrowser

import android.os.Parcelable
import com.britefen.zip.R
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ZipOption(val titleResId: Int) : Parcelable {

    ZipToOtherDirWithoutImport(titleResId = R.string.zip_to_other_dir_without_import),

    ZipToCurrentDirWithoutImport(R.string.zip_to_current_dir_without_import),

    ImportFileAfterZip(R.string.import_file_after_zip),

    ImportFileThenZipFile(R.string.import_file_then_zip_file)
}
