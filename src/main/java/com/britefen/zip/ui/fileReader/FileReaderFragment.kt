/*
 * Shows the name of the file passed in by navigation, offers an open button that hands the file to
 * openFileIntentChooser, and returns to the previous screen on back press or a tap on the reader
 * view. The file comes from FileReaderViewModel, which reads it from saved state under
 * "FILE_ENTITY_KEY", the same key FileReaderFragmentArgs reads.
 */
package com.britefen.zip.ui.fileReader

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.net.toFile
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.solveno.common.exts.setSafeClickListener
import com.britefen.zip.databinding.FragmentFileReaderBinding
import com.britefen.zip.ui.main.openFileIntentChooser
import dagger.hilt.android.AndroidEntryPoint
import app.transition.setupSharedAxisEnterExit
import app.transition.setupSharedAxisReturnReenter

@AndroidEntryPoint
class FileReaderFragment : Hilt_FileReaderFragment() {

    private val viewModel: FileReaderViewModel by viewModels()

    /**
     * Created enabled, so every back press goes through navigateUp instead of the activity's
     * default handling.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().navigateUp()
        }
    }

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentFileReaderBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passing this fragment as owner ties the callback to its lifecycle, so it stops
        // intercepting back presses once the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSharedAxisReturnReenter(1)
        setupSharedAxisEnterExit(1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View {
        binding = FragmentFileReaderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.reader.setSafeClickListener {
            findNavController().navigateUp()
        }
        // The first access to viewModel creates it, and that throws if the navigation arguments
        // lack a file entity.
        binding.mTvFileName.text = viewModel.fileEntity.name
        binding.btnOpen.setSafeClickListener {
            openFileIntentChooser(viewModel.fileEntity)
        }
        // toFile() throws IllegalArgumentException unless the uri has the file scheme.
        viewModel.fileEntity.uri.toFile()
    }
}
