/*
 * Backs AppPreference with the app's DataStore: each flow maps one preference key to a value with
 * a default, and each setter writes that key inside an edit transaction. Most flows become
 * StateFlows through stateIn in CoroutineHelper.scope with Eagerly sharing, so they collect from
 * construction onward and expose their initial value until DataStore first emits. Usage limits mix
 * remote config values, where a zero falls back to a built-in default, with reward limits kept on
 * disk. The used-times flows reset the daily counts themselves once the stored reset time is more
 * than a day old.
 */
package com.britefen.zip.data.preferenceStore

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import com.britefen.zip.data.remoteConfig.RemoteConfig
import dispatchers.AppDispatchers
import coroutine.CoroutineHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted
import app.logging.LogManager
import app.datastore.dataStore
import java.text.SimpleDateFormat
import java.util.Locale

class AppPreferenceImpl(
    private val context: Context,
    remoteConfig: RemoteConfig,
) : AppPreference {

    private val simpleDateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH)
    }

    /**
     * This flow is not shared through stateIn, so each collector runs its own collection of the
     * DataStore data.
     */
    override val showContinueMigrateFilesButtonFlow = context.dataStore.data.map {
        it[showContinueMigrateFilesButtonKey] ?: false
    }

    /**
     * Starts as true until the stored flag loads, so a .value read right after construction
     * reports true even when the key was never written; after that, a missing key reads as false.
     */
    override val savedInPrivateStorageFlow =
        context.dataStore.data.map { it[hasSetSavedInPrivateStorageFieldKey] ?: false }.stateIn(
            CoroutineHelper.scope,
            SharingStarted.Eagerly,
            true
        )

    override val hasSaveInPrivateStorageFlow = context.dataStore.data.map { it[hasSaveInPrivateStorageKey] ?: false }

    /**
     * This flow and agreePrivacyFlow stay null while the key was never written, unlike the flows
     * here that default to false.
     */
    override val hasShowLoginActivityBannerFlow =
        context.dataStore.data.map { it[hasShowLoginActivityBannerKey] }

    // 是否已显示评论挂件
    override val hasShowCommentPrizeBannerFlow = context.dataStore.data.map { it[hasShowCommentPrizeBannerKey] ?: false }

    override val showTrashEntranceGuideFlow: Flow<Boolean> =
        context.dataStore.data.map { it[hasShowTrashEntranceGuideKey] ?: false }

    override val agreePrivacyFlow = context.dataStore.data.map { it[isAgreePrivacyKey] }

    override val enableRecycleBinFlow = context.dataStore.data.map { it[enableRecycleBinKey] ?: false }

    /**
     * Shares enableRecycleBinFlow as a StateFlow so callers can read .value synchronously; it is
     * false until the first DataStore read.
     */
    override val moveToTrashEnabled =
        enableRecycleBinFlow.stateIn(CoroutineHelper.scope, SharingStarted.Eagerly, false)

    // 上次重置使用次数的时间
    private val useLimitUpdateTimeFlow = context.dataStore.data.map { it[useLimitUpdateTimeKey] ?: 0L }

    override val hasCopyTutorialFlow = context.dataStore.data.map { it[hasCopyTutorialFilesKey] ?: false }

    // 每日使用上限
    override val remoteUseLimitFlow =
        remoteConfig.useLimit.map {
            // A zipLimit of 0 from remote config becomes 3, and any other value, such as 5, passes
            // through unchanged; 3 is also the value before remote config emits.
            if (it.zipLimit == 0) {
                3
            } else {
                it.zipLimit
            }
        }.flowOn(AppDispatchers.io).stateIn(
            CoroutineHelper.scope,
            SharingStarted.Eagerly,
            3
        )

    // 解压的每日使用上限
    override val freeUnzipUseLimitFlow =
        remoteConfig.useLimit.map {
            // Same rule for unzip: 0 becomes 3, and the initial value is 3.
            if (it.unzipLimit == 0) {
                3
            } else {
                it.unzipLimit
            }
        }.flowOn(AppDispatchers.io).stateIn(
            CoroutineHelper.scope,
            SharingStarted.Eagerly,
            3
        )

    // 每日奖励
    override val remoteRewardFlow =
        remoteConfig.adConfig.map {
            // The daily reward takes its count from the ad config's reward unzipTimes; 0 becomes
            // 2, which matches the initial value of 2.
            if (it.reward.unzipTimes == 0) {
                2
            } else {
                it.reward.unzipTimes
            }
        }.flowOn(AppDispatchers.io).stateIn(
            CoroutineHelper.scope,
            SharingStarted.Eagerly,
            2
        )

    // 每日使用上限
    override val rewardUseLimitWhenUnzipFlow =
        context.dataStore.data.map { it[rewardUseLimitWhenUnzipKey] ?: 0 }.flowOn(AppDispatchers.io).stateIn(
            CoroutineHelper.scope,
            SharingStarted.Eagerly,
            0
        )

    // 每日使用上限
    override val rewardUseLimitWhenZipFlow =
        context.dataStore.data.map { it[rewardUseLimitWhenZipKey] ?: 0 }.flowOn(AppDispatchers.io).stateIn(
            CoroutineHelper.scope,
            SharingStarted.Eagerly,
            0
        )

    // 重置已使用次数
    val resetUsedTimesBlock = suspend {
        // These are three separate edits, not one, so each write triggers its own DataStore
        // emission and both used-times flows run their map again for each.
        context.dataStore.edit { it[usedTimesWhenUnzipKey] = 0 }
        context.dataStore.edit { it[usedTimesWhenZipKey] = 0 }
        // Stamping the current time makes isNeedToResetUsedTimes return false for the next 24
        // hours, so the re-emissions caused by these edits read the stored zeros instead of
        // resetting again.
        context.dataStore.edit { it[useLimitUpdateTimeKey] = System.currentTimeMillis() }
        // The lambda yields 0 so a used-times flow can emit it directly as the freshly reset
        // count.
        0
    }

    override val usedTimesWhenZipFlow =
        context.dataStore.data.map {
            // On every DataStore change the 24-hour window is checked first; on a reset the flow
            // emits 0 from the block, and the resulting edits cause another emission that reads
            // the stored 0.
            if (isNeedToResetUsedTimes()) {
                resetUsedTimesBlock.invoke()
            } else {
                // A missing count is treated like an expired window: it resets both counters and
                // the timestamp, not just this count.
                it[usedTimesWhenZipKey] ?: resetUsedTimesBlock.invoke()
            }
        }.flowOn(AppDispatchers.io).stateIn(
            CoroutineHelper.scope,
            SharingStarted.Eagerly,
            0
        )

    override val usedTimesWhenUnzipFlow =
        context.dataStore.data.map {
            // This mirrors usedTimesWhenZipFlow, and whichever flow first sees an expired window
            // resets the counts for both zip and unzip.
            if (isNeedToResetUsedTimes()) {
                resetUsedTimesBlock.invoke()
            } else {
                it[usedTimesWhenUnzipKey] ?: resetUsedTimesBlock.invoke()
            }
        }.flowOn(AppDispatchers.io).stateIn(
            CoroutineHelper.scope,
            SharingStarted.Eagerly,
            0
        )

    override val totalZipTimesFlow =
        context.dataStore.data.map { it[totalZipTimesKey] ?: 0L }.flowOn(AppDispatchers.io).stateIn(
            CoroutineHelper.scope,
            SharingStarted.Eagerly,
            0L
        )

    override val totalUnzipTimesFlow =
        context.dataStore.data.map { it[totalUnzipTimesKey] ?: 0L }.flowOn(AppDispatchers.io).stateIn(
            CoroutineHelper.scope,
            SharingStarted.Eagerly,
            0L
        )

    /**
     * The initial value is false; with flowOn, the key lookup runs on the IO dispatcher.
     */
    override val hasShowRateDialogFlow =
        context.dataStore.data.map { it[hasShowRateDialogKey] ?: false }.flowOn(AppDispatchers.io).stateIn(
            CoroutineHelper.scope,
            SharingStarted.Eagerly,
            false
        )

    override val appInstallTime: Long
        get() {
            // Read from PackageManager on every access and not cached; firstInstallTime is in
            // milliseconds since the epoch.
            return context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
        }

    override suspend fun increaseZipTimes() {
        // Both counters change in one edit transaction, so the lifetime total and the daily count
        // stay in step; a missing key counts as 0, so the first call stores 1 in each.
        context.dataStore.edit {
            it[totalZipTimesKey] = (it[totalZipTimesKey] ?: 0L) + 1
            it[usedTimesWhenZipKey] = (it[usedTimesWhenZipKey] ?: 0) + 1
        }
    }

    override suspend fun setShowLoginActivityBanner(value: Boolean) {
        context.dataStore.edit {
            it[hasShowLoginActivityBannerKey] = value
        }
    }

    override suspend fun setShowCommentPrizeBanner(value: Boolean) {
        context.dataStore.edit {
            it[hasShowCommentPrizeBannerKey] = value
        }
    }

    override suspend fun setHasCopyTutorial() {
        context.dataStore.edit {
            it[hasCopyTutorialFilesKey] = true
        }
    }

    override suspend fun setAgreePrivacy() {
        context.dataStore.edit {
            it[isAgreePrivacyKey] = true
        }
    }

    override suspend fun setHasSetSavedInPrivateStorageField() {
        LogManager.tag("AppPreference")
        LogManager.debug("@@@ setHasSetSavedInPrivateStorageField true")

        context.dataStore.edit {
            it[hasSetSavedInPrivateStorageFieldKey] = true
        }
    }

    override suspend fun setShowContinueMigrateFilesButton(value: Boolean) {
        context.dataStore.edit {
            it[showContinueMigrateFilesButtonKey] = value
        }
    }

    /**
     * Overwrites the daily count directly without touching the reset timestamp, so the next
     * expired window still resets it.
     */
    override suspend fun setUsedTimesWhenZip(value: Int) {
        context.dataStore.edit {
            it[usedTimesWhenZipKey] = value
        }
    }

    override suspend fun setRewardUseLimitWhenUnzip(value: Int) {
        context.dataStore.edit {
            it[rewardUseLimitWhenUnzipKey] = value
        }
    }

    override suspend fun setEnableRecycleBin(value: Boolean) {
        context.dataStore.edit {
            it[enableRecycleBinKey] = value
        }
    }

    override suspend fun setSaveInPrivateStorage(value: Boolean) {
        context.dataStore.edit {
            it[hasSaveInPrivateStorageKey] = value
        }
    }

    override suspend fun setHasShowRateDialog(value: Boolean) {
        context.dataStore.edit {
            it[hasShowRateDialogKey] = value
        }
    }

    override suspend fun increaseUnzipTimes() {
        // Unzip counterpart of increaseZipTimes: the total and daily unzip counts rise together in
        // one edit.
        context.dataStore.edit {
            it[totalUnzipTimesKey] = (it[totalUnzipTimesKey] ?: 0L) + 1
            it[usedTimesWhenUnzipKey] = (it[usedTimesWhenUnzipKey] ?: 0) + 1
        }
    }

    override suspend fun setUsedTimesWhenUnzip(value: Int) {
        context.dataStore.edit {
            it[usedTimesWhenUnzipKey] = value
        }
    }

    override suspend fun setShowTrashEntranceGuide(value: Boolean) {
        context.dataStore.edit {
            it[hasShowTrashEntranceGuideKey] = value
        }
    }

    override suspend fun setRewardUseLimitWhenZip(value: Int) {
        context.dataStore.edit {
            it[AppPreferenceImpl.rewardUseLimitWhenZipKey] = value
        }
    }

    // 判断是否需要重置使用次数
    private suspend fun isNeedToResetUsedTimes(): Boolean {
        // first() takes the currently stored timestamp, which is 0 if a reset has never been
        // written.
        val updateTime = useLimitUpdateTimeFlow.first()
        val interval = System.currentTimeMillis() - updateTime
        // The count is kept only when 0 < interval < 86,400,000 ms (24 hours). For example, a
        // reset at T read at T + 3,600,000 keeps the count. A read at T + 86,400,000 triggers a
        // reset, as does a stored 0 or a clock set back before T.
        return !(interval > 0 && interval < 24 * 60 * 60 * 1000)
    }

    companion object {

        /**
         * These key strings are the names stored on disk; renaming one leaves the existing value
         * unread, and its flow falls back to the default.
         */
        internal val showContinueMigrateFilesButtonKey =
            booleanPreferencesKey("isShowContinueMigrateFilesButton")

        internal val hasSetSavedInPrivateStorageFieldKey =
            booleanPreferencesKey("hasSetSavedInPrivateStorageField")

        // 加密解压打包保存地址为app私有目录
        internal val hasSaveInPrivateStorageKey = booleanPreferencesKey("hasSaveInPrivateStorage")
        internal val hasShowLoginActivityBannerKey =
            booleanPreferencesKey("hasShowLoginActivityBanner")

        internal val hasShowCommentPrizeBannerKey = booleanPreferencesKey("hasShowCommentPrizeBanner")

        // 显示垃圾桶图标引导
        internal val hasShowTrashEntranceGuideKey = booleanPreferencesKey("hasShowTrashEntranceGuide")

        // 是否同意隐私协议
        internal val isAgreePrivacyKey = booleanPreferencesKey("is_agree_privacy")

        // 创建回收站文件夹
        internal val enableRecycleBinKey = booleanPreferencesKey("enable_recycler_bin")

        // 每日奖励
        internal val rewardUseLimitWhenUnzipKey = intPreferencesKey("reward_use_limit_when_unzip")
        internal val rewardUseLimitWhenZipKey = intPreferencesKey("reward_use_limit_when_zip")

        // 已使用次数
        internal val usedTimesWhenZipKey = intPreferencesKey("used_times_when_zip")
        internal val usedTimesWhenUnzipKey = intPreferencesKey("used_times_when_unzip")

        // 已更新该数值的时间
        internal val useLimitUpdateTimeKey = longPreferencesKey("use_limit_update_time_key")

        /**
         * Lifetime totals are held as Long, and nothing in this class resets them, unlike the
         * daily Int counts.
         */
        internal val totalZipTimesKey = longPreferencesKey("total_zip_times")
        internal val totalUnzipTimesKey = longPreferencesKey("total_unzip_times")

        internal val hasShowRateDialogKey = booleanPreferencesKey("has_show_rate_dialog")

        // 复制教程文件
        internal val hasCopyTutorialFilesKey = booleanPreferencesKey("has_copy_tutorial_files")
    }
}
