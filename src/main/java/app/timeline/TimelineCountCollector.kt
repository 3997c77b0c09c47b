/*
 * Serves four timeline pager flows with one collector, chosen by kind: 0 resets scanning when a
 * NoneState arrives, 1 updates the unzip button, 2 the delete button, and any other kind the zip
 * button, each from a selected count paired with an OperationScreenModel. Each kind must receive
 * its own value shape, or a cast throws ClassCastException. Buttons are enabled only when
 * something is selected and a conflicting operation panel is not shown, and are dimmed to 0.35
 * alpha otherwise.
 */
package app.timeline

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.events.NoneState
import app.operation.OperationScreenModel
import com.solveno.common.exts.stringOf
import com.britefen.zip.R
import com.britefen.zip.ui.fileBrowser.OptionListType
import com.britefen.zip.ui.fileBrowser.timeline.TimeLineViewPagerFragment
import kotlinx.coroutines.flow.FlowCollector

class TimelineCountCollector(private val fragment: TimeLineViewPagerFragment, private val kind: Int) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                // Values of any other type are ignored for kind 0.
                if (value is NoneState) {
                    fragment.timeLineViewModel.scanning.reset()
                }
            }
            1 -> {
                // Kind 1's count sits inside an inner pair whose second element is unused; the
                // inner shape is only checked when it is destructured.
                val pair = value as Pair<Pair<Int, Any?>, OperationScreenModel>
                val (selectedCount, _) = pair.first
                val operationScreenModel = pair.second
                val optionListType = operationScreenModel.optionListType
                val isShow = operationScreenModel.isShow
                // A panel counts as shown only when isShow is true and its type matches, e.g. Zip
                // with isShow false shows neither.
                val showZipLayout = optionListType == OptionListType.Zip && isShow
                val showUnzipLayout = optionListType == OptionListType.Unzip && isShow

                // Unzip stays enabled while its own panel is shown; only an empty selection or a
                // shown zip panel disables it.
                val enableUnzip = selectedCount > 0 && !showZipLayout
                fragment.binding.selectContainer.apply {

                    unzipButton.run {
                        // Count 0 uses the plain label; otherwise the count is formatted in, e.g.
                        // 3 gives the unzip_selected text with 3.
                        text = if (selectedCount == 0) {
                            stringOf(R.string.unzip)
                        } else {
                            fragment.getString(R.string.unzip_selected, selectedCount)
                        }
                        isEnabled = enableUnzip
                        alpha = if (enableUnzip) 1f else 0.35f
                    }
                    // isInvisible keeps the button's layout space while the close button is shown.
                    unzipButton.isInvisible = showUnzipLayout
                    unzipCloseButton.isVisible = showUnzipLayout
                }
            }
            2 -> {
                val pair = value as Pair<Int, OperationScreenModel>
                val selectedCount = pair.first
                val operationScreenModel = pair.second
                val isShow = operationScreenModel.isShow
                // Delete is disabled whenever any operation panel is shown, whatever its type.
                val enableDelete = selectedCount > 0 && !isShow
                fragment.binding.selectContainer.apply {
                    deleteButton.run {
                        text =
                            if (selectedCount > 0) fragment.getString(R.string.delete_selected, selectedCount) else stringOf(R.string.delete)
                        isEnabled = enableDelete
                        alpha = if (enableDelete) {
                            1f
                        } else {
                            0.35f
                        }
                    }
                    // Only the enabled state is mirrored on the icon; its alpha is not set here.
                    deleteIcon.isEnabled = enableDelete
                }
            }
            else -> {
                // Any kind other than 0 to 2 lands here; the count is a plain Int, unlike kind 1's
                // nested pair.
                val pair = value as Pair<Int, OperationScreenModel>
                val selectedCount = pair.first
                val operationScreenModel = pair.second
                val optionListType = operationScreenModel.optionListType
                val isShow = operationScreenModel.isShow
                val showZipLayout = optionListType == OptionListType.Zip && isShow
                val showUnzipLayout = optionListType == OptionListType.Unzip && isShow

                // Mirrors the unzip rule: only an empty selection or a shown unzip panel disables
                // zip.
                val enableZip = selectedCount > 0 && !showUnzipLayout
                fragment.binding.selectContainer.apply {

                    zipButton.run {
                        text = if (selectedCount == 0) {
                            stringOf(R.string.zip)
                        } else {
                            fragment.getString(R.string.zip_selected, selectedCount)
                        }
                        isEnabled = enableZip
                        alpha = if (enableZip) 1f else 0.35f
                    }
                    // Swaps the zip button for its close button while the zip panel is shown,
                    // keeping the button's layout space.
                    zipButton.isInvisible = showZipLayout
                    zipCloseButton.isVisible = showZipLayout
                }
            }
        }
    }
}
