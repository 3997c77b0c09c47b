/*
 * Runs a photo-browsing screen made of a nested navigation host and a Compose operation list, with
 * selection, zip and import buttons wired to the activity-wide MainViewModel and the screen-scoped
 * MileVoViewModel. A back press first pops the nested graph, and only when that graph has nowhere
 * to go does the fragment reset import state and leave. The Compose list renders
 * fileBrowserHelper.uiState, and its callbacks send zip or unzip choices to MainViewModel. Button
 * enabled states come from combining the selected-file flow with that same uiState, so an open
 * option list blocks zipping and importing. The enter transition waits for a dialog-state event,
 * up to a resource-defined timeout.
 */
package com.britefen.zip.ui.fileBrowser.photo

import app.transition.setupSharedAxisEnterExit
import app.transition.setupSharedAxisReturnReenter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.activity.addCallback
import androidx.compose.runtime.collectAsState
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.events.ChoiceState
import app.operation.OperationScreenModel
import com.solveno.common.exts.collectWhenStarted
import com.solveno.common.exts.setSafeClickListener
import com.solveno.common.utils.EventObserver
import com.britefen.zip.R
import com.britefen.zip.databinding.FragmentMileVoBinding
import com.britefen.zip.ui.MainViewModel
import com.britefen.zip.ui.fileBrowser.ZipOption
import com.britefen.zip.ui.fileBrowser.externalStorage.OperationListScreen
import com.google.accompanist.themeadapter.material.MdcTheme
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.combine

@AndroidEntryPoint
class MileVoFragment : Hilt_MileVoFragment() {

    private lateinit var binding: FragmentMileVoBinding

