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
        val view = inflater.inflate(2131427400, container, false)
        // 布局中必须包含两个 TextView
        var missingId = 2131230912
        if (ViewBindings.findChildViewById<TextView>(view, 2131230912) != null) {
            missingId = 2131231436
            if (ViewBindings.findChildViewById<TextView>(view, 2131231436) != null) {
                // The layout root must be a NestedScrollView, otherwise this cast throws
                // ClassCastException.
                return view as NestedScrollView
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The sheet is expanded to full height only when the dialog is a BottomSheetDialog.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.setupFullHeight()
    }
}
