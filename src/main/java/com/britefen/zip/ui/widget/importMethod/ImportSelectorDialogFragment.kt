/*
 * A dialog that lets the user choose an import source: a file category, an app category, the
 * document browser or the storage screen. When its view is created, it starts a scan on the
 * activity-shared view model if all-files access is already granted, and copies the current file
 * into importDirectory. It then forwards each scanned-file event to its own view model and binds
 * that model's count strings into the layout. A grant button asks for all-files access; the
 * button's callback starts a scan, refreshes the permission notice and recounts. Each navigation
 * path clears the shared busy state after navigating.
 */
package com.britefen.zip.ui.widget.importMethod

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.solveno.common.exts.setSafeClickListener
import com.britefen.zip.R
import com.britefen.zip.data.model.AppCategory
import com.britefen.zip.data.model.FileCategory
import com.britefen.zip.data.model.ImportType
import com.britefen.zip.databinding.DialogFragmentImportFileMethodBinding
import com.britefen.zip.ui.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.logging.LogManager
import navigation.ImportFileToTimeLineDirections
import app.storage.permission.StoragePermissionHelper

@AndroidEntryPoint
class ImportSelectorDialogFragment : Hilt_ImportSelectorDialogFragment() {
    /**
     * Fragment-scoped and holds the per-category count strings, while mainViewModel is
     * activity-scoped, so the scan, busy flag and importDirectory are shared with other screens.
     */
    private val importSelectorViewModel: ImportSelectorViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    @Inject
    lateinit var permissionManager: StoragePermissionHelper

    /**
     * Assigned in onCreateView, so onViewCreated and the grant callback can only use it after
     * inflation.
     */
    private lateinit var binding: DialogFragmentImportFileMethodBinding

    /**
     * Navigates first and then clears the busy flag; the same order is used by the browse and
     * storage buttons.
     */
    private fun navigateToImportType(type: ImportType) {
        findNavController().navigate(
            ImportFileToTimeLineDirections(type)
        )
        mainViewModel.postBusyState(false)
    }

    private fun isPermissionGranted(): Boolean {
        // Used both to show or hide the permission notice and as the argument to each
        // updateFileCount call.
        return permissionManager.hasAllFilesAccess()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Themed with ImportDialogFragmentTheme; its window size is set later in onStart.
        return Dialog(requireContext(), R.style.ImportDialogFragmentTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return DialogFragmentImportFileMethodBinding.inflate(inflater, container, false)
            .also { binding = it }
            .also {
                // The notice is visible only while all-files access is missing.
                binding.permissionDescription.visibility =
                    if (isPermissionGranted()) View.GONE
                    else View.VISIBLE
            }
            .also {
                binding.grantPermissionButton.setSafeClickListener {
                    // In the action, the scan starts without a permission check, while the notice
                    // and the counts check access again before they update.
                    permissionManager.requestAllFilesAccess(
                        action = {
                            mainViewModel.startScan()

                            binding.permissionDescription.visibility =
                                if (isPermissionGranted()) View.GONE
                                else View.VISIBLE
                            importSelectorViewModel.updateFileCount(isPermissionGranted())
                        }
                    )
                }
            }
            .root
    }

    override fun onStart() {
        super.onStart()
        // The dialog window is resized here to full width, with a height that wraps its content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This scan runs only when access already exists; without it, a scan waits for the grant
        // button.
        if (isPermissionGranted()) {
            mainViewModel.startScan()
        }

        // Takes the current value of currentFile at view creation; later changes to currentFile
        // don't update it.
        mainViewModel.importDirectory = mainViewModel.currentFile.value

        // Counts are requested at once, so the labels are filled before any scan event arrives.
        importSelectorViewModel.updateFileCount(isPermissionGranted())

        binding.btnSettings.setSafeClickListener {
            // Dismisses with state loss allowed, so a tap after the state is saved doesn't throw.
            dismissAllowingStateLoss()
        }

        binding.browseFilesButton.setSafeClickListener {
            findNavController().navigate(ActionOnlyNavDirections(R.id.action_importFile_to_document))
            mainViewModel.postBusyState(false)
        }

        binding.storageBtn.setSafeClickListener {
            findNavController().navigate(ActionOnlyNavDirections(R.id.action_mainFragment_to_storageFragment))
            mainViewModel.postBusyState(false)
        }

        // Both FileCategory and AppCategory values go through the same ImportType route to the
        // timeline destination.
        binding.zipCategory.setSafeClickListener { navigateToImportType(FileCategory.Zip) }
        binding.apkCategory.setSafeClickListener { navigateToImportType(FileCategory.Apk) }
        binding.downloadCategory.setSafeClickListener { navigateToImportType(FileCategory.Download) }
        binding.documentCategory.setSafeClickListener { navigateToImportType(FileCategory.Document) }
        binding.videoCategory.setSafeClickListener { navigateToImportType(FileCategory.Video) }
        binding.audioCategory.setSafeClickListener { navigateToImportType(FileCategory.Audio) }
        binding.wechatCategory.setSafeClickListener { navigateToImportType(AppCategory.Wechat) }
        binding.qqCategory.setSafeClickListener { navigateToImportType(AppCategory.QQ) }
        binding.qqBrowserCategory.setSafeClickListener { navigateToImportType(AppCategory.QQBrowser) }
        binding.ximalayaCategory.setSafeClickListener { navigateToImportType(AppCategory.Ximalaya) }
        binding.baiduDiskCategory.setSafeClickListener { navigateToImportType(AppCategory.BaiduDisk) }

        // Each scan emission goes to the selector model, which turns it into the count strings
        // observed below; all observers are tied to the view lifecycle.
        mainViewModel.fileLiveData.observe(viewLifecycleOwner) {
            importSelectorViewModel.updateScanFileEvent(it)
        }

        importSelectorViewModel.pictureCount.observe(viewLifecycleOwner) {
            binding.pictureCount.text = it
        }

        importSelectorViewModel.audioCount.observe(viewLifecycleOwner) {
            binding.selectedCount.text = it
        }

        importSelectorViewModel.videoCount.observe(viewLifecycleOwner) {
            binding.videoCount.text = it
        }

        importSelectorViewModel.documentCount.observe(viewLifecycleOwner) {
            // The tag is set just before the debug call, so that line is logged under "FileScan".
            LogManager.tag("FileScan")
            LogManager.d("document str is $it")
            binding.documentCount.text = it
        }

        importSelectorViewModel.storageCount.observe(viewLifecycleOwner) {
            binding.storageCount.text = it
        }

        importSelectorViewModel.downloadCount.observe(viewLifecycleOwner) {
            binding.downloadCount.text = it
        }

        importSelectorViewModel.zipCount.observe(viewLifecycleOwner) {
            binding.zipCount.text = it
        }

        importSelectorViewModel.apkCount.observe(viewLifecycleOwner) {
            binding.apkCount.text = it
        }
    }

}
