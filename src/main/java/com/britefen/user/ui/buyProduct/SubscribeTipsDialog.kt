/*
 * Shows the subscription tips as a bottom sheet. The layout is inflated, then checked for its
 * title and content TextViews, and inflation fails with the name of the first missing view. Once
 * the view exists, the sheet is expanded to full height.
 */
package com.britefen.user.ui.buyProduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import bottomsheet.setupFullHeight
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.britefen.user.R

/**
 * VIP Subscription Tips dialog
 *
 */
class SubscribeTipsDialog : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_subscribe, container, false)
        // 布局中必须包含两个 TextView
        var missingId = R.id.subscribe_tips_title
        if (ViewBindings.findChildViewById<TextView>(view, R.id.subscribe_tips_title) != null) {
            missingId = R.id.subscribe_tips_content
            if (ViewBindings.findChildViewById<TextView>(view, R.id.subscribe_tips_content) != null) {
                // This cast requires the layout root to be a NestedScrollView; any other root type
                // throws ClassCastException.
                return view as NestedScrollView
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.setupFullHeight()
    }
}
