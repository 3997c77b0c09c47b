/*
 * Runs the main screen: a toolbar with a search field, filter and sort buttons and selection
 * actions sits above a nested navigation host and a Compose view. In onViewCreated, helper
 * listener and collector objects are attached to the toolbar views, each given this fragment. The
 * child navigation graph is installed once per fragment view model, and view model flows and
 * LiveData are subscribed for the view's lifetime. The public update methods take plain state
 * values and only change view visibility and layout. The back callback registered in onAttach
 * tries the child back stack first, then unwinds selection, search mode and migration, and finally
 * leaves.
 */
package com.britefen.zip.ui.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.solveno.common.exts.collectWhenStarted
import com.solveno.common.exts.setSafeClickListener
import com.britefen.ad.AdManager
import com.britefen.zip.R
import com.britefen.zip.databinding.FragmentMainBinding
import com.britefen.zip.ui.MainViewModel
import com.britefen.zip.ui.fileSystem.FileDir
import com.britefen.zip.ui.widget.dialog.ComposeBottomSheet
import com.britefen.zip.ui.widget.dialog.MyBottomSheetDialog
import com.britefen.zip.ui.widget.rename.RenameDialogFragment
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import ui.dialog.ListItemData
import app.ui.binding.BindingEditorActionListener
import app.events.ResultState
import app.main.MainFragmentFocusListener
import app.main.MainFragmentStateCollector
import app.main.MainFragmentTouchListener
import app.main.MainFragmentVisibilityCollector
import app.main.SelectedFileData
import javax.inject.Inject
import app.transition.setupSharedAxisEnterExit
import app.transition.setupSharedAxisReturnReenter
import kotlinx.coroutines.flow.combine
import timber.log.Timber

@AndroidEntryPoint
class MainFragment : Hilt_MainFragment() {
    /**
     * Assigned in onCreateView and never cleared here. Touching it before the first inflation
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMainBinding

    /**
     * Scoped to the host activity, so selection, search mode and the current directory are shared
     * with other fragments of that activity.
     */
    val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so its initialized flag outlives view recreation but not the
     * fragment itself.
     */
    val mainFragmentViewModel: MainFragmentViewModel by viewModels()

    /**
     * Resolved on first access and then cached. The tag lookup needs the child NavHostFragment to
     * exist already, and the cast throws if the tag finds nothing or a different fragment type.
     */
    val childNavController: NavController by lazy {
        val childFragment =
            childFragmentManager.findFragmentByTag(getString(R.string.main_child)) as NavHostFragment
        childFragment.navController
    }

    /**
     * Created enabled, and nothing in this class disables it.
     */
    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Computed before any navigateUp call, so isOnHomePage reflects where back was
            // pressed.
            val destination = findNavController().currentDestination
            val isOnHomePage = destination?.label == getString(R.string.home)
            val handled = childNavController.navigateUp()

