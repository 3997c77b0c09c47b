/*
 * Lists the editing actions, each pairing a drawable icon resource with a string label resource.
 */
package com.britefen.zip.ui.main.widget

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.britefen.zip.R

/**
 * Both properties hold Android resource IDs, not the loaded image or text, so callers must resolve
 * them against a Context.
 */
enum class MoreEditItem(
    @DrawableRes
    val iconRes: Int,
    @StringRes
    val labelRes: Int
) {
    Unzip(R.drawable.unzip_24, R.string.extractHere),
    Share(R.drawable.baseline_share_24, R.string.share),
    Rename(R.drawable.rename_24, R.string.editName),
    Compress(R.drawable.compress_24, R.string.compress),
    Delete(R.drawable.delete_24, R.string.delete),
    Copy(R.drawable.baseline_content_copy_24, R.string.copy),
    Move(R.drawable.move_24, R.string.moveTo),
    NewDir(R.drawable.create_new_folder_24, R.string.createNewFolder),
    /**
     * Declaration order sets each entry's ordinal and the order returned by values().
     */
    SaveImage(R.drawable.image_24, R.string.saveImage);
}
