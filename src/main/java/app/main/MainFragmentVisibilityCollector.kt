/*
 * Refreshes the main fragment's toolbar and selection controls from a flow. Kind 0 ignores the
 * value and reads the selected count from the view model. Any other kind takes the value as the
 * count, also updates back-press handling and the select-all buttons, and slides the bottom action
 * bar.
 */
package app.main

import com.britefen.zip.ui.MainViewModel
import com.britefen.zip.ui.main.MainFragment
import kotlinx.coroutines.flow.FlowCollector
import com.britefen.zip.R

class MainFragmentVisibilityCollector(
    private val fragment: MainFragment,
    private val viewModel: MainViewModel,
    private val kind: Int,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any){
        when(kind){
            0 -> {
                fragment.updateToolbarButtons(
                    viewModel.dirChangedData.value
                        ?: false,
                    viewModel.getSelectedFileCount()
                )
            }
            else -> {
                val selectedCounts = (value as Int)
                fragment.updateToolbarButtons(
                    viewModel.dirChangedData.value
                        ?: false,
                    selectedCounts
                )
                fragment.updateOnBackPressedEnableState()

                // A missing dirChangedData value counts as false, and a missing canSelectAllData
                // value counts as true.
                fragment.updateSelectAllButtons(
                    viewModel.canSelectAllData.value
                        ?: true,
                    selectedCounts
                )

                // Slide the bar in while files are selected, out otherwise
                var fabMoveToHeight = fragment.resources.getDimension(R.dimen.main_bottom_action_bar_height)

                // Example: 3 selected gives a translation of 0, so the bar is in place; 0 selected
                // shifts it down by the bar height. The start action sets the busy state and the
                // action-bar colour when showing, and the end action restores the default colour
                // when hiding.
                val fabIsVisible: Boolean =
                    selectedCounts > 0
                if (fabIsVisible) {
                    fabMoveToHeight = 0f
                }

                fragment.binding.bottomActionBar.run {
                    this.animate().setDuration(200)
                        .withStartAction(
                            NavigationBarColorRunnable(
                                fragment,
                                fabIsVisible
                            )
                        )
                        .withEndAction(
                            NavigationBarColorRunnable(
                                fabIsVisible,
                                fragment
                            )
                        )
                        .translationY(fabMoveToHeight)
                        .start()
                }
            }
        }
    }
}
