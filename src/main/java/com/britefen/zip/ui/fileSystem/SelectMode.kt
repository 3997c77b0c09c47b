/*
 * Two selection scopes; @Parcelize generates the Parcelable code so values fit into bundles.
 */
package com.britefen.zip.ui.fileSystem

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class SelectMode: Parcelable {
    Directory,
    All
}
