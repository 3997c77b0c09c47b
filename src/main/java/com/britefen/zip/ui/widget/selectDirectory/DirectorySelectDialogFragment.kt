/*
 * Shows a bottom-sheet dialog where the user browses folders in a nested navigation graph and
 * confirms one. The graph starts from the view model's fileDir in directory select mode. The
 * header follows the view model's title and upEnabled, and the path bar follows the
 * activity-scoped currentSelectedDirFlow. Confirming passes viewModel.currentDir to
 * directorySelectedListener. The back button and system back both go through the nested
 * navController, whose graph is set in onViewCreated.
 */
package com.britefen.zip.ui.widget.selectDirectory

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import bottomsheet.BottomSheetShowListener
import com.solveno.common.exts.collectWhenStarted
import com.solveno.common.exts.setSafeClickListener
import com.britefen.zip.R
import com.britefen.zip.databinding.DialogFragmentDirectorySelectBinding
import com.britefen.zip.ui.MainViewModel
import com.britefen.zip.ui.fileSystem.FileDir
import com.britefen.zip.ui.fileSystem.SelectMode
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.accompanist.themeadapter.material.MdcTheme
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

@AndroidEntryPoint
class DirectorySelectDialogFragment : Hilt_DirectorySelectDialogFragment() {

    private lateinit var binding: DialogFragmentDirectorySelectBinding

    private val mainViewModel: MainViewModel by activityViewModels()

    private val viewModel: DirectorySelectViewModel by viewModels()

    // Controller of the nested NavHostFragment that shows the directory pages
    private val navController by lazy {
        // The host is found by tag, so it must already exist in childFragmentManager when this is
        // first read, which is in onViewCreated; if it is missing, the cast throws.
        val tag = getString(R.string.host_fragment_directory_select_tag)

        (childFragmentManager.findFragmentByTag(tag) as NavHostFragment).navController
    }

    /**
     * Set by the caller to receive the confirmed folder; while null, confirming does nothing.
     */
    var directorySelectedListener: ((File) -> Unit)? = null

    /**
     * Compose state read by the bottom bar, so assigning it from the flow collector recomposes the
     * path text.
     */
    var pathText by mutableStateOf("")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(), theme) {
            // Go up in the nested graph first; close only when already at its start
            override fun onBackPressed() {
                if(!navController.navigateUp()) {
                    dismiss()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentDirectorySelectBinding.inflate(inflater, container, false).apply {
            composeView.apply {

                // Ties disposal of the composition to the fragment's view lifecycle rather than to
                // window detachment.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )

                setContent {
                    MdcTheme {
                        BottomContainerItem(
                            text = pathText,
                            onClick = {
                                viewModel.currentDir?.let {
                                    directorySelectedListener?.invoke(
                                        it
                                    )
                                }
                            },
                            modifier = Modifier
                        )
                    }
                }
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navGraph = navController.navInflater.inflate(R.navigation.select_directory_nav_graph)

        // These become the start destination's arguments; IS_HOME_DIR_KEY is true only when
        // fileDir equals FileDir.Home.
        navController.setGraph(
            navGraph,
            bundleOf(
                "FILE_DIR_KEY" to viewModel.fileDir,
                "SELECT_MODE_KEY" to SelectMode.Directory,
                "IS_HOME_DIR_KEY" to (viewModel.fileDir == FileDir.Home)
            )
        )

        val dialog = dialog as? BottomSheetDialog

        // The safe cast leaves dialog null for any other Dialog type, and then no show listener is
        // set.
        dialog?.setOnShowListener(BottomSheetShowListener(dialog))

        binding.apply {
            closeButton.setSafeClickListener {
                this@DirectorySelectDialogFragment.dismiss()
            }

            back.setSafeClickListener {
                navController.navigateUp()
            }
        }.let {
            viewModel.title.observe(viewLifecycleOwner) { title ->
                it.title.text = title
            }
            // GONE rather than INVISIBLE, so the hidden back button takes no space in the header.
            viewModel.upEnabled.observe(viewLifecycleOwner) { upEnabled ->
                it.back.visibility = if (upEnabled) View.VISIBLE else View.GONE
            }
        }

        mainViewModel.currentSelectedDirFlow.collectWhenStarted(viewLifecycleOwner) {
            // A null directory sets the path bar to an empty string and, on the next line, leaves
            // the title as it was.
            pathText = it?.absolutePath.orEmpty()
            // The folder shown is the one that confirming picks.
            it?.let(viewModel::updateTitle)
        }
    }
}
