package com.britefen.zip.ui

import com.britefen.user.ui.buyProduct.startVipActivity
import com.britefen.zip.R
import com.britefen.zip.ui.widget.restrict.RestrictDialogFragment
import app.support.showToast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.logging.LogManager as Logger

internal fun MainActivity.showUnzipLimitDialog(hasRewardTimes: Boolean) {
    // The video option is offered only to non-pro users when rewards are enabled in config.
    val showVideo = !viewModel.isProVersion() && viewModel.getAdConfig().reward.enable
    // With reward times left, the use-up wording is shown; otherwise the pro pitch quotes the
    // stored unzip limit.
    val title =
        if (hasRewardTimes) {
            getString(R.string.unzip_limit)
        } else getString(R.string.pro_title)
    val subTitle =
        if (hasRewardTimes) {
            getString(R.string.unzip_use_up)
        } else getString(
            R.string.pro_subtitle_with_us_format,
            viewModel.appPreference.unzipLimit().first.value,
        )
    val rewardText = getString(R.string.reward_description, viewModel.getAdConfig().reward.unzipTimes)
    RestrictDialogFragment().apply {
        this.title = title
        this.message = subTitle
        this.onConfirmClick = {
            requireActivity().startVipActivity("")
            dismiss()
        }
        this.showVideo = showVideo
        // The first lambda reports that no video is available. The fallback grants reward unzip
        // times and dismisses; dismissAllowingStateLoss avoids a crash if this runs after state is
        // saved.
        // The uses are added in the activity's scope: the dialog's own ends with its dismissal.
        this.onVideoClick = {
            adManager.get().showAdOrFallback(
                block = {
                    this@apply.showToast(R.string.video_not_available)
                    val logger = Logger.instance
                    logger.tag("showRewardVideo")
                    logger.d("load failed")
                },
                onFallback = {
                    this@showUnzipLimitDialog.lifecycleScope.launch { viewModel.addRewardUnzipTimes() }
                    dismissAllowingStateLoss()
                    val logger = Logger.instance
                    logger.tag("showRewardVideo")
                    logger.d("add unzip use times")
                },
            )
        }
        this.videoDescription = rewardText
    }.show(supportFragmentManager, "RestrictDialogFragment")
}
