/*
 * Shows the files loaded by TutorialListViewModel in a vertical RecyclerView and opens a chooser
 * for a file when its row is tapped. The view model's items LiveData is observed for the view's
 * lifetime. Each emission replaces the adapter's list in place and then redraws every row. Both
 * the system back press and the on-screen back button navigate up.
 */
package com.britefen.zip.ui.tutorial

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.solveno.common.exts.setSafeClickListener
import com.britefen.zip.databinding.FragmentTutorialListBinding
import app.model.SingleFileItem
import com.britefen.zip.ui.adapter.FileListAdapter
import com.britefen.zip.ui.main.openFileIntentChooser
import dagger.hilt.android.AndroidEntryPoint
import app.transition.setupSharedAxisEnterExit
import app.transition.setupSharedAxisReturnReenter

@AndroidEntryPoint
class TutorialListFragment : Hilt_TutorialListFragment() {

    private lateinit var binding: FragmentTutorialListBinding
    private val viewModel by viewModels<TutorialListViewModel>()

    /**
     * Built with the fragment itself at construction time. The cast to SingleFileItem holds
     * because the adapter is only ever filled from the view model's List<SingleFileItem>.
     */
    private val adapter = FileListAdapter(this,
        onItemClick = { _, fileItem, _ ->
            this@TutorialListFragment.openFileIntentChooser((fileItem as SingleFileItem).fileEntity)
        }
    )

    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().navigateUp()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tied to this fragment's lifecycle, so the dispatcher only calls the callback while the
        // fragment is started and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSharedAxisReturnReenter(1)
        setupSharedAxisEnterExit(1)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentTutorialListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backButton.setSafeClickListener {
            findNavController().navigateUp()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        // Observing with viewLifecycleOwner stops updates once the view is destroyed and hands the
        // latest list to a recreated view.
        viewModel.items.observe(viewLifecycleOwner) { items ->
            // Replace the adapter's data; copy first when the same list instance is handed back
            val data = adapter.data
            // A different list instance can simply be cleared and refilled, and items is left
            // untouched.
            if (items !== data) {
                data.clear()
                if (items.isNotEmpty()) {
                    adapter.data.addAll(items)
                }
            } else if (items.isNotEmpty()) {
                // Clearing adapter.data would also empty items, since both are one list, so the
                // contents are copied before the clear.
                val copy = ArrayList(items)
                adapter.data.clear()
                adapter.data.addAll(copy)
            } else {
                adapter.data.clear()
            }
            // The adapter is given no per-item change details, so every row is rebound.
            adapter.notifyDataSetChanged()
        }
    }
}
