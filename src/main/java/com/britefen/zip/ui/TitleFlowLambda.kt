package com.britefen.zip.ui

import com.britefen.zip.R

import java.io.File

internal class TitleFlowLambda(
    private val viewModel: MainViewModel,
) {
    /**
     * Index 0 yields the view model's title for dir, or an empty string when dir is null. Any
     * other index, negative ones included, yields tab_storage formatted with that index, such as
     * 2.
     */
    suspend operator fun invoke(
        index: Int,
        dir: File?,
        isZip: Boolean,
    ): String {
        return when (index) {
            0 -> dir?.let { viewModel.getTitleForDir(it, isZip) } ?: ""
            else -> viewModel.resourceProvider.getFormattedString(R.string.tab_storage, index)
        }
    }
}
