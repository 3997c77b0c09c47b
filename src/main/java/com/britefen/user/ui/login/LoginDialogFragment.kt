/*
 * Shows the current WeChat login state from the injected LoginPayManager and offers login, logout,
 * cancel or the path to account deletion. onCreateView inflates the layout and sets the binding,
 * which onViewCreated needs: there the views are themed from LoginDialogStyle attributes, user
 * changes rewrite texts and the button tint, and login events run the onLoginSuccess callback and
 * close the loading dialog. The two button colors are kept as fields because updateLoginButton
 * reads them later, on every user change. The companion's showDialog builds an instance whose
 * success callback shows a thank-you message.
 */
package com.britefen.user.ui.login

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentManager
import bottomsheet.BottomSheetShowListener
import app.logging.LogManager
import com.solveno.common.exts.collectWhenStarted
import com.solveno.common.exts.colorOf
import com.solveno.common.exts.setSafeClickListener
import com.solveno.common.widget.dialog.ResultDialog
import com.britefen.user.R
import com.britefen.user.data.model.LoginEvent
import com.britefen.user.databinding.FragmentWechatLoginDialogBinding
import util2.hasValidId
import com.google.android.material.bottomsheet.BottomSheetDialog
import dialog.showResultDialog
import utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@Keep
@AndroidEntryPoint
class LoginDialogFragment : Hilt_LoginDialogFragment() {

    /**
     * Supplies isLogin, userNickName, isWechatInstalled, the user and login-event streams, and the
     * WeChat login and logout actions.
     */
    @Inject
    lateinit var viewModel: LoginPayManager

    /**
     * Assigned in onCreateView; every use is in onViewCreated or in callbacks registered there,
     * after the assignment.
     */
    private lateinit var binding: FragmentWechatLoginDialogBinding

    /**
     * Resolves a theme attribute, following references, and returns the raw data word; it is only
     * meaningful for attributes that resolve to a color, and serves only as the logout color
     * fallback.
     */
    @ColorInt
    private fun Context.themeColor(@AttrRes attr: Int): Int {
        val typedValue = TypedValue()
        theme.resolveAttribute(attr, typedValue, true)
        return typedValue.data
    }

    /**
     * 未登录时显示微信按钮背景色
     * */
    @ColorInt
    private var loginButtonColor: Int = 0

    /**
     * 已登录时的按钮背景色
     * */
    @ColorInt
    private var logoutButtonColor: Int = 0

    /**
     * Run once for each LoginSuccess event; when null, a success only closes the loading dialog.
     */
    var onLoginSuccess: (() -> Unit)? = null

