/*
 * Sets up the process when the application starts. Hilt injects the fields, then the ad SDK is
 * initialized on the main thread and WebView data is split for secondary processes. After that,
 * separate IO coroutines handle analytics setup, logging, a cached SHA1 signing-certificate
 * fingerprint, a review request and usage counting from UserPreference flows. Each coroutine runs
 * in its own MainScope, so none waits for another and their order is not fixed. None of these
 * scopes is ever cancelled here.
 */
package com.britefen.zip

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.webkit.WebView
import com.britefen.ad.AdSDKInitializer
import com.britefen.user.data.prefs.UserPreference
import com.britefen.user.data.repository.ReviewRepository
import com.britefen.zip.data.analyse.Analyse
import com.orhanobut.logger.Logger
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import common.util.CommonHelper
import dagger.Lazy
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.storage.permission.SignatureCache
import timber.log.Timber
import java.security.MessageDigest
import javax.inject.Inject

@HiltAndroidApp
class ZipApplication : Hilt_ZipApplication() {
    /**
     * Dagger's Lazy does not build Analyse until get() is first called on it.
     */
    @Inject
    lateinit var analyse: Lazy<Analyse>

    @Inject
    lateinit var sdkInitializer: AdSDKInitializer

    @Inject
    lateinit var userPreference: UserPreference

    @Inject
    lateinit var reviewRepository: ReviewRepository

    override fun onCreate() {
        // Hilt_ZipApplication injects the @Inject fields inside super.onCreate(), so every use of
        // them below must come after this call.
        super.onCreate()

        // SDK在主线程初始化
        sdkInitializer.initialize()

        // 适配高阶Android，Android 9.0（API 28）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = getProcessName()
            if (packageName != processName) {
                // From Android 9 on, several processes can't share one WebView data directory.
                // Every process whose name differs from the package name, which is the main
                // process's name, gets its own suffix.
                WebView.setDataDirectorySuffix(processName)
            }
        }

        MainScope().launch(Dispatchers.IO) {
            UMConfigure.preInit(this@ZipApplication, "YOUR_UMENG_APP_KEY", "huawei")
            /*以下为【统计】页面统计采集方案配置项，详情参见SDK集成文档*/
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        }

        MainScope().launch(Dispatchers.IO) {
            Logger.addLogAdapter(CommonHelper())

            Timber.plant(Timber.DebugTree())
            // Timber applies an explicit tag only to the next log call on the same thread.
            Timber.tag("sha1")

            // SHA1 fingerprints of the signing certificates, cached by algorithm
            var sha1List: ArrayList<String>? = null
            val appPackageName: String? = packageName
            if (appPackageName != null) {
                // A list stored under "SHA1" by an earlier pass is reused, so the digest work is
                // done only while the cache lacks that key.
                val cached = SignatureCache.cache["SHA1"]
                if (cached != null) {
                    sha1List = cached
                } else {
                    val fingerprints = ArrayList<String>()
                    try {
                        var signatures: Array<Signature>? = null
                        try {
                            signatures = packageManager
                                .getPackageInfo(appPackageName, PackageManager.GET_SIGNATURES)
                                .signatures
                        } catch (e: Exception) {
                            // A failed lookup is logged and leaves signatures null.
                            Timber.e(e.toString())
                        }
                        for (signature in signatures!!) {
                            val bytes = signature.toByteArray()
                            // The entry stays "error!" if getting or running the digest fails.
                            var fingerprint = "error!"
                            try {
                                val digest = MessageDigest.getInstance("SHA1")
                                if (digest != null) {
                                    val hash = digest.digest(bytes)
                                    val builder = StringBuilder()
                                    for (b in hash) {
                                        // OR-ing with 0x100 forces three hex digits, and the
                                        // substring keeps the last two. For a byte of 0x0A this
                                        // gives 266, then "10a", then "0A", so single-digit values
                                        // keep their leading zero.
                                        builder.append(
                                            Integer.toHexString(b.toInt() and 0xff or 0x100)
                                                .substring(1, 3)
                                                .uppercase()
                                        )
                                        builder.append(":")
                                    }
                                    // This drops the trailing colon, so "AB:CD:" becomes "AB:CD".
                                    fingerprint = builder.substring(0, builder.length - 1)
                                }
                            } catch (e: Exception) {
                                Timber.e(e.toString())
                            }
                            fingerprints.add(fingerprint)
                        }
                    } catch (e: Exception) {
                        // Any failure escaping the loop ends it early. The fingerprints collected
                        // so far, possibly none, are still cached below.
                        Timber.e(e.toString())
                    }
                    SignatureCache.cache["SHA1"] = fingerprints
                    sha1List = fingerprints
                }
            }
            // Only the first fingerprint is logged, or an empty string when there is none.
            Timber.d(if (sha1List != null && sha1List.size != 0) sha1List[0] else "")
        }

        // The handler prints a failure from requestReview instead of letting it crash the process.
        MainScope().launch(
            Dispatchers.IO + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }
        ) {
            reviewRepository.requestReview()
        }

        MainScope().apply {
            val exceptionHandler = CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }
            launch(Dispatchers.IO + exceptionHandler) {
                // distinctUntilChanged reacts only when the flag's value changes. Each time it
                // turns, or starts, false, the usage count goes up.
                userPreference.hasShowBargainDialogFlow.distinctUntilChanged().collect { hasShow ->
                    if (!hasShow) {
                        userPreference.increaseTimesOfUsed()
                    }
                }
            }
            launch(Dispatchers.IO + exceptionHandler) {
                // This runs once per process start, whatever the flag holds.
                userPreference.increaseTimesOfUsed()
            }
            launch(Dispatchers.IO + exceptionHandler) {
                // The first start finds no install time and records the current one.
                userPreference.firstInstallTimeFlow.collect(FirstLaunchCollector(this@ZipApplication))
            }
        }

        registerActivityLifecycleCallbacks(ActivityLifecycleObserver(this))
    }

}
