/*
 * Routes values from the main fragment's flows to UI actions, with kind deciding how each value is
 * read. Kind 0 forwards a file selection to the view model, kind 1 shows the trash guide dialog,
 * and any other kind treats the value as a MainFragmentEvent. Values are cast without a check, so
 * each collector needs a flow of the matching type.
 */
package com.britefen.zip.ui.main

import androidx.navigation.fragment.findNavController
import com.britefen.zip.R
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.ui.widget.guide.GuideDialogFragment
import app.events.MainFragmentEvent
import app.events.OpenFileReader
import app.events.SubmitState
import kotlinx.coroutines.flow.FlowCollector
import app.main.ActionMainFragmentToFileReaderFragment
import app.main.SelectedFileData

class MainFragmentFlowCollector(val fragment: MainFragment, val kind: Int) : FlowCollector<Any?> {

	override suspend fun emit(value: Any?) {
		when(this.kind) {
			0 -> {
				fragment.mainFragmentViewModel.onFileSelectedChanged(value as SelectedFileData)
			}
			1 -> {
				// A false value does nothing, so the guide appears only when true is emitted.
				if (value as Boolean) {
					GuideDialogFragment().apply {
						// Dismissing the guide records that it was shown.
						TrashGuideDialogConfigurer(fragment).invoke(this)
					}.show(
						fragment.childFragmentManager,
						"GuideDialogFragment"
					)
				}
			}
			else -> {
				when(val data = value as MainFragmentEvent) {
					SubmitState.third -> {
						// This branch and the first show the same text, one passing the resolved
						// string and the other the resource id.
						fragment.mainViewModel.showToast(message = fragment.getString(R.string.bug_category_version))
					}
					SubmitState.first -> {
						fragment.mainViewModel.showToast(R.string.bug_category_version)
					}
					SubmitState.second -> {
						fragment.navigateWithSharedElement()
					}
					is OpenFileReader -> {
						val fileEntity: FileEntity = data.fileEntity
						// The chooser hands the file to an external app; otherwise the in-app
						// reader opens with the entity as its argument.
						if (data.openIntentChooser) {
							fragment.openFileIntentChooser(fileEntity)
						} else {
							fragment.findNavController().navigate(ActionMainFragmentToFileReaderFragment(fileEntity))
						}
					}
					else -> Unit
				}
			}
		}
	}
}