    /**
     * Uses the logout color when isLogin is true, else the login color. If the drawable cannot be
     * loaded, the current background stays.
     */
    private fun updateLoginButton(isLogin: Boolean) {
        val backgroundDrawable =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_login_logout_dialog)
        backgroundDrawable?.let {
            DrawableCompat.setTint(it, if (isLogin) logoutButtonColor else loginButtonColor)
            binding.wechatLoginButton.background = it
        }
    }

    /**
     * Must be set before a login event arrives; showDialog sets it before calling show.
     */
    fun loginSuccess(onSuccess: () -> Unit) {
        this.onLoginSuccess = onSuccess
    }

    /**
     * Set when a WeChat login starts and dismissed on the next login event of any kind; the
     * reference is kept afterwards.
     */
    var loadingDialog: ResultDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // attachToRoot is false because the fragment adds the returned view to its container
        // itself.
        val view = inflater.inflate(R.layout.fragment_wechat_login_dialog, container, false)
        binding = FragmentWechatLoginDialogBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops the fullscreen flag so the dialog window does not hide the status bar.
        dialog?.window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        }

        (dialog as? BottomSheetDialog)?.setOnShowListener(BottomSheetShowListener(dialog as BottomSheetDialog))

        // Each getColor falls back to an app color when the theme leaves that attribute unset.
        // apply makes the TypedArray the receiver, and recycle is called last, after all reads.
        requireContext().obtainStyledAttributes(R.styleable.LoginDialogStyle).apply {
            val dialogTitleColor = getColor(
                R.styleable.LoginDialogStyle_dialogTitleColor,
                view.colorOf(R.color.text_black)
            )

            val dialogContentColor = getColor(
                R.styleable.LoginDialogStyle_dialogContentColor,
                view.colorOf(R.color.subtitleBlack)
            )
            val dialogDividerColor = getColor(
                R.styleable.LoginDialogStyle_dialogDividerColor,
                view.colorOf(R.color.divider)
            )
            val dialogDeleteAccountColor = getColor(
                R.styleable.LoginDialogStyle_dialogDeleteAccountColor,
                view.colorOf(R.color.text_gray)
            )

            loginButtonColor = getColor(
                R.styleable.LoginDialogStyle_loginButtonColor,
                view.colorOf(R.color.login_button)
            )

            // Unlike the other colors, this fallback comes from the theme's colorPrimary.
            logoutButtonColor =
                getColor(
                    R.styleable.LoginDialogStyle_logoutButtonColor,
                    requireContext().themeColor(android.R.attr.colorPrimary)
                )

            binding.title.setTextColor(dialogTitleColor)
            binding.subtitle.setTextColor(dialogContentColor)
            binding.description.setTextColor(dialogContentColor)
            binding.cancel.setTextColor(dialogContentColor)
            binding.deleteAccount.setTextColor(dialogDeleteAccountColor)
            binding.divider.setBackgroundColor(dialogDividerColor)
            recycle()
        }

        viewModel.tokenLiveData.observe(viewLifecycleOwner) {
        }

        // Runs on each user change. The texts follow viewModel.isLogin, while delete-account
        // visibility and the button tint follow the emitted value's hasValidId().
        viewModel.userLiveData.observe(viewLifecycleOwner) {
            binding.title.text = if (viewModel.isLogin) {
                getString(R.string.login_and_total_rmb_amount, viewModel.userNickName)
            } else {
                getString(R.string.not_login)
            }
            // When logged in but the user or its id is null, the ID line is shown with an empty
            // id.
            binding.subtitle.text = if (viewModel.isLogin) {
                getString(
                    R.string.current_id,
                    (viewModel.userLiveData.value)?.id ?: ""
                )
            } else ""

            binding.wechatTips.text = if (viewModel.isLogin) {
                getString(R.string.get_wechat_mp_share)
            } else {
                getString(R.string.get_wechat_mp_share_in_not_login)
            }
            binding.wechatLoginButton.text = getString(if (viewModel.isLogin) R.string.logout else R.string.goto_login)

            binding.deleteAccount.visibility = if (it.hasValidId()) VISIBLE else GONE

            updateLoginButton(it.hasValidId())
        }

        // Every event closes the loading dialog, whether or not it is LoginSuccess; only a success
        // runs the callback.
        viewModel.loginResultEvent.collectWhenStarted(viewLifecycleOwner) {
            if (it is LoginEvent.LoginSuccess) {
                onLoginSuccess?.invoke()
            }
            loadingDialog?.dismiss()
        }

        // Cases in order: without WeChat installed, toast and close. When logged in, log out and
        // close once the completion runs. Otherwise show a non-cancelable loading dialog and start
        // login, whose result comes back through loginResultEvent.
        binding.wechatLoginButton.setSafeClickListener {
            if (!viewModel.isWechatInstalled) {
                showToast(R.string.install_wechat)
                dismiss()
            } else if (viewModel.isLogin) {
                viewModel.wechatLogout {
                    LogManager.e("wechatLogout complete, dismiss dialog")
                    dismiss()
                }
            } else {
                // Hosted in the child fragment manager, so it is bound to this fragment.
                loadingDialog = childFragmentManager.showResultDialog {
                    setLoading(R.string.login_loading)
                    setCancelable(false)
                }
                viewModel.wechatLogin()
            }
        }

        binding.cancel.setSafeClickListener {
            dismiss()
        }
        // This dialog closes first, and the confirmation goes on the activity's manager, because a
        // child manager would be torn down along with this fragment.
        binding.deleteAccount.setSafeClickListener {
            dismiss()
            DeleteAccountConfirmDialog.showDialog(requireActivity().supportFragmentManager, null)
        }
    }

    @Keep
    companion object {
        /**
         * A plain no-argument constructor, which fragment recreation requires.
         */
        @Keep
        fun create() = LoginDialogFragment()

        /**
         * The token observer in onViewCreated; it does nothing with the token.
         */
        @JvmStatic
        fun onViewCreatedLambda1(token: String?) {
        }

        /**
         * The thank-you message uses the caller's fragmentManager, so it is not hosted inside the
         * login dialog. The "LoginDialog" tag names this instance in that manager.
         */
        @Keep
        fun showDialog(fragmentManager: FragmentManager) {
            create().apply {
                loginSuccess {
                    fragmentManager.showResultDialog {
                        setCancelable(true)
                        setMessage(
                            R.string.thanks_you_for_login,
                            imageRes = R.drawable.ic_done_24
                        )
                    }
                }
            }.show(fragmentManager, "LoginDialog")
        }
    }
}
