/*
 * Hosts a time-line browser: a ViewPager2 of TimelineFragment pages, one per sub-category of the
 * view model's importType, with a tab indicator, a title bar, a Compose overlay for zip and unzip
 * options, and a bottom bar for zipping, unzipping and importing. Selection state lives in the
 * activity-scoped MainViewModel, while the page set and the option overlay come from the
 * fragment-scoped TimeLineViewPagerViewModel and its fileCollector. Flows from both view models
 * are combined to enable or disable the bottom-bar buttons, and each eventFlow emission makes the
 * pager re-check its pages. Leaving by system back or the back button resets the import choice and
 * clears the selection before navigating up.
 */
package com.britefen.zip.ui.fileBrowser.timeline

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.solveno.common.exts.collectWhenStarted
import com.solveno.common.exts.setSafeClickListener
import com.solveno.common.utils.EventObserver
import com.britefen.zip.R
import com.britefen.zip.data.model.AppCategory
import com.britefen.zip.data.model.FileCategory
import com.britefen.zip.databinding.FragmentTimeLineViewPagerBinding
import com.britefen.zip.ui.MainViewModel
import com.britefen.zip.ui.fileBrowser.UnzipOption
import com.britefen.zip.ui.fileBrowser.ZipOption
import com.britefen.zip.ui.fileBrowser.externalStorage.OperationListScreen
import com.google.accompanist.themeadapter.material.MdcTheme
import dagger.hilt.android.AndroidEntryPoint
import app.events.ChoiceState
import app.transition.setupSharedAxisEnterExit
import app.transition.setupSharedAxisReturnReenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.operation.OperationScreenModel
import app.timeline.ColoredItemList
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class TimeLineViewPagerFragment : Hilt_TimeLineViewPagerFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentTimeLineViewPagerBinding

    private val viewModel: TimeLineViewPagerViewModel by viewModels()
    /**
     * Activity-scoped, so the selected files and counts it holds are shared with other fragments
     * of the same activity.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Enabled from the start, so it takes over system back while the fragment is at least started;
     * its steps match the back button in onViewCreated, so both exits reset state the same way.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            mainViewModel.dispatchImportEvent(ChoiceState.first)
            mainViewModel.clearSelectedFiles()
            findNavController().navigateUp()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passing this fragment as lifecycle owner removes the callback when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupSharedAxisReturnReenter(1)
        setupSharedAxisEnterExit(1)
        // The enter transition waits until dialogState emits (see startPostponedEnterTransition
        // below) or, failing that, until the transition-duration resource elapses, read as
        // milliseconds.
        postponeEnterTransition(
            resources.getInteger(R.integer.app_transition_duration).toLong(),
            TimeUnit.MILLISECONDS
        )

        // 放在此处当从其他页面返回时不用重新扫描
        viewModel.scanAppCategoryFiles()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTimeLineViewPagerBinding.inflate(
            inflater, container, false
        ).apply {
            composeView.apply {
                // Disposes the composition with the fragment's view lifecycle, so it does not
                // outlive onDestroyView.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    // Until the collector first emits, an empty OperationScreenModel is rendered.
                    val uiState = viewModel.fileCollector.uiState.collectAsState(
                        initial = OperationScreenModel()
                    )
                    MdcTheme {
                        // The callbacks are, in order: clear the collector; open options for the
                        // item at the given index, keyed by its titleResId, routing the chosen zip
                        // or unzip option to mainViewModel; and select the item at the given
                        // index.
                        OperationListScreen(
                            uiState.value,
                            {
                                viewModel.fileCollector.clear()
                            },
                            {
                                val key = uiState.value.data[it].titleResId
                                viewModel.fileCollector.showOptions(
                                    key,
                                    { mainViewModel.onZipOptionSelected(it) },
                                    {
                                        mainViewModel.onUnZipOptionSelected(
                                            it
                                        )
                                    })
                            }
                        ) {
                            viewModel.fileCollector.selectOption(uiState.value.data[it])
                        }
                    }
                }
            }
            // Pads the root by the system-bar top and bottom insets and returns the insets
            // unconsumed so child views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                root.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
                insets
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backButton.setSafeClickListener {
            mainViewModel.dispatchImportEvent(ChoiceState.first)
            mainViewModel.clearSelectedFiles()
            findNavController().navigateUp()
        }
        val importBottomBar = binding.selectContainer
        importBottomBar.zipButton.apply {
            visibility = View.VISIBLE
            setSafeClickListener {
                // Offers three zip options, labelled with the selection count read at click time.
                viewModel.fileCollector.showZipOptions(
                    mainViewModel.getSelectedFileCount(), listOf(
                        ZipOption.ZipToOtherDirWithoutImport,
                        ZipOption.ImportFileAfterZip,
                        ZipOption.ImportFileThenZipFile
                    )
                )
            }
        }

        importBottomBar.unzipButton.apply {
            // Shown only when needsStorageAccess is true; its enabled state is then driven by the
            // archive-count flow further down.
            visibility = if (viewModel.needsStorageAccess()) View.VISIBLE else View.GONE
            setSafeClickListener {
                // Reads the current value at click time rather than subscribing to it.
                val selectedArchiveNumber = mainViewModel.selectedArchiveCount.value
                viewModel.fileCollector.showUnzipOptions(
                    selectedArchiveNumber,
                    listOf(
                        UnzipOption.UnzipToOtherDirWithoutImport,
                        UnzipOption.ImportFileAfterUnzip,
                        UnzipOption.ImportFileThenUnzipFile
                    )
                )
            }
        }

        importBottomBar.recommend.visibility = View.VISIBLE

        // Both labels clear the file collector, the same action as the overlay's first callback.
        importBottomBar.textView4.setSafeClickListener {
            viewModel.fileCollector.clear()
        }

        importBottomBar.textView6.setSafeClickListener {
            viewModel.fileCollector.clear()
        }

        val importText = getString(R.string.app_feature_import)
        importBottomBar.textView1.apply {
            text = importText
            setSafeClickListener {
                mainViewModel.importSelectedFiles()
            }
        }

        binding.viewPager.apply {
            // -1 is ViewPager2's default limit, leaving off-screen pages to the RecyclerView's own
            // caching; with prefetch off and a view cache size of 0 below, page views are neither
            // prefetched nor held in the cache once off screen.
            offscreenPageLimit = -1
            // ViewPager2's first child is its internal RecyclerView, which this cast relies on.
            val recyclerView = (getChildAt(0) as RecyclerView)
            recyclerView.layoutManager!!.isItemPrefetchEnabled = false
            (getChildAt(0) as RecyclerView).setItemViewCacheSize(0)
            adapter = TimeLineAdapter()
            // Forwards every scroll state, offset and selection to the indicator so the tabs
            // follow swipes.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    binding.indicator.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    binding.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    binding.indicator.onPageSelected(position)
                }
            })
        }

        viewModel.titleLiveData.observe(viewLifecycleOwner) {
            binding.titleView.text = it
        }

        viewModel.visible.observe(viewLifecycleOwner) { isTabLayoutVisible ->
            with(binding.indicator) {
                visibility = if (isTabLayoutVisible) View.VISIBLE else View.GONE
                // Elevation is applied only while the indicator is visible; hidden means 0.
                elevation =
                    if (isTabLayoutVisible) this@TimeLineViewPagerFragment.resources.getDimension(R.dimen.top_app_bar_elevation) else 0f
            }
        }

        // Each emission builds a fresh helper and navigator, so the indicator returns to tab 0
        // while the pager keeps its current item; tapping tab n moves both the helper and the
        // pager to n.
        viewModel.titles.observe(viewLifecycleOwner) { titleList ->
            val fragmentContainerHelper = FragmentContainerHelper(binding.indicator)
            fragmentContainerHelper.handlePageSelected(0)
            CommonNavigator(context).apply {
                adapter = ColoredItemList(
                    context,
                    titleList
                ) { index ->
                    fragmentContainerHelper.handlePageSelected(index)
                    binding.viewPager.currentItem = index
                }
                onPageSelected(0)
                binding.indicator.setNavigator(this)
            }
        }

        mainViewModel.eventFlow.collectWhenStarted(viewLifecycleOwner) {
            // Because TimeLineAdapter supplies stable ids, this makes the pager re-query count,
            // ids and containsItem, and page fragments whose id is no longer contained are
            // removed.
            binding.viewPager.adapter?.notifyDataSetChanged()
        }

        mainViewModel.dialogState.observe(viewLifecycleOwner, EventObserver {
            startPostponedEnterTransition()
        })

        mainViewModel.refreshEvent.collectWhenStarted(viewLifecycleOwner) { }

        // combine emits only after all three flows have emitted once, so the button keeps its
        // layout state until then; flowOn moves the combining onto the IO dispatcher while the
        // collector still sets the button.
        if (viewModel.needsStorageAccess()) {
            // Only the archive count decides the button state. The page count and uiState are
            // combined in only so the check re-runs whenever either emits.
            combine(
                mainViewModel.selectedArchiveCount, mainViewModel.selectedFilesFlow,
                viewModel.fileCollector.uiState
            ) { x, y, z ->
                Pair(Pair(x, y), z)
            }.flowOn(Dispatchers.IO).collectWhenStarted(viewLifecycleOwner) { (counts, _) ->
                binding.selectContainer.unzipButton.isEnabled = counts.first > 0
            }
        }

        // The zip button is enabled only for a positive selection count, e.g. 0 disables it and 3
        // enables it; uiState is combined in only so the check re-runs when it emits.
        mainViewModel.selectedFilesFlow.combine(
            viewModel.fileCollector.uiState
        ) { x, y -> Pair(x, y) }
            .collectWhenStarted(viewLifecycleOwner) { (count, _) ->
                binding.selectContainer.zipButton.isEnabled = count > 0
            }

        // Same rule for the import label: enabled only while the selection count is above 0.
        mainViewModel.selectedFilesFlow.combine(
            viewModel.fileCollector.uiState
        ) { x, y -> Pair(x, y) }
            .collectWhenStarted(viewLifecycleOwner) { (count, _) ->
                binding.selectContainer.textView1.isEnabled = count > 0
            }
    }

    /**
     * Overrides getItemId and containsItem together so page identity follows the category lists,
     * not positions, across notifyDataSetChanged.
     */
    private inner class TimeLineAdapter : FragmentStateAdapter(this) {

        override fun getItemId(position: Int): Long {
            // For AppCategory, page 2's id is resourceIds[2]; for Document it is iconResIds[2];
            // other types fall back to the position, which getItemCount keeps within range.
            return when (val type = viewModel.importType) {
                is AppCategory -> type.resourceIds[position].toLong()
                FileCategory.Document -> FileCategory.Document.iconResIds[position].toLong()
                else -> super.getItemId(position)
            }
        }

        /**
         * Each page gets the current import type and its own index as arguments under these two
         * keys.
         */
        override fun createFragment(position: Int): Fragment {
            val importType = viewModel.importType
            return TimelineFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("IMPORT_TYPE_KEY", importType)
                    putInt("SUB_CATEGORY_INDEX_KEY", position)
                }
            }
        }

        override fun getItemCount(): Int {
            // Page count matches the list getItemId indexes into; any other type gets one page.
            return when (val type = viewModel.importType) {
                is AppCategory -> type.resourceIds.size
                FileCategory.Document -> FileCategory.Document.iconResIds.size
                else -> 1
            }
        }

        override fun containsItem(itemId: Long): Boolean {
            // Must agree with getItemId: a kept fragment survives only if its id, narrowed back to
            // Int, is still in the list, which is lossless because the ids started as Int; the
            // fallback checks the position range.
            return when (val type = viewModel.importType) {
                is AppCategory -> itemId.toInt() in type.resourceIds
                FileCategory.Document -> itemId.toInt() in FileCategory.Document.iconResIds
                else -> super.containsItem(itemId)
            }
        }
    }
}
