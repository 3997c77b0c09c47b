/*
 * Immutable UI state for an option-list operation screen, changed by copying; both indices default
 * to -1 and errorMessage to null.
 */
package app.operation

import com.britefen.zip.ui.fileBrowser.OptionListType

data class OperationScreenModel(
    val data: List<OptionData> = emptyList(),
    val selectedIndex: Int = -1,
    // -1代表当前无推荐
    val recommendIndex: Int = -1,
    val isShow: Boolean = false,
    val optionListType: OptionListType = OptionListType.Zip,
    val buttonText: String = "",
    val isButtonEnable: Boolean = false,
    val errorMessage: String? = null,
)
