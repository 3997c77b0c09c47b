/*
 * Shows photo folders as a list of rows, each with a rounded cover image, the folder path, a file
 * count and a selected highlight. Folder data and loading state arrive as flows from a view model
 * owned by the grandparent fragment, so sibling screens read and write the same state. Tapping a
 * row asks that view model to load the folder's photos and then navigates onward. A string left
 * under a key in this back-stack entry's saved state later triggers a highlight-only rebind of one
 * row.
 */
package com.britefen.zip.ui.fileBrowser.photo.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solveno.common.exts.collectWhenStarted
import com.britefen.zip.R
import com.britefen.zip.databinding.WidgetSingleFragmentWithRefreshlayoutBinding
import com.britefen.zip.ui.MainViewModel
import com.britefen.zip.ui.fileBrowser.FileListEmptyItem
import com.britefen.zip.ui.fileBrowser.photo.MileVoViewModel
import com.google.accompanist.themeadapter.material.MdcTheme
import dagger.hilt.android.AndroidEntryPoint
import app.transition.setupSharedAxisEnterExit
import app.transition.setupSharedAxisReturnReenter
import app.operation.FileListEmptyState
import milevo.PhotoCategory

@AndroidEntryPoint
class PhotoCategoryFragment : Hilt_PhotoCategoryFragment() {
    private val mainViewModel: MainViewModel by activityViewModels()

    // The view model is shared with the grandparent fragment
    private val mileVoViewModel: MileVoViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    private val categoryAdapter =
        object : BaseQuickAdapter<PhotoCategory, BaseViewHolder>(R.layout.item_photo_category) {

            // Full bind: the cover loads through Glide tied to this fragment's lifecycle, cropped
            // first and then rounded, with the corner dimension truncated to whole pixels.
            override fun convert(holder: BaseViewHolder, item: PhotoCategory) {
                Glide.with(this@PhotoCategoryFragment)
                    .load(item.coverImageUri)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(
                            context.resources.getDimension(R.dimen.item_photo_category_corner_radius)
                                .toInt()
                        )
                    )
                    .into(holder.getView<ImageView>(R.id.albumCoverImageView))


                // removeSuffix strips at most one trailing slash, so "/DCIM/Camera/" shows as
                // "/DCIM/Camera".
                holder.setText(
                    R.id.dirNameTextView,
                    item.dirPath.removeSuffix("/")
                )
                holder.setText(R.id.filesCountTextView, item.total.toString())

                (holder.getView(R.id.rootLayout) as ConstraintLayout).isSelected =
                    item.hasSelectedChild
            }

            // Partial bind: only the first payload is checked, and the selected-state key just
            // updates the highlight without reloading the image; any other payload leaves the row
            // unchanged in this method.
            override fun convert(
                holder: BaseViewHolder,
                item: PhotoCategory,
                payloads: List<Any>
            ) {
                when (payloads.firstOrNull()) {
                    "UPDATE_SELECTED_STATE_KEY" -> {
                        (holder.getView(R.id.rootLayout) as ConstraintLayout).isSelected =
                            item.hasSelectedChild
                    }
                }
            }
        }

    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    private lateinit var binding: WidgetSingleFragmentWithRefreshlayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Transitions are configured in onCreate so they are already set when the fragment is
        // first shown.
        setupSharedAxisEnterExit(0)
        setupSharedAxisReturnReenter(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = WidgetSingleFragmentWithRefreshlayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.refreshLayout.apply {
            // Pull-to-refresh is disabled, but the spinner is turned on so it shows until the
            // loading flow reports otherwise.
            isEnabled = false
            isRefreshing = true
        }
        binding.recyclerView.apply {
            val padding = this@PhotoCategoryFragment.resources.getDimension(R.dimen.activity_vertical_margin).toInt()
            setPadding(0, padding, 0, padding)
            layoutManager = LinearLayoutManager(this@PhotoCategoryFragment.context)
            adapter = categoryAdapter
        }
        categoryAdapter.setOnItemClickListener { _, _, position ->
            mileVoViewModel.getPhotoList(categoryAdapter.data[position].dirPath)
            val destId = R.id.againImportFragment
            val directions = PhotoCategoryFragmentDirections.toOtherFragment(destId)
            findNavController().navigate(directions)
        }
        categoryAdapter.setEmptyView(
            ComposeView(requireContext()).apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    // Starting at true makes the empty view show a loading state, not an empty
                    // message, before the flow first emits.
                    val isLoading =
                        mileVoViewModel.isFolderListLoading.collectAsStateWithLifecycle(initialValue = true)

                    MdcTheme {
                        FileListEmptyItem(
                            FileListEmptyState(
                                isLoading.value,
                                false
                            )
                        )
                    }
                }
            }
        )

        mileVoViewModel.updateSelectButtonsState(false)
        val title = getString(R.string.photo_category_title)
        // postValue applies the title asynchronously on the main thread rather than immediately.
        mileVoViewModel.currentDirName.postValue(title)

        mileVoViewModel.isFolderListLoading.collectWhenStarted(viewLifecycleOwner) { isLoading ->
            binding.refreshLayout.isRefreshing = isLoading
        }
        mileVoViewModel.folderList.collectWhenStarted(viewLifecycleOwner) { list ->
            categoryAdapter.setNewInstance(list.toMutableList())
        }

        // If there is no current entry or saved state handle, the safe calls skip observing
        // entirely.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>(
            "UPDATE_PHOTO_CATEGORY_KEY"
        )?.observe(
            viewLifecycleOwner,
            Observer {
                // Null or empty values are ignored; otherwise getIndex resolves the folder path to
                // a row position, and the payload makes only that row's highlight rebind.
                if (!it.isNullOrEmpty()) {
                    mileVoViewModel.getIndex(it) { position ->
                        categoryAdapter.notifyItemChanged(
                            position,
                            "UPDATE_SELECTED_STATE_KEY"
                        )
                    }
                }
            }
        )
    }
}
