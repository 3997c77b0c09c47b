/*
 * Passes the search-mode flag to fileSortFilterRepository, not to appPreference.
 */
package com.britefen.zip.ui

suspend fun MainViewModel.setInSearchModel(inSearchModel: Boolean) {
    fileSortFilterRepository.setInSearchModel(inSearchModel)
}
