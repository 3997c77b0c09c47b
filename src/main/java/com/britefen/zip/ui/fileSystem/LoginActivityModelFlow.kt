/*
 * Decides whether the login promotion banner shows, and with what text. It needs all of these: the
 * banner was not dismissed, nothing is being selected, user.isNotExpired() is false, the config is
 * enabled, the configured delay has passed since install, and the screen is at the home root in
 * SelectMode.All. A user without a valid id gets a shown model. Any other user sees the banner
 * unless the repository reports that they already joined this activity.
 */
package com.britefen.zip.ui.fileSystem

import app.main.LoginActivityModel
import app.util2.PlatformUtils
import com.britefen.user.datastore.User
import com.britefen.zip.R
import com.britefen.zip.data.remoteConfig.LoginActivityConfig
import java.text.DateFormat
import timber.log.Timber
import util2.hasValidId
import util2.isNotExpired

/**
 *@说明: LoginActivityModelFlow
 */
internal suspend fun FileSystemViewModel.loginActivityModel(
    isSelecting: Boolean,
    user: User,
    isDismissed: Boolean,
    loginActivityConfig: LoginActivityConfig,
    currentFileDir: FileDir
): LoginActivityModel {
    // Both conditions are required, so a subfolder or any select mode other than All hides the
    // banner.
    val isInHomeRoot = currentFileDir == FileDir.Home && selectMode == SelectMode.All
    // With a delay of 86400000 ms, at least one day must pass since the app was installed.
    val timeToShow = System.currentTimeMillis() - appPreference.appInstallTime >= loginActivityConfig.delayTimeInMillis
    val isNeedToShowBanner = !isDismissed && !isSelecting && !user.isNotExpired() && loginActivityConfig.enable && timeToShow
    Timber.tag("FileSystemViewModel").d("loginActivityConfig: $loginActivityConfig \nisInHomeRoot $isInHomeRoot, timeToShow: $timeToShow, isNeedToShowBanner: $isNeedToShowBanner")
    val loginActivityModel = if (isNeedToShowBanner && isInHomeRoot) {
        val nextMonthDate =
            PlatformUtils.getNextMonthDate()
        // The button text embeds next month's date, formatted in the default locale's date style.
        val dateTxt = DateFormat.getDateInstance().format(nextMonthDate.time)
        val buttonTitle = resourceHandler.formatString(R.string.use_forever, dateTxt)
        if (!user.hasValidId()) {
            LoginActivityModel(
                isShow = true,
                title = loginActivityConfig.description,
                buttonTitle = buttonTitle,
                subTitle = loginActivityConfig.buttonDescription,
            )
        } else {
            // The repository is asked only for users with a valid id, keyed by the activity type's
            // enum name.
            val hasJoinedActivity = wechatRepository.hasJoinedActivity(loginActivityConfig.type.name).also {
                Timber.tag("FileSystemViewModel").d("has joined activity ${loginActivityConfig.type}, result $it")
            }
            LoginActivityModel(
                isShow = !hasJoinedActivity,
                title = loginActivityConfig.description,
                buttonTitle = buttonTitle,
                subTitle = loginActivityConfig.buttonDescription,
            )
        }
    } else {
        // When any condition fails, the result is a hidden model with empty strings.
        LoginActivityModel(isShow = false, title = "", buttonTitle = "", subTitle = "")
    }
    return loginActivityModel
}
