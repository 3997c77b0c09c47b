/*
 * Fills the space of an empty file list with one of three messages: a grey centred hint when the
 * list is empty, a permission request when access is missing, and otherwise a generic empty-list
 * message.
 */
package com.britefen.zip.ui.fileBrowser

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.britefen.zip.R
import com.britefen.zip.ui.fileSystem.EmptyListItem
import com.britefen.zip.ui.fileSystem.RequestPermissionItemInAndroid11
import app.operation.FileListEmptyState

@Composable
fun FileListEmptyItem(
	model: FileListEmptyState,
	modifier: Modifier = Modifier,
	onClick: (() -> Unit)? = null
) {
	Box(
		modifier = modifier.fillMaxSize()
	) {
		// isEmpty is tested first, so a model with both flags set shows the hint and not the
		// permission request.
		if (model.isEmpty) {
			Box(
				modifier = Modifier.fillMaxSize(),
				contentAlignment = Alignment.Center
			) {
				Text(
					text = stringResource(R.string.no_file_hint),
					color = Color(0xFFC8C8C8),
					fontSize = 14.sp
				)
			}
		} else {
			if (model.needsPermission) {
				// A null onClick still yields a callback, which then does nothing.
				RequestPermissionItemInAndroid11({ onClick?.invoke() })
			} else {
				EmptyListItem(
					messageRes = R.string.app_empty_list_hint,
				)
			}
		}
	}
}