            // Only when the child stack has nothing to pop does the chain run, and just the first
            // matching branch acts. Example: with two files selected during a search, the first
            // press clears the selection, the second leaves search mode and the third exits or
            // goes up.
            if (!handled) {
                when {
                    mainViewModel.getSelectedFileCount() > 0 -> {
                        mainViewModel.onClick(ResultState.first)
                    }

                    mainViewModel.fileSortFilterRepository.inSearchModeFlow.value -> {
                        mainViewModel.setInSearchModel(false)
                    }

                    mainViewModel.isMigrating -> {
                        mainViewModel.closeDialog(null)
                    }

                    // Short-circuits: on the home page navigateUp is never called. Elsewhere, the
                    // outer controller navigates up, and the activity finishes only if that
                    // returns false.
                    isOnHomePage || !(findNavController().navigateUp()) -> {
                        // An interstitial is shown only for non-pro users whose config enables it.
                        // Finishing is deferred to the showAd callback, so the activity stays open
                        // until that callback runs.
                        if (!mainViewModel.isProVersion() && mainViewModel.getAdConfig()
                                .splash.isShowInterstitialAdWhenExit
                        ) {
                            adManager.get().showAd {
                                requireActivity().finish()
                            }
                        } else {
                            requireActivity().finish()
                        }
                    }
                }
            }
        }
    }

    @Inject
    lateinit var adManager: Lazy<AdManager>

    /**
     * The activity-level controller, used below to open the export screen after a permission
     * grant.
     */
    val activityNavController: NavController by lazy {
        val activityFragment =
            requireActivity().supportFragmentManager.findFragmentByTag(getString(R.string.activityNavHost)) as NavHostFragment
        activityFragment.navController
    }

    /**
     * Loaded once on first access; requireContext throws if that first access happens while the
     * fragment is detached.
     */
    val clearDrawable by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.cancel)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Passing this as the owner keeps the callback active only while the fragment is started,
        // and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupSharedAxisReturnReenter(1)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMainBinding.inflate(inflater, container, false)

        binding.composeView.run {
            // Disposes the composition with the fragment's view lifecycle rather than on window
            // detach. This way a recreated view gets a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { ThemedContent(this@MainFragment) }
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including returning from the background.
        mainViewModel.postBusyState(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            editText.run {
                setOnTouchListener(MainFragmentTouchListener(this@MainFragment))
                onFocusChangeListener = MainFragmentFocusListener(this@MainFragment)
                addTextChangedListener(MainFragmentTextWatcher(this@MainFragment))

                setOnEditorActionListener(BindingEditorActionListener(binding, 2))

                onLeftClick = MainFragmentSetupEditText1_5(this@MainFragment)

                onRightClick = MainFragmentSetupEditText1_6(this@MainFragment, binding)
            }


            // 设置按钮点击事件
            filterButton.setSafeClickListener(
                FilterLayoutListener(this@MainFragment, binding)
            )
            sortButton.setSafeClickListener(
                SortLayoutListener(this@MainFragment, binding)
            )

            addButton.setSafeClickListener(CreateDirectoryClickListener(this@MainFragment))
            menu.setSafeClickListener(NavigateBackClickListener(this@MainFragment))
            back.setSafeClickListener(NavigateUpClickListener(this@MainFragment))
            close.setSafeClickListener(ResultStateFirstListener(this@MainFragment))
            selectAll.setSafeClickListener(ResultStateSecondListener(this@MainFragment))
            unSelectAll.setSafeClickListener(ResultStateThirdListener(this@MainFragment))
            importButton.setSafeClickListener(NavigateWithSharedElementListener(this@MainFragment))
        }

        with(mainViewModel) {
            // Reset on every view creation, before the bundle below reads it, so the first child
            // graph always starts at Home.
            currentDir = FileDir.Home

            // Guarded so a recreated view does not call setGraph again, which would replace the
            // child back stack the NavHostFragment already restored.
            if (!mainFragmentViewModel.initialized) {
                val navGraph = childNavController.navInflater.inflate(R.navigation.shown_nav)
                val bundle = Bundle()
                bundle.putParcelable("FILE_DIR_KEY", currentDir)
                bundle.putBoolean("IS_HOME_DIR_KEY", true)

                childNavController.setGraph(navGraph, bundle)

                mainFragmentViewModel.initialized = true
            }

            // The MainFragmentStateCollector instances differ only by the integer passed; indices
            // 0 to 4 are each used once in this method.
            mainFragmentViewModel.displayItems.collectWhenStarted(
                viewLifecycleOwner,
                MainFragmentStateCollector(this@MainFragment, 0)
            )
            mainFragmentViewModel.fileSortFilterRepository.sortFilterFlow.collectWhenStarted(
                viewLifecycleOwner,
                MainFragmentStateCollector(this@MainFragment, 1)
            )
            // mutableUiActions is collected twice, here and with MainFragmentFlowCollector index 2
            // below, by two independent collectors.
            mainViewModel.mutableUiActions.collectWhenStarted(
                viewLifecycleOwner,
                MainFragmentStateCollector(this@MainFragment, 2)
            )
            mainViewModel.fileSortFilterRepository.inSearchModeFlow.collectWhenStarted(
                viewLifecycleOwner,
                MainFragmentStateCollector(this@MainFragment, 3)
            )

            mainViewModel.isShowTrashEntranceGuideEvent.collectWhenStarted(
                viewLifecycleOwner,
                MainFragmentFlowCollector(this@MainFragment, 1)
            )
            mainViewModel.mutableUiActions.collectWhenStarted(
                viewLifecycleOwner,
                MainFragmentFlowCollector(this@MainFragment, 2)
            )

            // Inside this with block, unqualified members such as reviewState, titleFlow and
            // dirChangedData belong to mainViewModel.
            reviewState.collectWhenStarted(
                viewLifecycleOwner,
                MainFragmentVisibilityCollector(this@MainFragment, mainViewModel, 0)
            )

            titleFlow.collectWhenStarted(
                lifecycleOwner = viewLifecycleOwner,
                MainFragmentStateCollector(this@MainFragment, 4)
            )

            // Here this is the view model, not the fragment; the fragment is passed separately as
            // this@MainFragment.
            dirChangedData.observe(viewLifecycleOwner, ToolbarStateListener(this@MainFragment, this))

            canSelectAllData.observe(viewLifecycleOwner, SelectAllStateListener(this@MainFragment, this))

            // The same flow feeds its own collector and the combine below.
            val selectedFileCountFlow = mainViewModel.selectedFilesFlow

            selectedFileCountFlow.collectWhenStarted(
                lifecycleOwner = viewLifecycleOwner,
                MainFragmentVisibilityCollector(this@MainFragment, mainViewModel, 1)
            )

            // combine emits only after all three flows have emitted once. The value arrives as
            // SelectedFileData(fileCount, archiveCount, pictureCount).
            combine(
                selectedFileCountFlow,
                selectedArchiveCount,
                selectedPictureCount
            ) { fileCount, archiveCount, pictureCount ->
                SelectedFileData(fileCount, archiveCount, pictureCount)
            }
                .collectWhenStarted(
                    viewLifecycleOwner, MainFragmentFlowCollector(
                        this@MainFragment, 0
                    )
                )

        }
    }

    /**
     * With no selection both buttons are hidden; otherwise exactly one is shown. Example:
     * selectedCount 3 with selectedAll false shows unSelectAll only.
     */
    fun updateSelectAllButtons(
        selectedAll: Boolean,
        selectedCount: Int
    ) {
        with(binding) {
            if (selectedCount == 0) {
                selectAll.visibility = View.GONE
                unSelectAll.visibility = View.GONE
            } else {
                selectAll.visibility = if (selectedAll) View.VISIBLE else View.GONE
                unSelectAll.visibility = if (!selectedAll) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Example: not searching with 2 selected shows only close. Searching with 0 selected shows
     * back, addButton and importButton, and hides menu and close.
     */
    fun updateToolbarButtons(
        inSearchMode: Boolean,
        selectedCount: Int
    ) {
        with(binding) {
            menu.visibility = if (!inSearchMode && selectedCount == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }

            addButton.visibility = if (selectedCount == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }

            importButton.visibility = if (selectedCount == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }

            close.visibility = if (!inSearchMode && selectedCount > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }

            back.visibility = if (inSearchMode) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Only writes the callback's current enabled flag to the log; it changes nothing.
     */
    fun updateOnBackPressedEnableState() {
        Timber.tag("updateOnBackPressedEnableState").d("isEnable " + onBackPressedCallback.isEnabled)
    }

    fun showCopyDestinationSelectDialog(uncompressed: Boolean) {
        // The sheet offers the home folder and the phone storage; the picked folder opens in the
        // directory picker (SelectDirectory), whose choice reaches MainViewModel.copyFiles.
        val items = listOf(
            ListItemData(R.string.select_directory_home),
            ListItemData(R.string.select_directory_sd)
        )
        val dialog = MyBottomSheetDialog()
        // The dialog is configured with the items and the uncompressed flag before it is shown.
        MainFragmentShowCopyDestinationSelectDialog1(uncompressed, items, this).invoke(dialog)
        // The tag is used on childFragmentManager, so the sheet belongs to this fragment.
        dialog.show(childFragmentManager, "MyBottomSheetDialog")
    }

    fun showRenameDialog() {
        val dialog = RenameDialogFragment()
        MainFragmentShowRenameDialog1(this).invoke(dialog)
        dialog.show(childFragmentManager, "renameDialog")
    }

    fun showDeleteConfirmDialog() {
        val dialog = ComposeBottomSheet()
        MainFragmentShowDeleteConfirmDialog1(this).invoke(dialog)
        dialog.show(childFragmentManager, "ComposeBottomSheet")
    }

    /**
     * Registered as a property initializer because registration must happen before the fragment
     * reaches STARTED. A denied permission does nothing.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            activityNavController.navigate(R.id.action_global_exportFragment)
        }
    }

    fun navigateWithSharedElement() {
        // Any navigation failure is printed and swallowed, for example IllegalArgumentException
        // when the current destination has no such action.
        try {
            // Transition setup is repeated right before navigating, as in onCreate.
            setupSharedAxisReturnReenter(1)
            val extras = FragmentNavigatorExtras(
                binding.importButton to "shared_element_container"
            )

            findNavController().navigate(
                ActionOnlyNavDirections(R.id.action_main_fragment_to_importFragment),
                extras
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateFilterButton(isSearch: Boolean) {
        // In search mode the button takes a fixed width in pixels, since getDimension returns
        // pixels and toInt truncates. Otherwise it becomes an item_height-wide icon button.
        binding.filterButton.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginStart =
                resources.getDimension(if (isSearch) R.dimen.delta_margins else R.dimen.default_margin).toInt()
            width = (if (isSearch) {
                resources.getDimension(R.dimen.delta_button_width)
            } else {
                resources.getDimension(R.dimen.item_height)
            }).toInt()
        }

        binding.filterImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = if (isSearch) {
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            } else {
                resources.getDimension(R.dimen.item_height).toInt()
            }
            // Clearing the ratio lets the WRAP_CONTENT width follow the image. Outside search, the
            // 1:1 ratio keeps the icon square.
            dimensionRatio = if (!isSearch) "1:1" else null
        }

        // The label is shown only in search mode, matching the wider button.
        binding.filterText.visibility = if (isSearch) View.VISIBLE else View.GONE
    }

    fun updateSortButton(isSearch: Boolean) {
        // Same layout switch as updateFilterButton, but with the wide button width in search mode
        // and sort_button_size for the square icon.
        binding.sortButton.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginStart =
                resources.getDimension(if (isSearch) R.dimen.delta_margins else R.dimen.default_margin).toInt()
            width = (if (isSearch) {
                resources.getDimension(R.dimen.delta_wide_button_width)
            } else {
                resources.getDimension(R.dimen.sort_button_size)
            }).toInt()
        }

        binding.sortImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = if (isSearch) {
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            } else {
                resources.getDimension(R.dimen.sort_button_size).toInt()
            }
            dimensionRatio = if (!isSearch) "1:1" else null
        }

        // The sort label likewise appears only in search mode.
        binding.sortText.visibility = if (isSearch) View.VISIBLE else View.GONE
    }
}
