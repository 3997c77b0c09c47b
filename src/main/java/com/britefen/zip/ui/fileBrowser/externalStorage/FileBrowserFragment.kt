/*
 * Hosts a nested navigation graph that browses external storage, with a selection toolbar and a
 * Compose operation list on top. The activity-scoped MainViewModel holds the selection, the
 * current directory and the import events. The fileIconLoader of FileBrowserViewModel holds the
 * state of the operation list. The toolbar buttons ask the loader to show zip or unzip options,
 * and picks in the Compose list go back to the loader and to MainViewModel. Flows that combine the
 * selection counts with the loader state hide the toolbar and disable its buttons while an
 * operation list is open.
 */
package com.britefen.zip.ui.fileBrowser.externalStorage

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.solveno.common.utils.EventObserver
import com.solveno.common.exts.collectWhenStarted
import com.solveno.common.exts.setSafeClickListener
import com.britefen.zip.R
import com.britefen.zip.databinding.FragmentFileBrowserByFileSystemBinding
import com.britefen.zip.ui.MainViewModel
import com.britefen.zip.ui.fileBrowser.UnzipOption
import com.britefen.zip.ui.fileBrowser.ZipOption
import app.events.ChoiceState
import app.events.ClickEvent
import app.operation.OperationScreenModel
import com.google.accompanist.themeadapter.material.MdcTheme
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import app.transition.setupSharedAxisEnterExit
import app.transition.setupSharedAxisReturnReenter
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import dispatchers.AppDispatchers

@AndroidEntryPoint
class FileBrowserFragment : Hilt_FileBrowserFragment() {

    /**
     * Scoped to the activity, so the selection, current directory and events are shared with other
     * screens of the same activity.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to this fragment; its fileIconLoader is the single source of the operation list shown
     * in the compose view.
     */
    private val fileBrowserViewModel: FileBrowserViewModel by viewModels()

    // 使用 NavHostFragment 来管理子 Fragment
    private val navController by lazy {
        // Runs on first access, so the nested host with this tag must already be in the child
        // fragment manager; if it is missing, the cast throws.
        val navHostFragment = childFragmentManager.findFragmentByTag(
            getString(R.string.host_nested_file_manager_fragment_tag)
        )

        (navHostFragment as NavHostFragment).navController
    }

