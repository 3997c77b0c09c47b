/*
 * Recovers from a failed login or payment coroutine for one LoginPayManager, with mode choosing
 * which step is rerun. On an exception it may log the message, calls wechatLogout when the cause
 * is RefreshTokenInvalid, and then launches the matching manager block in viewModelScope on
 * AppDispatchers. Modes without a companion constant fall to the WeChat payment block.
 */
package com.britefen.user.ui.login

import app.coroutine.util.AppDispatchers
import app.logging.LogManager
import com.britefen.user.data.model.RefreshTokenInvalid
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class LoginPayExceptionHandler(
    private val loginPayManager: LoginPayManager,
    private val mode: Int,
) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    /**
     * Called for uncaught exceptions of coroutines whose context holds this element. The block is
     * started in a new coroutine because this method cannot suspend.
     */
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        // mode selects which LoginPayManager operation this handler recovers for
        when (mode) {
            ALIPAY -> {
                // Every branch does this same check. Other exceptions skip the logout but still
                // relaunch the block.
                if (exception is RefreshTokenInvalid) {
                    loginPayManager.wechatLogout()
                }
                LogManager.n("msg: ${exception.message}")
                loginPayManager.viewModelScope.launch(AppDispatchers) {
                    loginPayManager.alipayBlock()
                }
            }
            // Unlike ALIPAY, this branch and the next one do not log the message.
            CHECK_ALIPAY_RESULT -> {
                if (exception is RefreshTokenInvalid) {
                    loginPayManager.wechatLogout()
                }
                loginPayManager.viewModelScope.launch(AppDispatchers) {
                    loginPayManager.checkAlipayResultBlock()
                }
            }
            CHECK_WECHAT_PAY_RESULT -> {
                if (exception is RefreshTokenInvalid) {
                    loginPayManager.wechatLogout()
                }
                loginPayManager.viewModelScope.launch(AppDispatchers) {
                    loginPayManager.checkWechatPayResultBlock()
                }
            }
            RESOLVE_WECHAT_PAY_RESPONSE -> {
                LogManager.e("msg: ${exception.message}")
                if (exception is RefreshTokenInvalid) {
                    loginPayManager.wechatLogout()
                }
                loginPayManager.viewModelScope.launch(AppDispatchers) {
                    loginPayManager.resolveWechatPayResponseBlock()
                }
            }
            else -> {
                LogManager.e("msg: ${exception.message}")
                if (exception is RefreshTokenInvalid) {
                    loginPayManager.wechatLogout()
                }
                loginPayManager.viewModelScope.launch(AppDispatchers) {
                    loginPayManager.wechatPayBlock()
                }
            }
        }
    }

    /**
     * Values 0 to 3 are named here; the WeChat payment case has no constant of its own and relies
     * on the else branch.
     */
    companion object {
        const val ALIPAY = 0
        const val CHECK_ALIPAY_RESULT = 1
        const val CHECK_WECHAT_PAY_RESULT = 2
        const val RESOLVE_WECHAT_PAY_RESPONSE = 3
    }
}
