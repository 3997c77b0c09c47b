/*
 * Decides whether a discount banner is shown and builds its model. It is shown only in the Home
 * directory with SelectMode.All, when the banner is not dismissed, the user is not premium,
 * isNotExpired is false for the user, the prize config is enabled and its delay since install has
 * passed; otherwise the default RateActivityModel is returned.
 */
package com.britefen.zip.ui.fileSystem

import util2.isNotExpired
import com.britefen.user.datastore.User
import com.britefen.zip.R
import com.britefen.zip.data.remoteConfig.CommentPrizeConfig
import app.logging.LogManager
import app.util2.PlatformUtils
import app.main.RateActivityModel
import java.text.DateFormat

internal suspend fun FileSystemViewModel.rateActivityModelFlow(
    isPremium: Boolean,
    user: User,
    isDismissed: Boolean,
    commonPrize: CommentPrizeConfig,
    fileDir: FileDir,
) = run {
    val isInHomeRoot = fileDir in listOf(FileDir.Home) && selectMode == SelectMode.All
    // For example, a delay of 86400000 ms is met once a full day has passed since appInstallTime.
    val timeToShow = System.currentTimeMillis() - appPreference.appInstallTime >= commonPrize.delayTimeInMillis
    val isNeedToShowBanner =
        !isDismissed && !isPremium && !user.isNotExpired() && commonPrize.enable &&
            timeToShow

    val logger = LogManager.logger
    logger.tag("FileSystemViewModel")
    logger.d("commonPrize: $commonPrize \nisInHomeRoot $isInHomeRoot, timeToShow: $timeToShow, isNeedToShowBanner: $isNeedToShowBanner")
    if (!isNeedToShowBanner || !isInHomeRoot) {
        RateActivityModel()
    } else {
        // Without a product whose timeType matches the config, return@run ends the block with the
        // default model.
        RateActivityModel(
            isShow = true,
            title =
                buyConfig.getProductList().firstOrNull { product ->
                    product.timeType == commonPrize.timeType
                }?.let {
                    resourceHandler.formatString(
                        R.string.sync_product_detail,
                        it.title,
                        it.priceDes,
                    )
                } ?: return@run RateActivityModel(),
            subTitle =
                resourceHandler.formatString(
                    R.string.sync_product_expired,
                    DateFormat.getDateInstance().format(PlatformUtils.getNextMonthDate().time),
                ),
            buttonDescription =
                resourceHandler.getString(R.string.get_limited_time_discount),
        )
    }
}
