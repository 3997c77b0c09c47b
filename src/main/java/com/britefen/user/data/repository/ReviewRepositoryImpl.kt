/*
 * Reads the install channel from the app's manifest metadata, lowercases it, asks the review
 * service for that channel's review version and saves the answer in ReviewPreferenceStore. If
 * there is no channel, it logs that and stops without any network call or save.
 */
package com.britefen.user.data.repository

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import com.britefen.user.data.api.ReviewService
import com.britefen.user.data.model.getDataIfNotNull
import com.britefen.user.data.prefs.ReviewPreferenceStore
import dagger.Lazy
import java.util.Locale
import javax.inject.Inject
import app.logging.LogManager

/**
 * ReviewService is injected lazily, so it is only created when a call gets past the channel check.
 */
class ReviewRepositoryImpl @Inject constructor(
    private val reviewService: Lazy<ReviewService>,
    private val context: Context,
    private val reviewRepo: ReviewPreferenceStore
) : ReviewRepository {
    override suspend fun requestReview() {
        var metaData: Bundle? = null
        try {
            with(context) {
                // If the package lookup fails, metaData stays null, the channel becomes null and
                // the method returns early.
                metaData = packageManager.getApplicationInfo(
                    packageName,
                    PackageManager.GET_META_DATA
                ).metaData
            }
        } catch (_: PackageManager.NameNotFoundException) {
        }

        // 获取渠道
        val channel = metaData?.getString("install_channel")?.lowercase(Locale.getDefault())

        // 检查渠道是否为空
        if (channel.isNullOrEmpty()) {
            LogManager.logTree.tag("ReviewRepository").logInfo("channel is empty")
            return
        }

        // 从网络获取评论版本
        val version =
            reviewService.get().getReviewVersion(channel).getDataIfNotNull()

        // 记录评论版本
        LogManager.logTree.tag("ReviewRepository")
            .logDebug("channel is $channel, and get version from net is $version")

        // 保存评论版本
        reviewRepo.saveReviewVersion(version)
    }
}
