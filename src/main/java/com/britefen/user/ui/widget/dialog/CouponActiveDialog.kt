/*
 * Shows a coupon dialog that fills the screen width, has no title and closes only when the coupon
 * text is tapped. onCreateView fills the lateinit binding, so onViewCreated can safely read it
 * afterwards.
 */
package com.britefen.user.ui.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.solveno.common.exts.setSafeClickListener
import com.britefen.user.databinding.DialogFragmentCouponActiveBinding

class CouponActiveDialog : DialogFragment() {
    lateinit var binding: DialogFragmentCouponActiveBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), com.britefen.user.R.style.NoTitleDialogTheme).apply {
            // Taps outside the content are ignored, so the coupon text is the dialog's own way
            // out.
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentCouponActiveBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window exists and is attached only by onStart, so the width is set here; it
        // overrides the dialog's default wrap-content sizing.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.couponText.setSafeClickListener {
            dismiss()
        }
    }
}
