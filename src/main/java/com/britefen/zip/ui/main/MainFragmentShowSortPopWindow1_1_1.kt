package com.britefen.zip.ui.main

import app.model.SortOption

internal class MainFragmentShowSortPopWindow1_1_1(private val viewModel: MainFragmentViewModel) :
    (Int, SortOption) -> Unit {
    override fun invoke(position: Int, sortOption: SortOption) {
        // The clicked option reaches the view model unchanged; the position is not needed.
        viewModel.onSortItemClick(sortOption)
    }
}
