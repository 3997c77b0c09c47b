/*
 * Shows a confirmation dialog for deleting the account. Tapping tvPositive only dismisses it.
 * Tapping tvNegative puts up a non-cancelable loading ResultDialog in the child fragment manager,
 * then asks loginPayManager to delete the account. The outcome is not read from that call: events
 * from userEventRepository.eventFlow are passed to DeleteAccountEventCollector, which is given
 * this dialog.
 */
package com.britefen.user.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.solveno.common.exts.collectWhenStarted
import com.solveno.common.exts.colorOf
import com.solveno.common.exts.setSafeClickListener
import com.solveno.common.widget.dialog.ResultDialog
import com.britefen.user.R
import com.britefen.user.data.UserEventRepository
import com.britefen.user.databinding.FragmentDeleteAccountDialogBinding
import dialog.showResultDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DeleteAccountConfirmDialog : Hilt_DeleteAccountConfirmDialog() {
    companion object {
        /**
         * Creates a new dialog and runs dialogInit on it before show, so the caller's settings are
         * applied first, then shows it under a fixed tag.
         */
        @Keep
        fun showDialog(
            fragmentManager: FragmentManager,
            dialogInit: (DeleteAccountConfirmDialog.() -> Unit)?
        ) {
            DeleteAccountConfirmDialog().apply {
                dialogInit?.invoke(this)
                show(fragmentManager, "DeleteAccountConfirmDialog")
            }
        }
    }

    /**
     * Filled in by Hilt field injection when the fragment attaches, so it must not be read before
     * onAttach.
     */
    @Inject
    lateinit var loginPayManager: LoginPayManager

    @Inject
    lateinit var userEventRepository: UserEventRepository

    /**
     * Set only after tvNegative is tapped; null again once a delete result has closed it.
     */
    var resultDialog: ResultDialog? = null

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDeleteAccountDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeleteAccountDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Colors come from the LoginDialogStyle attributes at indices 6 and 5
        val ta = requireContext().obtainStyledAttributes(R.styleable.LoginDialogStyle)
        val colorDanger =
            ta.getColor(6, view.colorOf(R.color.red))
        val colorTextSecondary =
            ta.getColor(
                5,
                view.colorOf(R.color.text_primary_light_normal)
            )
        binding.tvTips.setTextColor(colorDanger)
        binding.tvPositive.setTextColor(colorTextSecondary)
        // Called only after both colors have been read, because a recycled TypedArray must not be
        // queried again.
        ta.recycle()

        binding.tvPositive.setSafeClickListener {
            dismiss()
        }
        binding.tvNegative.setSafeClickListener {
            // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when the
            // fragment is destroyed.
            lifecycleScope.launch {
                resultDialog = childFragmentManager.showResultDialog {
                    setLoading(R.string.loading)
                    isCancelable = false
                }
                loginPayManager.deleteAccount()
            }
        }

        // Collection is scoped to viewLifecycleOwner rather than the fragment, so it follows the
        // view's lifecycle.
        userEventRepository.eventFlow.collectWhenStarted(
            viewLifecycleOwner,
            DeleteAccountEventCollector(this)
        )
    }
}
