/*
 * Receives WeChat Pay results from the SDK and closes once the app has processed them. The intent
 * from onCreate and onNewIntent goes to the injected IWXAPI, which calls onReq or onResp here. A
 * pay response is logged with its errCode and given to LoginPayManager.resolveWechatPayResponse,
 * and the activity finishes when that work completes.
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
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@StabilityInferred(parameters = 0)
@AndroidEntryPoint
class WXPayEntryActivity : Hilt_WXPayEntryActivity(), IWXAPIEventHandler {

    companion object {
        @JvmField
        val TAG: String = WXPayEntryActivity::class.java.simpleName
    }

    @Inject
    lateinit var api: IWXAPI

    @Inject
    lateinit var loginPayManager: LoginPayManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The boolean from handleIntent is not checked here, so an intent the SDK cannot parse
        // leaves the activity open.
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    /**
     * Requests are ignored and do not close the activity.
     */
    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The cast is safe to rely on because the type check above matched COMMAND_PAY_BY_WX.
            resp as PayResp

            val logger = LogManager.tree
            logger.logError(
                ComposeStateUtils.startTaggedMessage(logger, TAG, "onPayFinish,errCode=")
                    .append(resp.errCode).toString()
            )
            // The activity stays open until resolveWechatPayResponse's work completes.
            loginPayManager.resolveWechatPayResponse(resp).invokeOnCompletion {
                // 支付完成，返回app
                finish()
            }
        } else {
            // Any other response type has nothing to process, so the activity closes immediately.
            finish()
        }
    }
}
