/*
 * Hands WeChat SDK callbacks to the app and closes itself when each one is done. onCreate and
 * onNewIntent pass the launching intent to the injected IWXAPI, which calls back onReq or onResp
 * on this activity. For an auth response, the code and state go to LoginPayManager.verifyAuthCode,
 * and the activity closes only when that work completes. Every request, and every other response
 * type, closes the activity at once.
 */
package com.britefen.zip.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import app.logging.LogManager
import helpers.ComposeStateUtils
import com.britefen.user.ui.login.LoginPayManager
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@StabilityInferred(parameters = 0)
@AndroidEntryPoint
class WXEntryActivity : Hilt_WXEntryActivity(), IWXAPIEventHandler {

    companion object {
        @JvmField
        val TAG: String = WXEntryActivity::class.java.simpleName
    }

    @Inject
    lateinit var api: IWXAPI

    @Inject
    lateinit var loginPayManager: LoginPayManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // handleIntent returns false when the intent holds nothing the SDK can parse, so no
            // callback will come and the activity closes here; if it throws, the trace is printed
            // and the activity stays open.
            if (!api.handleIntent(intent, this)) {
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this newer intent rather than the one that
        // first created the activity.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        LogManager.tree.logError("onReq: $req")
        // No request type has its own branch, so every request closes the activity.
        when (req.type) {

            else -> finish()
        }
    }

    override fun onResp(resp: BaseResp) {
        val logger = LogManager.tree
        logger.logError("resp: $resp")
        when (resp.type) {

            ConstantsAPI.COMMAND_SENDAUTH -> {
                resp as SendAuth.Resp

                // The state string is passed to verifyAuthCode unchanged, together with the code.
                val code = (resp as SendAuth.Resp).code
                logger.logInfo(
                    ComposeStateUtils.startTaggedMessage(logger, TAG, "authResp result ")
                        .append(resp.authResult).append(", code: ").append(resp.code).toString()
                )

                // 回调函数
                loginPayManager.verifyAuthCode(code, resp.state).invokeOnCompletion {
                    // Because finish runs in the completion handler, the activity stays open until
                    // verifyAuthCode's work completes; setTag comes first so the message that
                    // follows carries that tag.
                    val tree = LogManager.tree
                    tree.setTag("WechatViewModel")
                    tree.logInfo("login process finished, activity finished")
                    finish()
                }
            }
            // Opening a mini program needs no follow-up, so the activity just closes.
            ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM -> {
                finish()
            }

            else -> finish()
        }
    }
}