    // 拦截侧滑返回手势并自定义处理
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // navigateUp returns false once the nested graph is at its start destination; only
            // then are the import choice and the selection reset and this fragment popped from the
            // outer graph.
            if (navController.navigateUp().not()) {
                mainViewModel.dispatchImportEvent(ChoiceState.first)
                mainViewModel.clearSelectedFiles()
                findNavController().navigateUp()
            }
        }
    }

    private lateinit var binding: FragmentFileBrowserByFileSystemBinding
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering with this fragment as lifecycle owner keeps the callback active only while
        // the fragment is started and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this@FileBrowserFragment, backPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSharedAxisEnterExit(1)
        setupSharedAxisReturnReenter(1)
        // The enter transition waits until startPostponedEnterTransition is called from the
        // dialogState observer, or until this many milliseconds pass, whichever comes first.
        postponeEnterTransition(resources.getInteger(R.integer.file_browser_show_delay_by_fade_transition).toLong(), TimeUnit.MILLISECONDS)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFileBrowserByFileSystemBinding.inflate(inflater, container, false).apply {
            composeView.apply {
                // Ties disposal of the composition to the fragment's view lifecycle rather than
                // the fragment's, so recreating the view does not leak the old composition.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )

                setContent {
                    // Starts from an empty OperationScreenModel, so no list is drawn until the
                    // loader emits.
                    val state by fileBrowserViewModel.fileIconLoader.uiState.collectAsState(
                        OperationScreenModel()
                    )
                    MdcTheme {
                        // Indexes come from the drawn list and look up state.data; dismiss clears
                        // the loader, and the empty data then shows the selection bar again.
                        OperationListScreen(
                            operationScreenModel = state,
                            dismiss = {
                                fileBrowserViewModel.fileIconLoader.clear()
                            },
                            onActionButtonClick = { index ->
                                val data = state.data[index]

                                fileBrowserViewModel.fileIconLoader.showOptions(
                                    data.key,
                                    { mainViewModel.onZipOptionSelected(it) },
                                    { mainViewModel.onUnZipOptionSelected(it) }
                                )
                            },
                            onOptionClick = { index ->
                                val data = state.data[index]
                                fileBrowserViewModel.fileIconLoader.selectOption(data)
                            }
                        )
                    }
                }
            }

            // Keep the content above the navigation bar
            ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
                val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                // Pads the root by the navigation bar height; returning the insets unconsumed lets
                // child views see them too.
                root.updatePadding(bottom = navigationBars.bottom)
                insets
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            selectContainer.run {
                zipButton.isVisible = true
                unzipButton.isVisible = true
                recommend.isVisible = true

                backIcon.setSafeClickListener {
                    // Same logic as the back callback, so the on-screen back icon and the back
                    // gesture behave alike.
                    if (navController.navigateUp().not()) {
                        mainViewModel.dispatchImportEvent(ChoiceState.first)
                        mainViewModel.clearSelectedFiles()
                        findNavController().navigateUp()
                    }
                }

                zipButton.setOnClickListener {
                    // Sends the selected file count with every ZipOption for the loader to build
                    // the list.
                    fileBrowserViewModel.fileIconLoader.showZipOptions(
                        mainViewModel.getSelectedFileCount(),
                        ZipOption.values().toList()
                    )
                }

                operationContainer.setSafeClickListener {
                    fileBrowserViewModel.fileIconLoader.clear()
                }

                unzipButton.setSafeClickListener {
                    // Reads the current archive count synchronously from the flow's value instead
                    // of collecting it.
                    fileBrowserViewModel.fileIconLoader.showUnzipOptions(
                        mainViewModel.selectedArchiveCount.value,
                        UnzipOption.values().toList()
                    )
                }

                bottomBackIcon.setSafeClickListener {
                    fileBrowserViewModel.fileIconLoader.clear()
                }

                selectAll.setSafeClickListener {
                    mainViewModel.onClick(ClickEvent.SELECT_ALL)
                }

                unSelectAll.setSafeClickListener {
                    mainViewModel.onClick(ClickEvent.UNSELECT_ALL)
                }

                // Tapping this title imports the selected files rather than navigating.
                bottomToolTitle.text = getString(R.string.browse)
                bottomToolTitle.setSafeClickListener {
                    mainViewModel.importSelectedFiles()
                }
            }
        }

        // The graph is set here rather than in the layout, so the start destination gets the
        // external storage directory and a false home-dir flag as arguments.
        val navGraph = navController.navInflater.inflate(R.navigation.file_browser_by_file_system_nav_graph)
        val args = Bundle().apply {
            // Assigning currentDir inside apply also updates the shared view model before the same
            // value is put into the bundle.
            mainViewModel.currentDir = fileBrowserViewModel.externalStorage
            putParcelable("FILE_DIR_KEY", mainViewModel.currentDir)
            putBoolean("IS_HOME_DIR_KEY", false)
        }

        // Each new view sets the graph again, so the nested stack restarts at external storage.
        navController.setGraph(navGraph, args)

        mainViewModel.run {
            unzipEvents.collectWhenStarted(viewLifecycleOwner) {
            }

            // A dialog state emission starts the postponed transition before the timeout set in
            // onCreate.
            dialogState.observe(viewLifecycleOwner, EventObserver {
                startPostponedEnterTransition()
            })

            // Exactly one of select all and unselect all is visible, so the toolbar always shows
            // the action that changes the current state.
            canSelectAllData.observe(viewLifecycleOwner) {  canSelectAll ->
                binding.selectAll.isVisible = canSelectAll
                binding.unSelectAll.isVisible = canSelectAll.not()
            }

            externalStorageTitleFlow.collectWhenStarted(viewLifecycleOwner) { title ->
                binding.title.text = title
            }

            // Merges the archive count, the file count and the loader state so that any change
            // re-evaluates the bar.
            combine(
                selectedArchiveCount,
                selectedFilesFlow,
                fileBrowserViewModel.fileIconLoader.uiState
            ) { selectedArchiveCount, count, state ->
                (selectedArchiveCount to count) to state
            }
                .flowOn(AppDispatchers.background)
                .collectWhenStarted(viewLifecycleOwner) { (counts, state) ->
                    val (selectedArchiveCount, count) = counts
                    // The selection bar shows only when something is selected and no operation
                    // list is open. For example, 0 archives and 2 files with empty data shows it.
                    binding.selectContainer.root.isVisible =
                        (selectedArchiveCount > 0 || count > 0) && state.data.isEmpty()
                }


            // The zip button is enabled only with a non-empty selection and no open list; for
            // example, a count of 3 with one option row shown leaves it disabled.
            selectedFilesFlow.combine(fileBrowserViewModel.fileIconLoader.uiState) { count, state ->
                count to state
            }
                .collectWhenStarted(viewLifecycleOwner) { (count, state) ->
                    binding.selectContainer.zipButton.isEnabled = count > 0 && state.data.isEmpty()
                }

            // Enabled by the same file count and list check as zip, not by selectedArchiveCount;
            // both buttons therefore change together.
            selectedFilesFlow.combine(fileBrowserViewModel.fileIconLoader.uiState) { count, state ->
                count to state
            }
                .collectWhenStarted(viewLifecycleOwner) { (count, state) ->
                    binding.selectContainer.unzipButton.isEnabled = count > 0 && state.data.isEmpty()
                }
        }
    }
}
