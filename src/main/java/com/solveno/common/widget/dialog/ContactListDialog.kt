/*
 * Shows a bottom sheet listing two contact rows and a cancel row. onCreateView binds the layout by
 * hand and fails with the id of the first missing view. onViewCreated then hooks the sheet's show
 * listener, keeps the window out of fullscreen and fills both contact rows from format strings
 * with fixed values. Every row, cancel included, only dismisses the sheet when tapped.
 */
package com.solveno.common.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import bottomsheet.BottomSheetShowListener
import com.solveno.common.R
import com.solveno.common.databinding.DialogContactListBinding
import com.solveno.common.exts.setSafeClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ContactListDialog : BottomSheetDialogFragment() {
    private lateinit var binding: DialogContactListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_contact_list, container, false)
        // Binds the views by hand; the id of the first missing view is reported.
        var missingId = R.id.cancel
        val cancel = ViewBindings.findChildViewById<TextView>(view, R.id.cancel)
        if (cancel != null) {
            missingId = R.id.divider
            // divider and divider2 are only checked for presence; the binding keeps only cancel,
            // email and qq.
            if (ViewBindings.findChildViewById<View>(view, R.id.divider) != null) {
                missingId = R.id.divider2
                if (ViewBindings.findChildViewById<View>(view, R.id.divider2) != null) {
                    missingId = R.id.email
                    val email = ViewBindings.findChildViewById<TextView>(view, R.id.email)
                    if (email != null) {
                        missingId = R.id.qq
                        val qq = ViewBindings.findChildViewById<TextView>(view, R.id.qq)
                        if (qq != null) {
                            // The root cast fails with ClassCastException unless the layout root
                            // is a ConstraintLayout.
                            binding = DialogContactListBinding(view as ConstraintLayout, cancel, email, qq)
                            return binding.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast yields null for any other dialog type, and in that case no show listener
        // is set.
        val bottomSheetDialog = dialog as? BottomSheetDialog
        bottomSheetDialog?.setOnShowListener(BottomSheetShowListener(bottomSheetDialog))
        dialog?.window?.let {
            // Clearing FLAG_FULLSCREEN and adding FLAG_FORCE_NOT_FULLSCREEN keeps the window from
            // being laid out as fullscreen while the sheet is up.
            it.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            it.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        }
        // Each row's label comes from a format string resource filled with a fixed contact value.
        binding.email.text = getString(R.string.copy_ding_talk_number_format, "contact@studio.example")
        binding.email.setSafeClickListener {
            dismiss()
        }
        binding.qq.text = getString(R.string.copy_qq_format, "123456789")
        binding.qq.setSafeClickListener {
            dismiss()
        }
        binding.cancel.setSafeClickListener {
            dismiss()
        }
    }
}
