/*
 * Hosts the trash screen as a Compose view and wires each TrashScreen callback to TrashViewModel,
 * sending restores through the activity-scoped MainViewModel. The trash list loads when the
 * shared-axis enter transition ends and again on pull-to-refresh. While the fragment is started,
 * two collectors run. One turns the back callback on only while items are selected, so Back leaves
 * edit mode instead of navigating up. The other hands view-model events, together with this
 * fragment, to TrashEventCollector. Delete and restore each ask for confirmation in a bottom sheet
 * shown on the child fragment manager.
 */
package com.britefen.zip.ui.trash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.transition.Transition
import com.solveno.common.widget.dialog.ResultDialog
import com.britefen.zip.ui.MainViewModel
import com.britefen.zip.ui.main.DeleteFileBottomSheetItem
import com.britefen.zip.ui.main.RestoreFileConfirmDialog
import com.britefen.zip.ui.widget.dialog.ComposeBottomSheet
import com.google.accompanist.themeadapter.material.MdcTheme
import com.google.android.material.transition.MaterialSharedAxis
import dagger.hilt.android.AndroidEntryPoint
import app.transition.setupSharedAxisEnterExit
import app.transition.setupSharedAxisReturnReenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TrashFragment : Hilt_TrashFragment() {

    /**
     * Assigned only when eventFlow emits; null until then, so a delete result with no dialog shown
     * dismisses nothing.
     */
    var resultDialog: ResultDialog? = null

    /**
     * Scoped to this fragment, so selection and list state live only as long as this fragment
     * does.
     */
    private val trashViewModel by viewModels<TrashViewModel>()
    /**
     * Shared with the host activity; restores go through it rather than through trashViewModel.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Created enabled, but the hasSelected collector keeps isEnabled equal to the selection state.
     * It therefore only intercepts Back while something is selected; otherwise Back falls through
     * to normal navigation.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            trashViewModel.exitEditState()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val transitionListener = object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) = Unit

            // Loading is started here rather than in onCreate, so list work begins once the enter
            // animation has finished.
            override fun onTransitionEnd(transition: Transition) {
                trashViewModel.loadData()
            }

            override fun onTransitionCancel(transition: Transition) = Unit

            override fun onTransitionPause(transition: Transition) = Unit

            override fun onTransitionResume(transition: Transition) = Unit
        }
        // Shared-axis transitions; the trash list is loaded once the enter transition ends
        setupSharedAxisReturnReenter(1)
        // The lambda expects a MaterialSharedAxis; any other object passed to it makes the cast
        // throw ClassCastException.
        setupSharedAxisEnterExit(1, { sharedAxis: Any? ->
            (sharedAxis as MaterialSharedAxis).addListener(transitionListener)
            Unit
        })

        lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the fragment drops below STARTED and
            // restarts it on each return, so a stopped fragment gets no updates.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                trashViewModel.hasSelected.collectLatest { hasSelection ->
                    backPressedCallback.isEnabled = hasSelection
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // CancelledState shows the loading dialog and keeps it; a delete result dismisses
                // it and reports success, or shows a new dialog on failure.
                trashViewModel.eventFlow.collect(TrashEventCollector(this@TrashFragment))
            }
        }

        // Registered with this fragment as lifecycle owner, so it is removed when this fragment
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Makes the whole ComposeView animate as one unit in the shared-axis transition, since its
        // Compose content exposes no child Views for the transition to target.
        isTransitionGroup = true
        // Ties disposal to the view tree's lifecycle, so the composition is released when the
        // fragment's view is destroyed, not merely when it is detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Each collection pauses while the view lifecycle is below STARTED, and the initial
            // values (empty list, false, 0) show until the first emission.
            val trashModels by trashViewModel.getTrashModels().collectAsStateWithLifecycle(initialValue = listOf())
            val loading by trashViewModel.getLoading().collectAsStateWithLifecycle(initialValue = false)
            val hasSelection by trashViewModel.hasSelected.collectAsStateWithLifecycle(
                initialValue = false
            )
            val hasUnselected by trashViewModel.hasUnSelected().collectAsStateWithLifecycle(
                initialValue = false
            )
            // Counts selected models from a second collection of getTrashModels(); for example, 5
            // models with 2 selected give selectedCount 2.
            val selectedCount by trashViewModel.getTrashModels()
                .map { models -> models.filter { it.isSelected } }
                .map { it.size }
                .collectAsStateWithLifecycle(initialValue = 0)
            MdcTheme {
                // The visible flag is driven by hasUnselected, not by hasSelection.
                TrashScreen(
                    modifier = Modifier
                        .fillMaxSize()
                        .systemBarsPadding(),
                    data = trashModels,
                    onTrashModelClick = { index, trashModel ->
                        trashViewModel.onTrashModelClick(index, trashModel)
                    },
                    onExitEditStateClick = {
                        trashViewModel.exitEditState()
                    },
                    onSelectClick = {
                        if (hasUnselected) {
                            // The same button toggles: with 3 of 4 selected it selects all, and
                            // with 4 of 4 selected it leaves edit mode.
                            trashViewModel.selectAll()
                        } else {
                            trashViewModel.exitEditState()
                        }
                    },
                    onDeleteClick = {
                        ComposeBottomSheet().apply {
                            setContent {
                                // Inside apply, dismiss() refers to this ComposeBottomSheet, so
                                // confirming starts the delete and then closes the sheet.
                                DeleteFileBottomSheetItem(
                                    onDeleteConfirm = {
                                        trashViewModel.deleteSelectedFiles()
                                        dismiss()
                                    },
                                    onCancel = {
                                        dismiss()
                                    }
                                )
                            }
                        }.show(childFragmentManager, "ComposeBottomSheet")
                    },
                    onRestoreClick = {
                        ComposeBottomSheet().apply {
                            setContent {
                                // The sheet closes before restoreFiles runs, and restoreFiles
                                // reads whatever is selected at that moment.
                                RestoreFileConfirmDialog(
                                    onConfirm = {
                                        this@apply.dismiss()
                                        restoreFiles()
                                    },
                                    onCancel = {
                                        this@apply.dismiss()
                                    }
                                )
                            }
                        }.show(childFragmentManager, "ComposeBottomSheet")
                    },
                    selectedCount = selectedCount,
                    refreshing = loading,
                    hasSelection = hasSelection,
                    visible = hasUnselected,
                    onRefresh = {
                        trashViewModel.loadData()
                    },
                    onBackClick = {
                        findNavController().navigateUp()
                    },
                    onColor = {
                        activity?.window?.setNavigationBarColor(it.toArgb())
                    }
                )
            }
        }
    }

    private fun restoreFiles() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Each selected item's uri string is parsed and turned into a File; toFile throws
            // IllegalArgumentException unless the scheme is file. This runs on Dispatchers.IO in
            // lifecycleScope, so it is cancelled if the fragment is destroyed first, and the
            // selection is not cleared here.
            mainViewModel.restoreFiles(ArrayList(trashViewModel.getSelectedItems().map { it.entity.uri.toUri().toFile() }))
        }
    }
}
