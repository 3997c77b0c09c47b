/*
 * Turns the recycle bin preference on; nothing here turns it off.
 */
package com.britefen.zip.ui

internal suspend fun MainViewModel.enableRecycleBin() {
    appPreference.setEnableRecycleBin(true)
}
