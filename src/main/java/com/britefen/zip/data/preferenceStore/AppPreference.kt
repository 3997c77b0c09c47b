/*
 * Declares the app's stored flags and usage counters as flows, with suspend setters that write
 * them. Several members are default aliases that return another member's flow unchanged, or mapped
 * to a non-null Boolean, so an implementation supplies only the base flows and setters. Zip and
 * unzip limits are read as pairs of a base limit and a reward limit.
 */
package com.britefen.zip.data.preferenceStore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

interface AppPreference {

    val hasShowRateDialogFlow: StateFlow<Boolean>

    suspend fun setHasShowRateDialog(value: Boolean)

    // 是否显示跳转数据迁移页面
    val showContinueMigrateFilesButtonFlow: Flow<Boolean>

    /**
     * This is the same flow as showContinueMigrateFilesButtonFlow, so both change together through
     * setShowContinueMigrateFilesButton.
     */
    val needMigrateFilesFlow: Flow<Boolean> get() = showContinueMigrateFilesButtonFlow

    suspend fun setShowContinueMigrateFilesButton(value: Boolean)

    // 是否已经使用过模拟了保存在私有存储空间
    val savedInPrivateStorageFlow: StateFlow<Boolean>

    val hasSetPrivateStorageFlow: Flow<Boolean> get() = savedInPrivateStorageFlow

    suspend fun setHasSetSavedInPrivateStorageField()

    /**
     * Delegates to setHasSetSavedInPrivateStorageField, which takes no argument, so through this
     * interface the flag can only be marked, never cleared.
     */
    suspend fun markPrivateStorageInitialStateSet() = setHasSetSavedInPrivateStorageField()

    val appInstallTime: Long

    suspend fun setRewardUseLimitWhenZip(value: Int)

    suspend fun setRewardUseLimitWhenUnzip(value: Int)

    // 是否加密解压打包保存地址为app私有目录
    val hasSaveInPrivateStorageFlow: Flow<Boolean>

    val saveInPrivateStorageFlow: Flow<Boolean> get() = hasSaveInPrivateStorageFlow

    // The home folder is the private one while this is true
    val rootDirFlow: Flow<Boolean> get() = hasSaveInPrivateStorageFlow

    suspend fun setSaveInPrivateStorage(value: Boolean)

    // 是否显示垃圾桶图标引导
    val showTrashEntranceGuideFlow: Flow<Boolean>

    suspend fun setShowTrashEntranceGuide(value: Boolean)

    suspend fun setHasShowTrashEntranceGuide(value: Boolean) = setShowTrashEntranceGuide(value)

    // 是否已显示评论挂件
    val hasShowCommentPrizeBannerFlow: Flow<Boolean>

    /**
     * Derived from hasShowCommentPrizeBannerFlow rather than from a key of its own, so
     * setShowCommentPrizeBanner changes this value too.
     */
    val rateDialogHavePopUpFlow: Flow<Boolean> get() = hasShowCommentPrizeBannerFlow.map { it == true }

    suspend fun setShowCommentPrizeBanner(value: Boolean)

    // 是否已同意隐私协议
    val agreePrivacyFlow: Flow<Boolean?>

    /**
     * A never-written agreement arrives as null and maps to false, so callers get a plain false
     * until setAgreePrivacy runs.
     */
    fun isPrivacyAgreed(): Flow<Boolean> = agreePrivacyFlow.map { it == true }

    val hasShowLoginActivityBannerFlow: Flow<Boolean?>

    /**
     * A null, meaning the key was never written, becomes false here.
     */
    val loginDialogHavePopUpFlow: Flow<Boolean> get() = hasShowLoginActivityBannerFlow.map { it == true }

    suspend fun setShowLoginActivityBanner(value: Boolean)

    // 是否已复制教程文件
    val hasCopyTutorialFlow: Flow<Boolean>

    suspend fun setHasCopyTutorial()

    suspend fun setAgreePrivacy()

    // 是否创建回收站文件夹
    val enableRecycleBinFlow: Flow<Boolean>

    /**
     * Returns enableRecycleBinFlow itself, so setEnableRecycleBin drives this value.
     */
    val useLimitFlow: Flow<Boolean> get() = enableRecycleBinFlow

    val moveToTrashEnabled: StateFlow<Boolean>

    suspend fun setEnableRecycleBin(value: Boolean)

    suspend fun setRecycleBinEnabled(value: Boolean) = setEnableRecycleBin(value)

    // 远程获取的使用限制
    val remoteUseLimitFlow: StateFlow<Int>

    val freeUnzipUseLimitFlow: StateFlow<Int>

    /**
     * The first element is the remote daily zip limit and the second is the stored reward limit
     * for zip; callers decide how to combine them.
     */
    fun zipLimit(): Pair<StateFlow<Int>, StateFlow<Int>> = remoteUseLimitFlow to rewardUseLimitWhenZipFlow

    /**
     * Same shape as zipLimit: the free unzip limit paired with the reward unzip limit.
     */
    fun unzipLimit(): Pair<StateFlow<Int>, StateFlow<Int>> = freeUnzipUseLimitFlow to rewardUseLimitWhenUnzipFlow

    // 远程获取的每日奖励
    val remoteRewardFlow: StateFlow<Int>

    // 每日使用上限
    val rewardUseLimitWhenZipFlow: StateFlow<Int>

    val usedTimesWhenZipFlow: StateFlow<Int>

    suspend fun setUsedTimesWhenZip(value: Int)

    // 每日使用上限
    val rewardUseLimitWhenUnzipFlow: StateFlow<Int>

    val usedTimesWhenUnzipFlow: StateFlow<Int>

    val totalZipTimesFlow: StateFlow<Long>

    val totalUnzipTimesFlow: StateFlow<Long>

    // 增加次数
    suspend fun increaseZipTimes()

    suspend fun setUsedTimesWhenUnzip(value: Int)

    // 增加次数
    suspend fun increaseUnzipTimes()
}
