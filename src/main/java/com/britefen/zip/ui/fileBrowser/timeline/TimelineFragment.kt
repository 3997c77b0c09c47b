/*
 * Shows the timeline file list in a refreshable RecyclerView, where a tap toggles an item's
 * selection. The view models come from three scopes: the fragment's own, the parent fragment's (a
 * scroll-state cache that outlives this view) and the activity's (selection, dialog, message and
 * refresh streams). onViewCreated wires the refresh listener, then the adapter, then the
 * observers. Each list emission restores the cached scroll position and re-registers the listener
 * that refills that cache.
 */
package com.britefen.zip.ui.fileBrowser.timeline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solveno.common.exts.collectWhenStarted
import com.britefen.zip.databinding.WidgetSingleFragmentWithRefreshlayoutBinding
import com.britefen.zip.ui.MainViewModel
import com.britefen.zip.ui.adapter.FileListAdapter
import app.model.FileItemState
import app.timeline.TimelineSelectionCollector
import event.Event
import dispatchers.AppDispatchers
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

@AndroidEntryPoint
class TimelineFragment : Hilt_TimelineFragment() {

    val timeLineViewModel: TimeLineViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so its cache survives this fragment's view being recreated;
     * requireParentFragment throws if this fragment is not nested.
     */
    val viewPagerViewModel: TimeLineViewPagerViewModel by viewModels({ requireParentFragment() })
    val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Set in onCreateView; reading it earlier throws.
     */
    lateinit var binding: WidgetSingleFragmentWithRefreshlayoutBinding

    /**
     * All three callbacks route to the same toggle, and each casts its item to FileItemState,
     * which throws if the adapter hands over another type.
     */
    val fileListAdapter: FileListAdapter = FileListAdapter(
        this,
        onItemClick = { _, singleFileItem, position ->
            toggleItemSelection(singleFileItem as FileItemState, position)
        },
        onSingleFileClick = { singleFileItem, position ->
            toggleItemSelection(singleFileItem as FileItemState, position)
        },
        onSingleFileDeleteClick = { item, position ->
            toggleItemSelection(item as FileItemState, position)
        },
    )

    private fun toggleItemSelection(item: FileItemState, position: Int) {
        // The item is changed in place, so the adapter's list already holds the new flag when the
        // row rebinds.
        item.selected = !item.selected
        // The payload lets the adapter do a partial bind of this one row instead of a full rebind.
        fileListAdapter.notifyItemChanged(position, 1)
        mainViewModel.onFileSelectedStateChanged(
            item.fileEntity.effectiveUri,
            item.selected,
            item.fileEntity.fileType,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WidgetSingleFragmentWithRefreshlayoutBinding.inflate(inflater, container)
        return binding.rootLayout
    }

    override fun onDestroyView() {
        // The listener is detached before the view goes away, because it writes into the
        // parent-scoped cache.
        binding.recyclerView.removeOnScrollListener(scrollListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewEvents()
        // The adapter is attached before observeViewModel so that the first list emission already
        // has an adapter to fill.
        binding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = fileListAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        observeViewModel()
    }

    private fun bindViewEvents() {
        binding.refreshLayout.setOnRefreshListener(TimelineRefreshListener(this))
    }

    private fun observeViewModel() {
        observerFileBrowserUiState()
        observerLoadingState()
        observerFileList()
        observerEvent()
        observerDialogVisible()
        observerUiActions()
        observeRefreshEvent()
    }

    private fun observerFileBrowserUiState() {
        timeLineViewModel.isRefreshing.collectWhenStarted(viewLifecycleOwner, TimelineSelectionCollector(this, 0))
        // combine emits a pair only after both flows have a value, and then again on each change.
        // flowOn moves only the upstream combining onto IO.
        combine(timeLineViewModel.isRefreshing, timeLineViewModel.scanning, ::Pair)
            .flowOn(AppDispatchers.IO)
            .collectWhenStarted(viewLifecycleOwner, TimelineEventCollector(this, 0))
    }

    private fun observerLoadingState() {
        timeLineViewModel.loadingState.observe(viewLifecycleOwner) {
            binding.refreshLayout.isEnabled = it
        }
    }

    private fun observerFileList() {
        timeLineViewModel.fileList.observe(viewLifecycleOwner) {
            // The list is applied only when scanning is exactly false, so a null value also skips
            // it. The dialog event below is posted in every case.
            if (timeLineViewModel.scanning.value == false) {
                fileListAdapter.setList(it)

                // Restore the saved scroll position, or go back to the top if there is none
                val saved = viewPagerViewModel.cache[timeLineViewModel.importKey]
                if (saved == null || binding.recyclerView.layoutManager?.onRestoreInstanceState(saved) == null) {
                    binding.recyclerView.layoutManager?.scrollToPosition(0)
                }

                // This runs on every emission, so removing first keeps the listener from being
                // added twice.
                binding.recyclerView.removeOnScrollListener(scrollListener)
                binding.recyclerView.addOnScrollListener(scrollListener)
            }
            // postValue is used so the event can be posted from any thread.
            mainViewModel.mutableDialogState.postValue(Event(true))
        }
    }

    private fun observerEvent() {
        mainViewModel.messageEvents.collectWhenStarted(viewLifecycleOwner, TimelineEventCollector(this, 1))
    }

    private fun observerDialogVisible() {
        mainViewModel.dialogVisible.collectWhenStarted(viewLifecycleOwner, TimelineSelectionCollector(this, 1))
    }

    private fun observerUiActions() {
        mainViewModel.mutableUiActions.collectWhenStarted(viewLifecycleOwner, TimelineEventCollector(this, 2))
    }

    private fun observeRefreshEvent() {
        mainViewModel.refreshEvent.collectWhenStarted(viewLifecycleOwner, TimelineSelectionCollector(this, 2))
    }

    // Keeps the list's scroll state per key so it can be restored after a reload
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // This saves the state on every scroll callback, under the importKey current at that
        // moment.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            viewPagerViewModel.cache[timeLineViewModel.importKey] =
                recyclerView.layoutManager?.onSaveInstanceState()
        }
    }
}
