package com.britefen.zip.ui.importing

import com.britefen.zip.R
import com.britefen.zip.click
import com.britefen.zip.startBackend
import com.britefen.zip.ui.fileBrowser.photo.MileVoFragment
import com.britefen.zip.ui.fileBrowser.photo.category.PhotoCategoryFragment
import com.britefen.zip.ui.fileBrowser.photo.list.PhotoListFragment
import com.britefen.zip.ui.main.MainFragment
import com.britefen.zip.waitFor
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The picker's "browse files" opens the photo-album picker; it lists the MediaStore's albums
 * with their counts, opens one, and imports a selected photo into the app's folder, where the home
 * list shows it highlighted.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoAlbumImportTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = startBackend()
    }

    @Test
    fun albumListsItsPhotoAndImportCopiesIt() {
        val photo = sharedFile("DCIM/Camera/p.jpg", "jpeg bytes")
        MediaStoreRows.images(photo)
        val activity = startMain()
        val picker = openImportPicker(activity)
        click(picker.requireView().findViewById(R.id.browseFilesButton))
        find<MileVoFragment>(activity)
        val albums = find<PhotoCategoryFragment>(activity).requireView()
        waitFor("album count") { findText(albums, "1") }
        clickRow(albums, photo.parent)
        val photos = find<PhotoListFragment>(activity)
        checkRow(photos.binding.recyclerView, "p.jpg")
        waitFor("selection") { activity.viewModel.getSelectedFileCount().takeIf { it == 1 } }
        click(find<MileVoFragment>(activity).requireView().findViewById(R.id.btImport))
        val home = runBlocking { activity.viewModel.getImportDirectory() }
        waitFor("imported photo") { File(home, "p.jpg").takeIf { it.exists() } }
        // Back walks up to the albums, then leaves for the main screen: its home list shows the copy highlighted.
        waitFor("main screen") { shown(activity) as? MainFragment ?: run { activity.onBackPressedDispatcher.onBackPressed(); null } }
        highlightedInHome(activity, "p.jpg")
    }
}
