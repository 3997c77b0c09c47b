/*
 * Reacts to each privacy-agreement value. True sets up the splash ads on the activity straight
 * away. False shows a PrivacyDialog whose agree action stores the agreement and then sets up the
 * ads, and whose other two actions open the policy web page and a text screen.
 */
package com.britefen.ad

import android.app.ActivityOptions
import android.content.Intent
import com.solveno.common.ui.TextActivity
import com.solveno.common.webview.WebViewActivity
import com.solveno.common.webview.WebViewModel
import com.solveno.common.widget.dialog.PrivacyDialog
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import logging.Log

class PrivacyFlowCollector(
    private val activity: SplashAdShowActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            Log.tag("privacyTest")
            Log.info("isPrivacyAgreed true, setup ads")
            SplashAdShowActivity.setupAds(activity = activity)
        } else {
            Log.tag("privacyTest")
            Log.info("isPrivacyAgreed false, request privacy permission")
            val dialog = PrivacyDialog()

            dialog.agreeRunnable = {
                dialog.dismiss()
                runBlocking {
                    activity.splashConfig.setPrivacyAgreed()
                }
                SplashAdShowActivity.setupAds(activity = activity)
            }
            // Opens WebViewActivity on the privacy_policy_url page, passed as a
            // WebViewModel.Simple extra, with a scene transition from the dialog's activity.
            dialog.openUserAgreementRunnable = {
                val simple = WebViewModel.Simple(
                    dialog.getString(R.string.privacy_policy_url),
                    2131755387,
                    null
                )
                val context = dialog.context
                val intent = Intent(context, WebViewActivity::class.java).apply {
                    putExtra("FEED_BACK_SCREEN_TYPE", simple)
                }

                dialog.startActivity(
                    intent,
                    ActivityOptions.makeSceneTransitionAnimation(dialog.requireActivity())
                        .toBundle()
                )
            }
            // Opens TextActivity titled with terms_of_service, with a body string formatted with
            // the configured app name.
            dialog.openPrivacyRunnable = {
                activity.startActivity(Intent(activity, TextActivity::class.java).apply {
                    putExtra("TITLE_KEY", dialog.getString(R.string.terms_of_service))
                    putExtra(
                        "CONTENT_KEY",
                        dialog.getString(2131755522, activity.splashConfig.getAppName())
                    )
                })
            }
            dialog.show(activity.supportFragmentManager, "")
        }
    }
}
