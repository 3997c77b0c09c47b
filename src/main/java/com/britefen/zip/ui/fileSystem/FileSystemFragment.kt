package com.britefen.zip.ui.fileSystem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.events.ArchiveItem
import app.events.FileAction
import app.filesystem.DirChangeEvent
import app.filesystem.ErrorEvent
import app.filesystem.FileOpenEvent
import app.filesystem.FileNode
import app.storage.permission.StoragePermissionHelper
import com.britefen.zip.ui.MainViewModel
import com.britefen.zip.ui.widget.dialog.rateActivity.RateActivityDialog
import com.solveno.common.widget.dialog.ResultDialog
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * One directory of files: the app's home folder, external storage or a folder picked for copy and
 * move. Its arguments (FileSystemFragmentArgs) reach FileSystemViewModel through the
 * SavedStateHandle; the list itself is the Compose FileSystemItemScreen built by MdcThemeLambda.
 */
@AndroidEntryPoint
class FileSystemFragment : Hilt_FileSystemFragment() {

    @Inject
    lateinit var feedBackManager: Lazy<*>

    @Inject
    lateinit var permissionManager: StoragePermissionHelper

    /**
     * Owner of the fragment's own view model: this fragment, resolved once on first use.
     */
    private val viewModelOwner = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerLambda(FragmentOwnerLambda(this)))

    val fileSystemViewModel: FileSystemViewModel by createViewModelLazy(
        FileSystemViewModel::class,
        ViewModelStoreLambda(viewModelOwner),
        ViewModelCreationExtrasLambda(viewModelOwner),
        ViewModelFactoryLambda(this, viewModelOwner)
    )

    val mainViewModel: MainViewModel by createViewModelLazy(
        MainViewModel::class,
        ActivityViewModelStoreLambda(this),
        ActivityCreationExtrasLambda(this),
        ActivityViewModelFactoryLambda(this)
    )

    /**
     * Group and item index of the file whose quick menu is open; (-1, -1) when none is.
     */
    val selectedIndexState = mutableStateOf(Pair(-1, -1))

    /**
     * The loading dialog shown while files are deleted; dismissed by the delete result.
     */
    var resultDialog: ResultDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Files newly added to this directory are highlighted on its next listing. Collected for
        // the fragment's whole life, so a directory left in the back stack still learns of them.
        lifecycleScope.launch {
            mainViewModel.mutableCompletionEvents.filterIsInstance<ArchiveItem>().collect { item ->
                val file = fileSystemViewModel.currentFileFlow.filterNotNull().first()
                // Claimed once the list's first listing is done: one still running would take the
                // highlight and could be published over the listing that shows it.
                fileSystemViewModel.loadState.first { it == LoadState.Complete }
                // A list on screen is listed again at once; one in the back stack is on its return.
                if (FileSystemFragmentOnViewCreated4(this@FileSystemFragment)(file, item) && view != null)
                    FileSystemFragmentEventCollector(this@FileSystemFragment, 0).emit(fileSystemViewModel.fileListRequestFlow.first())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        val composeView = this
        setContent { MdcThemeLambda(this@FileSystemFragment, composeView)() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each request for the shown directory's list (directory, sort, filter) reloads it.
        viewLifecycleOwner.lifecycleScope.launch {
            fileSystemViewModel.fileListRequestFlow.collect(FileSystemFragmentEventCollector(this@FileSystemFragment, 0))
        }
        // File actions of the main view model (new, copied, renamed, deleted files) update this list.
        viewLifecycleOwner.lifecycleScope.launch {
            mainViewModel.mutableUiActions.filterIsInstance<FileAction>()
                .collect(FileSystemFragmentEventCollector(this@FileSystemFragment, 1))
        }
        // Select all, unselect all and exit edit mode of this list reach the main screen's
        // selection; other events are ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            fileSystemViewModel.eventFlow.collect { event ->
                when (event) {
                    is FileOpenEvent -> mainViewModel.selectAll(event.zipFile)
                    is DirChangeEvent -> mainViewModel.unSelectAll(event.zipFile)
                    is ErrorEvent -> mainViewModel.exitEditMode(event.message)
                }
            }
        }
        // Clicks of the main screen (select all, unselect all, close) reach the list here.
        viewLifecycleOwner.lifecycleScope.launch {
            FileSystemFragmentSetupShareViewModel1_3(this@FileSystemFragment)()
        }
        // Each list shown gives the main screen this directory and its item count, and tells the
        // list of the directory before which of its folders was open. A directory picker leaves
        // the main screen's directory alone.
        if (!fileSystemViewModel.isDirectoryMode()) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    fileSystemViewModel.fileGroupsState.collect {
                        fileSystemViewModel.currentFile?.let { file ->
                            findNavController().previousBackStackEntry?.savedStateHandle?.set("UPDATE_DIR_KEY", file)
                            FileSystemFragmentOnViewCreated7_1(this@FileSystemFragment)(file)
                        }
                    }
                }
            }
            // Back from a folder: its row here is rebuilt, its content may have changed.
            findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<File>("UPDATE_DIR_KEY")
                ?.observe(viewLifecycleOwner) { file ->
                    viewLifecycleOwner.lifecycleScope.launch {
                        FileSystemFragmentOnViewCreated7_1(this@FileSystemFragment)(file)
                    }
                }
        } else {
            // In the folder picker the folder shown is the one that the picker offers.
            viewLifecycleOwner.lifecycleScope.launch {
                fileSystemViewModel.currentFileFlow.filterNotNull().collect { mainViewModel.mutableCurrentDir.value = it }
            }
        }
        // A refresh of the file system reloads the home list once per event.
        mainViewModel.fileSystemEvent.observe(viewLifecycleOwner) { event ->
            if (!event.hasBeenHandled) {
                event.hasBeenHandled = true
                FileSystemFragmentOnViewCreated1(this)(event.content)
            }
        }
    }

    /**
     * Scrolls the list to currentId; lastState animates the scroll.
     */
    fun dispatchLazyListAction(currentId: Int, lastState: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch {
            fileSystemViewModel.dispatchLazyListAction(FileNode(index = currentId, offset = 0, animate = lastState))
        }
    }

    /**
     * Called with the index of a file newly added to the shown directory, -1 when it is not there.
     */
    fun newFileState(index: Int) {
        FileSystemFragmentReceiveEvent1(this)(index)
    }

    /**
     * Shows the result of a file action as a toast, from a string resource or a message.
     */
    fun dispatchMainAction(@StringRes actionId: Int? = null, msg: String? = null) {
        mainViewModel.showToast(actionId, msg)
    }

    fun showRateActivityDialog() {
        val dialog = RateActivityDialog()
        ShowRateActivityDialogLambda(this, ShowSuccessToastLambda(this))(dialog)
        dialog.show(childFragmentManager, "RateActivityDialog")
    }
}
