package com.britefen.zip.ui.fileBrowser

import com.solveno.common.utils.ResourceHandler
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

	fun onZipOptionItemClick(zipOptionItem: OptionData) {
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
	}

	/**
	 * The id is looked up in both enums. If it matches in each, both callbacks run. An unknown id
	 * runs neither.
	 */
	fun dispatchOption(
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
	 * title is stored as selectedIndex. Titles are resolved and state is set on the io dispatcher.
	 */
	fun showUnzipOptionListDialog(
		title: Int,
		unzipOptionList: List<UnzipOption>
	) {
		scope.launch(AppDispatchers.io) {
			state.value = state.value.copy(
				isShow = true,
				selectedIndex = title,
				data = unzipOptionList.map { unzipOption ->
					OptionData(
						titleResId = unzipOption.titleResId,
						title = resourceHandler.getString(unzipOption.titleResId)
					)
				}
			)
		}
	}

	fun showFentaNia(
		title: Int,
		zipOptionList: List<ZipOption>
	) {
		scope.launch(AppDispatchers.io) {
			state.value = state.value.copy(
				isShow = true,
				selectedIndex = title,
				data = zipOptionList.map { zipOption ->
					OptionData(
						titleResId = zipOption.titleResId,
						title = resourceHandler.getString(zipOption.titleResId)
					)
				}
			)
		}
	}

	/**
	 * Hides the option list and drops its selection, which disables the action button again.
	 */
	fun clear() {
		state.value = state.value.copy(isShow = false, selectedIndex = -1, isButtonEnable = false)
	}

	/**
	 * Marks the tapped option as the selected one; the action button is enabled when it can be picked.
	 */
	fun selectOption(option: OptionData) {
		state.value = state.value.copy(
			selectedIndex = state.value.data.indexOf(option),
			isButtonEnable = option.isEnabled
		)
	}

}
