/*
 * Shows the current directory's photo files as a four-column grid in a list that lives inside a
 * refresh layout. Items come from FileListAdapter, and tapping an item's delete control toggles
 * its selection and reports it to the activity-scoped MainViewModel. A Compose empty view follows
 * MileVoViewModel's loading flag. Once the view exists, four flows from the two view models are
 * each handed to a PhotoListCollector, told apart by an index from 0 to 3.
 */
package com.britefen.zip.ui.fileBrowser.photo.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.solveno.common.exts.collectWhenStarted
import com.britefen.zip.R
import com.britefen.zip.databinding.WidgetSingleFragmentWithRefreshlayoutBinding
import com.britefen.zip.ui.MainViewModel
import com.britefen.zip.ui.adapter.FileListAdapter
import com.britefen.zip.ui.fileBrowser.FileListEmptyItem
import com.britefen.zip.ui.fileBrowser.photo.MileVoViewModel
import photo.PhotoListCollector
import com.google.accompanist.themeadapter.material.MdcTheme
import dagger.hilt.android.AndroidEntryPoint
import app.operation.FileListEmptyState
import app.model.FileItemState
import java.util.concurrent.TimeUnit
import app.transition.setupSharedAxisEnterExit
import app.transition.setupSharedAxisReturnReenter

@AndroidEntryPoint
class PhotoListFragment : Hilt_PhotoListFragment() {

    lateinit var binding: WidgetSingleFragmentWithRefreshlayoutBinding

    val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Owned by the grandparent fragment, so sibling fragments under that same grandparent share
     * one instance. This fragment must be nested two levels deep, or requireParentFragment throws
     * IllegalStateException.
     */
    val mileVoViewModel: MileVoViewModel by viewModels(
        ownerProducer = {
            requireParentFragment().requireParentFragment()
        }
    )

    /**
     * Flips the item's selection and redraws only that row. It then sends the file's effective
     * uri, new state and file type to MainViewModel. The cast throws ClassCastException for any
     * item that is not a FileItemState.
     */
    val fileListAdapter: FileListAdapter = FileListAdapter(
        fragment = this,
        onSingleFileDeleteClick = { fileItem, position ->
            fileItem as FileItemState
            fileItem.isSelected = !fileItem.isSelected
            // payload 1 marks a selection-only change
            fileListAdapter.notifyItemChanged(position, 1)
            mainViewModel.onFileSelectedStateChanged(
                fileItem.fileEntity.effectiveUri,
                fileItem.isSelected,
                fileItem.fileEntity.fileType
            )
        }
    )

    /**
     * Lazy because resources can only be read once the fragment is attached. A single instance
     * lets the remove-then-add below leave exactly one copy on the list.
     */
    private val itemDecoration: GridSpacingItemDecoration by lazy {
        GridSpacingItemDecoration(
            spacing = resources.getDimension(R.dimen.spacing_xsmall).toInt()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSharedAxisEnterExit()
        setupSharedAxisReturnReenter(0)
        // The enter transition waits until startPostponedEnterTransition is called or the short
        // animation duration runs out, whichever comes first.
        postponeEnterTransition(
            resources.getInteger(R.integer.preference_animation_duration_short).toLong(),
            TimeUnit.MILLISECONDS
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WidgetSingleFragmentWithRefreshlayoutBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The swipe gesture is turned off while the spinner shows from the start, so the layout
        // serves only as a loading indicator.
        binding.refreshLayout.isEnabled = false
        binding.refreshLayout.isRefreshing = true
        // Stores the current directory path in the previous back stack entry's SavedStateHandle
        // under this key. Nothing is stored when there is no previous entry.
        findNavController().previousBackStackEntry?.savedStateHandle?.set("UPDATE_PHOTO_CATEGORY_KEY", mileVoViewModel.currentDirPath)

        binding.recyclerView.apply {
            setHasFixedSize(true)
            val vPadding =
                (resources.getDimension(R.dimen.widget_bottom_bar_height)).toInt()
            setPadding(
                0,
                vPadding,
                0,
                vPadding
            )
            // The span count 4 must match GridSpacingItemDecoration's fixed spanCount, or the
            // column offsets it computes will be wrong.
            layoutManager = GridLayoutManager(context, 4)
            adapter = fileListAdapter
            fileListAdapter.setEmptyView(ComposeView(requireContext()).apply {
                setViewCompositionStrategy(
                    strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    // Despite its name, this holds the loading flag. Starting at true makes the
                    // empty view first render in its loading state, before any value is emitted.
                    val photoFiles = mileVoViewModel.isSelectedItemsLoading.collectAsStateWithLifecycle(initialValue = true)
                    MdcTheme {
                        FileListEmptyItem(
                            model = FileListEmptyState(photoFiles.value, false),
                        )
                    }
                }
            })
            removeItemDecoration(itemDecoration)
            addItemDecoration(itemDecoration)
        }

        // The collectors are tied to viewLifecycleOwner rather than the fragment, so their
        // collection follows the view's lifecycle, which can end and restart while the fragment
        // lives on.
        mainViewModel.refreshEvent.collectWhenStarted(viewLifecycleOwner, PhotoListCollector(this, 0))
        mainViewModel.mutableUiActions.collectWhenStarted(viewLifecycleOwner, PhotoListCollector(this, 1))
        mileVoViewModel.selectedItems.collectWhenStarted(viewLifecycleOwner, PhotoListCollector(this, 2))
        mileVoViewModel.isSelectedItemsLoading.collectWhenStarted(viewLifecycleOwner, PhotoListCollector(this, 3))
    }
}
