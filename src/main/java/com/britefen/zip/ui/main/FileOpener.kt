/*
 * Opens a file in another app. The file's uri is turned into a content uri through FileProvider,
 * then handed to a chooser for ACTION_VIEW. Failures in this path end in a share-failed toast
 * instead of an exception.
 */
package com.britefen.zip.ui.main

import android.content.Intent
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.britefen.zip.R
import com.britefen.zip.data.model.FileEntity
import kotlinx.coroutines.launch
import utils.showToast
import app.logging.LogManager

/**
 * 通过 FileProvider 获取文件 Uri，再用 ACTION_VIEW 打开文件
 */
fun Fragment.openFileIntentChooser(fileEntity: FileEntity) {

	// toFile throws unless fileEntity.uri is a file uri, and getUriForFile throws for paths
	// outside the provider's configured roots; both are logged and become null.
	val uri = try {
		FileProvider.getUriForFile(
			requireContext(),
			"com.britefen.zip.fileprovider",
			fileEntity.uri.toFile()
		)
	} catch (e: Exception) {
		LogManager.error(e)
		null
	}

	if (uri == null) {
		showToast(R.string.share_failed)
		return
	}

	try {
		val intent =
			Intent(Intent.ACTION_VIEW).apply {
				setDataAndType(
					uri,
					fileEntity.mimeType.ifEmpty {
						"*/*"
					}
				)
				// Lets the chosen app read the content uri without holding storage permission
				// itself.
				addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
			}

		lifecycleScope.launch {
			try {
				startActivity(
					Intent.createChooser(
						intent,
						getString(R.string.open_file)
					)
				)
			} catch (e: android.content.ActivityNotFoundException) {
				// Raised when no installed app can handle the chooser intent.
				this@openFileIntentChooser.showToast(R.string.share_failed)
			}

		}
	} catch (e: Exception) {
		e.printStackTrace()
		showToast(R.string.share_failed)
	}
}
