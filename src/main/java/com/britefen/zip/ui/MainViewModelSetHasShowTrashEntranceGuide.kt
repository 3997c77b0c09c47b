/*
 * Passes the trash entrance guide flag straight to appPreference.
 */
package com.britefen.zip.ui

suspend fun MainViewModel.setHasShowTrashEntranceGuide(hasShow: Boolean) {
    appPreference.setShowTrashEntranceGuide(hasShow)
}
