package com.britefen.zip.data.preferenceStore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.q_2

interface AppPreference {

    val hasShowRateDialogFlow: q_2<Boolean>

    suspend fun setHasShowRateDialog(value: Boolean)

    // 是否显示跳转数据迁移页面
    val showContinueMigrateFilesButtonFlow: Flow<Boolean>

    suspend fun setShowContinueMigrateFilesButton(value: Boolean)

    // 是否已经使用过模拟了保存在私有存储空间
    val savedInPrivateStorageFlow: q_2<Boolean>

    /**
     * One-way: it marks the field as set, and nothing here clears it.
     */
    suspend fun setHasSetSavedInPrivateStorageField()

    val appInstallTime: Long

    suspend fun setRewardUseLimitWhenZip(value: Int)

    suspend fun setRewardUseLimitWhenUnzip(value: Int)

    // 是否加密解压打包保存地址为app私有目录
    val hasSaveInPrivateStorageFlow: Flow<Boolean>

    suspend fun setSaveInPrivateStorage(value: Boolean)

    // 是否显示垃圾桶图标引导
    val showTrashEntranceGuideFlow: Flow<Boolean>

    suspend fun setShowTrashEntranceGuide(value: Boolean)

    // 是否已显示评论挂件
    val hasShowCommentPrizeBannerFlow: Flow<Boolean?>

    suspend fun setShowCommentPrizeBanner(value: Boolean)

    // 是否已同意隐私协议
    val agreePrivacyFlow: Flow<Boolean?>

    /**
     * Null until a value has been stored, so it can be told apart from an explicit false.
     */
    val hasShowLoginActivityBannerFlow: Flow<Boolean?>

    suspend fun setShowLoginActivityBanner(value: Boolean)

    // 是否已复制教程文件
    val hasCopyTutorialFlow: Flow<Boolean>

    /**
     * One-way flag: it only sets the value to true.
     */
    suspend fun setHasCopyTutorial()

    /**
     * Records agreement only, and agreePrivacyFlow stays null until this is called.
     */
    suspend fun setAgreePrivacy()

    // 是否创建回收站文件夹
    val enableRecycleBinFlow: Flow<Boolean>

    suspend fun setEnableRecycleBin(value: Boolean)

    // 远程获取的使用限制
    val remoteUseLimitFlow: q_2<Int>

    // 远程获取的每日奖励
    val remoteRewardFlow: q_2<Int>

    // 每日使用上限
    val rewardUseLimitWhenZipFlowState: q_2<Int>

    val usedTimesWhenZipFlow: q_2<Int>

    suspend fun setUsedTimesWhenZip(value: Int)

    // 每日使用上限
    val rewardUseLimitWhenUnzipFlowState: q_2<Int>

    val usedTimesWhenUnzipFlow: q_2<Int>

    val totalZipTimesFlow: q_2<Long>

    val totalUnzipTimesFlow: q_2<Long>

    // 增加次数
    suspend fun increaseZipTimes()

    suspend fun setUsedTimesWhenUnzip(value: Int)

    // 增加次数
    suspend fun increaseUnzipTimes()
}