    /**
     * Shared with the hosting activity, so selection and import state outlive this fragment; the
     * MileVoViewModel below lives only as long as this fragment.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val mileVoViewModel by viewModels<MileVoViewModel>()

    /**
     * Looked up on first use, which in this file is the first back press, so the child fragments
     * already exist; the cast throws if the tag finds no NavHostFragment.
     */
    private val navController by lazy {
        (childFragmentManager.findFragmentByTag(getString(R.string.host_fragment_photo_fragment_tag)) as NavHostFragment).navController
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passing this fragment as the lifecycle owner keeps the callback enabled only while the
        // fragment is started and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            handleBack()
        }
    }

    private fun handleBack() {
        // navigateUp returns false at the nested graph's start destination: inside a subfolder it
        // pops one level, at the root it falls through.
        if (!navController.navigateUp()) {
            // Import choice and selection are reset before the outer graph is popped.
            mainViewModel.dispatchImportEvent(ChoiceState.first)
            mainViewModel.clearSelectedFiles()
            findNavController().navigateUp()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSharedAxisReturnReenter(1)
        setupSharedAxisEnterExit(1)
        // The timeout starts the transition after motion_duration_large milliseconds even if no
        // dialogState event arrives.
        postponeEnterTransition(
            resources.getInteger(R.integer.motion_duration_large).toLong(),
            TimeUnit.MILLISECONDS
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMileVoBinding.inflate(inflater, container, false)
        // The composition is tied to the view lifecycle, so a view recreated from the back stack
        // gets a fresh composition.
        binding.list.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.list.setContent {
            MdcTheme {
                // Falls back to an empty OperationScreenModel until uiState first emits.
                val fileBrowserOperationViewData =
                    mileVoViewModel.fileBrowserHelper.uiState.collectAsState(OperationScreenModel())

                OperationListScreen(
                    operationScreenModel = fileBrowserOperationViewData.value,
                    dismiss = {
                        mileVoViewModel.fileBrowserHelper.clear()
                    },
                    onActionButtonClick = { index ->
                        val item =
                            fileBrowserOperationViewData.value.data[index]
                        mileVoViewModel.fileBrowserHelper.showOptions(
                            item.titleResId,
                            onDispatchZip = {
                                mainViewModel.onZipOptionSelected(it)
                            },
                            onDispatchUnzip = {
                                mainViewModel.onUnZipOptionSelected(it)
                            }
                        )
                    },
                    onOptionClick = { index ->
                        mileVoViewModel.fileBrowserHelper.selectOption(fileBrowserOperationViewData.value.data[index])
                    }
                )
            }
        }
        // Margins follow only the navigation bar insets; the insets are returned unconsumed so
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.updateLayoutParams<MarginLayoutParams> {
                leftMargin = insets.left
                bottomMargin = insets.bottom
                rightMargin = insets.right
                v.requestLayout()
            }
            windowInsets
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            backButton.setSafeClickListener {
                handleBack()
            }
            with(importContainer) {
                zipButton.visibility = View.VISIBLE
                recommend.visibility = View.VISIBLE
                zipButton.setSafeClickListener {
                    // The selected-file count goes with three fixed zip options to the helper,
                    // which shows them in the Compose list.
                    val importEvent = mainViewModel.getSelectedFileCount()
                    mileVoViewModel.fileBrowserHelper.showZipOptions(
                        importEvent, listOf(
                            ZipOption.ZipToOtherDirWithoutImport,
                            ZipOption.ImportFileAfterZip,
                            ZipOption.ImportFileThenZipFile
                        )
                    )
                }
                deselectedAllButton.setSafeClickListener {
                    mileVoViewModel.fileBrowserHelper.clear()
                }
                btImport.text = getString(R.string.work_import)
                btImport.setSafeClickListener {
                    mainViewModel.importSelectedFiles()
                }
            }
            selectAll.setSafeClickListener {
                // Select-all and unselect-all both act on the items MileVoViewModel reports.
                mainViewModel.selectAll(mileVoViewModel.getSelectedItems())
            }

            unSelectAll.setSafeClickListener {
                mainViewModel.unSelectAll(mileVoViewModel.getSelectedItems())
            }
            mileVoViewModel.currentDirName.observe(viewLifecycleOwner) {
                binding.currentDirNameText.text = it
            }

            mileVoViewModel.selectButtonsEnabled.observe(
                viewLifecycleOwner
            ) {
                // GONE removes the select row from layout rather than leaving a blank space.
                binding.selectContainer.visibility = if (it) View.VISIBLE else View.GONE
            }
            mainViewModel.unzipEvents.collectWhenStarted(viewLifecycleOwner) {
            }
            // A dialog-state event starts the postponed transition early instead of waiting for
            // the timeout.
            mainViewModel.dialogState.observe(viewLifecycleOwner, EventObserver {
                startPostponedEnterTransition()
            })
            // Nothing is emitted until both flows have produced a value. The buttons work while
            // files are selected and the option list is hidden.
            combine(
                mainViewModel.selectedFilesFlow,
                mileVoViewModel.fileBrowserHelper.uiState
            ) { index, operationsViewData ->
                index to operationsViewData
            }.collectWhenStarted(viewLifecycleOwner) { (count, selectionState) ->
                binding.importContainer.zipButton.isEnabled = count > 0 && !selectionState.isShow
            }
            // The import button follows the same rule as the zip button: 3 selected files with the
            // list hidden enables it, while 0 selected files or an open list disables it.
            combine(
                mainViewModel.selectedFilesFlow,
                mileVoViewModel.fileBrowserHelper.uiState
            ) { index, operationsViewData ->
                index to operationsViewData
            }.collectWhenStarted(viewLifecycleOwner) { (count, selectionState) ->
                binding.importContainer.btImport.isEnabled = count > 0 && !selectionState.isShow
            }
        }
        // The two buttons are exclusive: true shows select-all and hides unselect-all, and false
        // does the reverse.
        mainViewModel.canSelectAllData.observe(viewLifecycleOwner) {
            binding.selectAll.visibility = if (it) View.VISIBLE else View.GONE
            binding.unSelectAll.visibility = if (it) View.GONE else View.VISIBLE
        }
    }

}
