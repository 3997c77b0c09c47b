package com.britefen.zip.data.model

import kotlinx.parcelize.Parcelize

/**
 * Each category is a stateless object, so it parcelizes with no fields.
 */
sealed class FileCategory : ImportType() {
    @Parcelize
    object Picture : FileCategory()

    @Parcelize
    object Video : FileCategory()

    @Parcelize
    object Audio : FileCategory()

    /**
     * Document is the only category that carries icon ids, and each read builds a new list.
     */
    @Parcelize
    object Document : FileCategory() {
        // Android 资源 id
        val iconResIds: List<Int>
            get() = listOf(
                2131755161,
                2131755259,
                2131755655,
                2131755611,
                2131755523,
                2131755514,
            )
    }

    @Parcelize
    object Storage : FileCategory()

    @Parcelize
    object Zip : FileCategory()

    @Parcelize
    object Download : FileCategory()

    @Parcelize
    object Apk : FileCategory()
}
