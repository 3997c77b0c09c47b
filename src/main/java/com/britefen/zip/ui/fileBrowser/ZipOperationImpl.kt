package com.britefen.zip.ui.fileBrowser

import com.solveno.common.utils.ResourceHandler
import com.britefen.zip.R
import dispatchers.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.operation.OperationScreenModel
import app.operation.OptionData

class ZipOperationImpl constructor(
	private val scope: CoroutineScope,
	private val resourceHandler: ResourceHandler
) : ZipOperation {

	private val state = MutableStateFlow(OperationScreenModel())
	val uiState = state.asStateFlow()

	/**
	 * A selectedIndex of -1 clears the selection and keeps the other fields.
	 */
	fun resetState() {
		state.value = state.value.copy(selectedIndex = -1)
	}

	fun selectOption(zipOptionItem: OptionData) {
		dispatchOption(
			zipOptionItem.titleResId,
			onDispatchZip = {
				when (it) {
					ZipOption.ZipToOtherDirWithoutImport -> {}

					ZipOption.ZipToCurrentDirWithoutImport -> {}

					ZipOption.ImportFileAfterZip -> {}

					ZipOption.ImportFileThenZipFile -> {}
				}
			},
			onDispatchUnzip = {
				when (it) {
					UnzipOption.UnzipToOtherDirWithoutImport -> {}

					UnzipOption.UnzipToCurrentDirWithoutImport -> {}

					UnzipOption.ImportFileAfterUnzip -> {}

					UnzipOption.ImportFileThenUnzipFile -> {}
				}
			}
		)
		// The picked row becomes the model's selection, the index the action button hands back.
		state.value = state.value.copy(
			selectedIndex = state.value.data.indexOf(zipOptionItem),
			isButtonEnable = zipOptionItem.isEnabled
		)
	}

	/**
	 * Runs the option chosen with the action button and hides the list.
	 */
	fun showOptions(
		key: Int,
		onDispatchZip: (ZipOption) -> Unit,
		onDispatchUnzip: (UnzipOption) -> Unit
	) {
		state.value = state.value.copy(isShow = false)
		dispatchOption(key, onDispatchZip, onDispatchUnzip)
	}

	/**
	 * A shown list is hidden first, so it fades out with its rows; the call the list makes once it
	 * is hidden empties it.
	 */
	fun clear() {
		state.value = if (state.value.isShow) state.value.copy(isShow = false) else OperationScreenModel()
	}

	/**
	 * The id is looked up in both enums. If it matches in each, both callbacks run. An unknown id
	 * runs neither.
	 */
	private fun dispatchOption(
		titleResId: Int,
		onDispatchZip: (ZipOption) -> Unit,
		onDispatchUnzip: (UnzipOption) -> Unit
	) {
		ZipOption.values().firstOrNull { it.titleResId == titleResId }?.let {
			onDispatchZip(it)
		}
		UnzipOption.values().firstOrNull { it.titleResId == titleResId }?.let {
			onDispatchUnzip(it)
		}
	}


	/**
	 * Opens the list with no option picked; the action button reads the selected count. Titles are
	 * resolved and state is set on the io dispatcher.
	 */
	fun showUnzipOptions(
		selectedCount: Int,
		unzipOptionList: List<UnzipOption>
	) {
		scope.launch(AppDispatchers.io) {
			state.value = state.value.copy(
				isShow = true,
				selectedIndex = -1,
				optionListType = OptionListType.Unzip,
				buttonText = resourceHandler.formatString(R.string.unzip_selected, selectedCount),
				isButtonEnable = false,
				data = unzipOptionList.map { unzipOption ->
					OptionData(
						titleResId = unzipOption.titleResId,
						title = resourceHandler.getString(unzipOption.titleResId)
					)
				}
			)
		}
	}

	fun showZipOptions(
		selectedCount: Int,
		zipOptionList: List<ZipOption>
	) {
		scope.launch(AppDispatchers.io) {
			state.value = state.value.copy(
				isShow = true,
				selectedIndex = -1,
				optionListType = OptionListType.Zip,
				buttonText = resourceHandler.formatString(R.string.zip_selected, selectedCount),
				isButtonEnable = false,
				data = zipOptionList.map { zipOption ->
					OptionData(
						titleResId = zipOption.titleResId,
						title = resourceHandler.getString(zipOption.titleResId)
					)
				}
			)
		}
	}

}
