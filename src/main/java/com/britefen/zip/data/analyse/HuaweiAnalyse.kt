/*
 * Sends app events to Huawei HiAnalytics, mapping each known event type to a named event with a
 * parameter bundle.
 */
package com.britefen.zip.data.analyse

import android.content.Context
import android.os.Bundle
import app.event.PurchaseCompleteEvent
import app.event.UnzipResultEvent
import app.event.VipScreenEvent
import app.event.ZipPasswordEvent
import app.event.ZipResultEvent
import com.huawei.hms.analytics.HiAnalytics
import com.huawei.hms.analytics.HiAnalyticsInstance
import com.huawei.hms.analytics.type.ReportPolicy
import app.common.BaseEvent

class HuaweiAnalyse(
    private val context: Context,
) : Analyse {

    /**
     * Stays null until initialize runs, so events sent before that are dropped by the safe calls.
     */
    private var analytics: HiAnalyticsInstance? = null

    override fun dispatchEvent(event: BaseEvent) {
        // Event types not listed here are ignored.
        when (event) {
            is VipScreenEvent -> analytics?.onEvent("enterVipScreen", Bundle())

            is ZipPasswordEvent ->
                reportEvent("onZipPasswordClick") {
                    putString("zipPath", event.source.toString())
                }

            is PurchaseCompleteEvent ->
                reportEvent("\$CompletePurchase") {
                    putString("product", event.product.title)
                    putString("source", event.payType)
                }

            is ZipResultEvent ->
                reportEvent("OnZipResult") {
                    putBoolean("isSuccess", event.isSuccess)
                }

            is UnzipResultEvent ->
                reportEvent("OnUnzipResult") {
                    putBoolean("isSuccess", true)
                }
        }
    }

    override fun initialize() {
        val instance = HiAnalytics.getInstance(context).apply {
            val onMoveToBackgroundPolicy = ReportPolicy.ON_MOVE_BACKGROUND_POLICY
            val onReportTimePolicy = ReportPolicy.ON_SCHEDULED_TIME_POLICY
                .apply { threshold = 1800 } // 设置为半小时上报一次
            // Data is uploaded on the schedule above and also whenever the app moves to the
            // background.
            setReportPolicies(hashSetOf(onReportTimePolicy, onMoveToBackgroundPolicy))
        }
        analytics = instance
    }

    /**
     * Builds a new Bundle, lets the caller fill it, then sends it under the given name.
     */
    fun reportEvent(event: String, fill: Bundle.() -> Unit) {
        analytics?.onEvent(event, Bundle().apply(fill))
    }
}
