/*
 * Builds a bottom-sheet dialog whose title, cancel row and list of text items are configured
 * through public properties before the view is created. onCreateView inflates a fixed layout and
 * wires the ViewBottomSheetBinding by looking up four child views. onViewCreated then reads the
 * properties, shows or hides the title and cancel row, and appends one divider plus one clickable
 * row per item. Clicks go back to the caller through onCancel and onItemClick, and the cancel row
 * always dismisses the sheet.
 */
package com.britefen.zip.ui.widget

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.solveno.common.exts.click
import com.britefen.zip.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.ViewBottomSheetBinding
import ext.setupBehavior
import model.BottomSheetItem

class MyBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * titleResId wins over fallbackTitle; when both are null the title view is hidden.
     */
    var titleResId: Int? = null
    var fallbackTitle: String? = null
    var cancelResId: Int? = null

    var onCancel: (() -> Unit)? = null

    var items: List<BottomSheetItem>? = null
    /**
     * The dialog is the receiver so the callback can call dismiss; the Int is the item's position
     * in items.
     */
    var onItemClick: (MyBottomSheetDialog.(Int) -> Unit)? = null

    /**
     * Lazy because requireContext only works once the fragment is attached; first read happens in
     * onViewCreated.
     */
    private val dividerColor: Int by lazy {
        ContextCompat.getColor(
            requireContext(),
            R.color.bottomSheetDivide
        )
    }

    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ViewBottomSheetBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // missingId is updated before each lookup, so the thrown message names the first child
        // that was not found.
        val view = inflater.inflate(2131427379, container, false)
        // Id of the view being looked up, reported when it is missing
        var missingId = 2131230863
        val cancel = ViewBindings.findChildViewById<TextView>(view, 2131230863)
        if (cancel != null) {
            missingId = com.huawei.updatesdk.R.id.divider
            val divider = ViewBindings.findChildViewById<View>(view, com.huawei.updatesdk.R.id.divider)
            if (divider != null) {
                missingId = 2131231066
                val itemContainer = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131231066)
                if (itemContainer != null) {
                    missingId = net.sf.sevenzipjbinding.R.id.title
                    val title = ViewBindings.findChildViewById<TextView>(view, net.sf.sevenzipjbinding.R.id.title)
                    if (title != null) {
                        // The layout root is cast to ScrollView; any other root type throws
                        // ClassCastException here.
                        val root = view as ScrollView
                        binding = ViewBottomSheetBinding(root, cancel, divider, itemContainer, title)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.run {
            if (this is BottomSheetDialog) {
                setupBehavior(this)
            }
        }
        // Example: titleResId null and fallbackTitle "Share" shows "Share"; both null hides the
        // title.
        val title = titleResId?.let { requireContext().getString(it) } ?: fallbackTitle
        binding.title.visibility = if (title != null) View.VISIBLE else View.GONE
        title?.run {
            binding.title.text = this
        }
        // A null cancelResId leaves the cancel row hidden, though its click handler is still set.
        val cancel = cancelResId?.run { getString(this) }
        cancel?.run {
            binding.cancel.text = this
        }
        binding.cancel.visibility = if (cancel != null) View.VISIBLE else View.GONE
        // onCancel runs before dismiss, so the callback still sees the dialog showing.
        binding.cancel.click {
            onCancel?.invoke()
            dismiss()
        }
        // Each item adds a divider then a text row, so three items add six views, with a divider
        // first.
        items?.forEachIndexed { index, bottomSheetItem ->
            // 创建分割线
            val divider = View(requireContext())
            divider.setBackgroundColor(dividerColor)
            binding.container.addView(
                divider,
                LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    resources.getDimension(R.dimen.bottomSheetDividerHeight).toInt()
                )
            )
            // 创建bottom sheet item
            val itemClick = onItemClick
            val textView = TextView(context).apply {
                val textSize = this@MyBottomSheetDialog.resources.getDimension(R.dimen.bottomSheetTextSize)
                // getDimension already returns pixels, so the pixel unit stops the size being
                // scaled a second time.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                this.gravity = Gravity.CENTER
                isClickable = true
                isFocusable = true
                setBackgroundResource(R.drawable.selectable_item_background_borderless)
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        bottomSheetItem.colorResId
                    )
                )
                click {
                    itemClick?.invoke(this@MyBottomSheetDialog, index)
                }
                text = getString(bottomSheetItem.textResId)
            }
            binding.container.addView(
                textView,
                LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    resources.getDimension(R.dimen.bottomSheetItemHeight).toInt()
                )
            )
        }
    }

    companion object {
        // Sets the default cancel text when bit 1 of flags is set and clears the cancel callback
        @JvmStatic
        fun applyCancelDefaults(
            dialog: MyBottomSheetDialog,
            cancelResId: Int?,
            onCancel: (() -> Unit)?,
            flags: Int
        ) {
            // Only the lowest bit is tested: flags 3 gives 3 and 1 = 1, so the fixed cancel text
            // is set; flags 2 gives 0, so cancelResId becomes null and the row is hidden.
            dialog.cancelResId = if (flags and 1 != 0) 2131755110 else null
            dialog.onCancel = null
        }
    }
}
