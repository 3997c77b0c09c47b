/*
 * Updates the photo import controls of a MileVoFragment from flow values, with flag choosing how
 * each value is read. Flag 0 expects an ActionEvent and leaves photo selection on a NoneState.
 * Every other flag expects a Pair of a selected count and an OperationScreenModel. Flag 1 sets the
 * confirm and cancel buttons, and any other flag sets the select button and the zip close button.
 * Values are cast unchecked, so each collector must receive the shape its flag expects.
 */
package milevo

import android.view.View
import androidx.core.view.isVisible
import com.solveno.common.exts.stringOf
import com.britefen.zip.R
import com.britefen.zip.ui.fileBrowser.OptionListType
import com.britefen.zip.ui.fileBrowser.photo.MileVoFragment
import app.events.ActionEvent
import app.events.NoneState
import app.operation.OperationScreenModel
import kotlinx.coroutines.flow.FlowCollector

class MileVoCollector(
    private val fragment: MileVoFragment,
    private val flag: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (flag) {
            0 -> if ((value as ActionEvent) is NoneState) {
                fragment.viewModel.photoSelection.exitSelectPhoto()
            }

            1 -> with(value as Pair<*, *>) {
                val count = (first as Number).toInt()
                val state = second as OperationScreenModel
                // Count 3 with no operation screen showing enables both buttons; count 0 disables
                // them and dims confirm to 0.35 alpha.
                val canClick = count > 0 && !state.isShow
                with(fragment.binding.importContainer) {
                    confirm.apply {
                        text = when {
                            count > 0 -> fragment.getString(
                                R.string.photo_import_select_with_param,
                                count
                            )

                            else -> stringOf(R.string.photo_import_select)
                        }
                        isEnabled = canClick
                        alpha = if (canClick) 1.0f else 0.35f
                    }
                    cancel.isEnabled = canClick
                }
            }

            else -> with(value as Pair<*, *>) {
                val count = (first as Number).toInt()
                val state = second as OperationScreenModel
                val isZip = state.optionListType == OptionListType.Zip && state.isShow
                val isUnzip = state.optionListType == OptionListType.Unzip && state.isShow
                // Only an open unzip screen blocks clicks; an open zip screen hides the select
                // button as INVISIBLE, keeping its space, and shows zipCloseButton.
                val canClick = count > 0 && !isUnzip
                with(fragment.binding.importContainer) {
                    selectAndView.apply {
                        text = if (count == 0) stringOf(R.string.select_unselect)
                        else fragment.getString(R.string.select_unselect_with_param, count)
                        isEnabled = canClick
                        alpha = if (canClick) 1.0f else 0.35f
                        visibility = if (isZip) View.INVISIBLE else View.VISIBLE
                    }
                    zipCloseButton.isVisible = isZip
                }
            }
        }
    }
}
