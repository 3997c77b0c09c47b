/*
 * Hosts the app's navigation and acts as the hub that builds and shows its dialogs and bottom
 * sheets. onCreate reads the stored privacy flag. If it is set, setup runs at once; if not, a
 * privacy dialog is shown, and agreeing to it through onAgreePrivacyClick saves the flag and then
 * runs the same setup. Files shared or opened from other apps arrive as intents and are passed to
 * the view model's import. Each show method creates a new sheet or dialog, configures it with a
 * helper object's invoke, and shows it under a fragment tag.
 */
package com.britefen.zip.ui

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.compose.ui.text.AnnotatedString
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.events.ResultState
import com.solveno.common.widget.dialog.LoadingProgressDialog
import com.solveno.common.widget.dialog.ResultDialog
import com.britefen.ad.AdManager
import com.britefen.ad.AdSDKInitializer
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.britefen.user.data.model.BuyConfig
import com.britefen.zip.R
import com.britefen.zip.data.analyse.Analyse
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.databinding.ActivityMainBinding
import com.britefen.zip.ui.main.widget.progress.UnArchiveProgressDialog
import com.britefen.zip.ui.widget.dialog.ComposeBottomSheet
import com.britefen.zip.ui.widget.password.PasswordDialog
import com.britefen.zip.ui.widget.privacy.PrivacyDialogFragment
import com.britefen.zip.ui.widget.rate.RateDialogFragment
import com.huawei.agconnect.common.network.AccessNetworkManager
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.jessyan.autosize.AutoSizeCompat
import timber.log.Timber
import ui.dialog.MigrateUiModel

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    /**
     * Read by the back handler's drawer branch; touching it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding

    @Inject
    lateinit var analyse: Analyse

    var resultDialog: ResultDialog? = null

    @Inject
    lateinit var adManager: Lazy<AdManager>

    var loadingProgressDialog: LoadingProgressDialog? = null

    var unArchiveProgressDialog: UnArchiveProgressDialog? = null

    var exitResultDialog: ResultDialog? = null

    @Inject
    lateinit var wxApi: Lazy<IWXAPI>

    @Inject
    lateinit var buyConfig: BuyConfig

    @Inject
    lateinit var adSdkInitializer: AdSDKInitializer

    val viewModel: MainViewModel by viewModels()

    /**
     * Resolved on first access by looking up the NavHostFragment by tag; the cast throws if no
     * fragment with that tag is attached yet, so first access must come after the host is in
     * place.
     */
    val navController by lazy {
        val navHostTag = getString(R.string.activityNavHost)
        (supportFragmentManager.findFragmentByTag(navHostTag) as NavHostFragment).navController
    }

    val alertMigrateStorageLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean -> }

    // The Android/data folder picker; its result is handled by StorageAccessResultCallback.
    val startActivityLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            StorageAccessResultCallback(this)
        )

    /**
     * A RESULT_OK return sends ResultState.first to the view model, the same event the back
     * handler sends when files are selected; any other result code is ignored.
     */
    val exitEditModeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK)
            viewModel.onClick(ResultState.first)
    }

    /**
     * Kept in Compose state, so any composable that reads it recomposes when the value is
     * replaced.
     */
    val migrateUiModelState = mutableStateOf(
        MigrateUiModel(
            titleRes = R.string.migrate_dialog_title,
            buttonTextRes = R.string.migrate_dialog_message,
            false,
            0f,
            null
        )
    )

    /**
     * Set once the migrate sheet is shown; while it is non-null, showMigrateDialog shows nothing
     * new.
     */
    var composeBottomSheet: ComposeBottomSheet? = null

    /**
     * withContext suspends until the view body is built on the main thread, so the network
     * callback and the two background jobs start only after it exists. The two launches run
     * concurrently on Default, with no order between them.
     */
    suspend fun setup() {
        withContext(Dispatchers.Main) {
            setupViewBody()
        }

        AccessNetworkManager.getInstance().addCallback(NetworkReadyCallback(this@MainActivity))
        AccessNetworkManager.getInstance().setAccessNetwork(true)
        lifecycleScope.launch(Dispatchers.Default) {
            MainActivitySetupUMConfigure1(this@MainActivity).invoke()
        }
        lifecycleScope.launch(Dispatchers.Default) {
            setupWechat()
        }
    }

    /**
     * The flag is saved before setup runs, so a later onCreate finds it set and calls setup
     * without showing the privacy dialog.
     */
    fun onAgreePrivacyClick() {
        lifecycleScope.launch {
            viewModel.appPreference.setAgreePrivacy()
            setup()
        }
    }

    override fun getResources(): Resources {
        // On the main thread the density is converted before the resources are handed out.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // On other threads this step is skipped and the resources are returned unconverted.
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
        }
        return super.getResources()
    }

    /**
     * With no dialog shown, the safe call makes this a no-op. Clearing the field lets a later
     * caller assign a new dialog.
     */
    fun dismissUnArchiveProgressDialog() {
        unArchiveProgressDialog?.dismiss()
        unArchiveProgressDialog = null
    }

    /**
     * Created disabled, so it handles nothing until isEnabled is set true. The branches are
     * checked in order. With two files selected and the drawer open, the first press only sends
     * ResultState.first and leaves the drawer open.
     */
    val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            when {
                viewModel.getSelectedFileCount() > 0 -> {
                    viewModel.onClick(ResultState.first)
                }

                binding.drawerLayout.isOpen -> {
                    binding.drawerLayout.close()
                }

                !viewModel.isProVersion() && viewModel.getAdConfig().splash.isShowInterstitialAdWhenExit -> {
                    // finish is passed as the callback, so the activity closes only when showAd
                    // invokes it.
                    adManager.get().showAd {
                        finish()
                    }
                }

                else -> finish()
            }
        }
    }

    // 处理分享过来的数据
    fun handleIntent(intent: Intent?) {
        // A null intent is ignored, and actions other than the three below match no branch and do
        // nothing.
        intent ?: return
        when (intent.action) {
            Intent.ACTION_SEND -> {
                (intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri)?.let {
                    viewModel.importFileFromOtherApp(listOf(it))
                }
            }

            Intent.ACTION_SEND_MULTIPLE -> {
                // Keeps only the Uri items. Three extras with one non-Uri import two; if none
                // remain, takeIf returns null and the import is skipped.
                buildList {
                    intent.getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM)
                        ?.forEach { parcelable ->
                            if (parcelable is Uri) {
                                add(parcelable)
                            }
                        }
                }.takeIf {
                    it.isNotEmpty()
                }?.let {
                    viewModel.importFileFromOtherApp(it)
                }
            }

            Intent.ACTION_VIEW -> {
                // VIEW intents carry the file in data rather than EXTRA_STREAM; when it is
                // missing, the case is only logged.
                intent.data?.let {
                    viewModel.importFileFromOtherApp(listOf(it))
                } ?: Timber.e("intent.data is null")
            }
        }
    }

    fun showMigrateDialog(isMigrating: Boolean) {
        if (composeBottomSheet == null) {
            val sheet = ComposeBottomSheet()
            MigrateSheetInit(
                isMigrating = isMigrating,
                activity = this
            ).invoke(sheet)
            sheet.show(supportFragmentManager, "ComposeBottomSheet")
            composeBottomSheet = sheet
        }
    }

    fun showPrivateStorageSettingDialog() {
        // The sheet's label comes from the app_storage_path string resource.
        val storagePath = getString(R.string.app_storage_path)
        val sheet = ComposeBottomSheet()
        SettingDialogShow(
            activity = this,
            label = storagePath
        ).invoke(sheet)
        sheet.show(supportFragmentManager, "ComposeBottomSheet")
    }

    fun showPrivateStorageFeatureDescription() {
        val sheet = ComposeBottomSheet()
        FeatureDescriptionShow(this).invoke(sheet)
        sheet.show(supportFragmentManager, "ComposeBottomSheet")
    }

    /**
     * No reference to the sheet is kept, so it cannot be dismissed from the activity later.
     */
    fun showBottomConfirmDialog(message: String, confirmText: String, onConfirm: () -> Unit) {
        val sheet = ComposeBottomSheet()
        BottomConfirmSheetInit(title = message, message = confirmText, onConfirm = onConfirm).invoke(sheet)
        sheet.show(supportFragmentManager, "ComposeBottomSheet")
    }

    fun showFileListBottomSheetDialog(
        isHomeDir: Boolean,
        title: AnnotatedString,
        fileEntityList: List<FileEntity>,
        onImportClick: (() -> Unit)?,
    ) {
        val sheet = ComposeBottomSheet()
        // isHomeDir is passed on as isLocked. A null onImportClick is replaced by an empty lambda,
        // so confirming always has a handler.
        FileListSheetInit(
            isLocked = isHomeDir,
            text = title,
            files = fileEntityList,
            onConfirm = onImportClick ?: {},
        ).invoke(sheet)
        sheet.show(supportFragmentManager, "ComposeBottomSheet")
    }

    fun showPasswordDialog(
        isRetry: Boolean,
        file: FileEntity,
        onCancel: (() -> Unit)?,
        onPasswordEntered: (String) -> Unit,
    ) {
        // isRetry and both callbacks are forwarded unchanged to the dialog's configuration.
        val dialog = PasswordDialog()
        PasswordDialogInit(isRetry, file, onCancel, onPasswordEntered, this).invoke(dialog)
        dialog.show(supportFragmentManager, "PasswordDialog")
    }

    fun showSuccess(cancelable: Boolean, @StringRes titleRes: Int?, message: String?) {
        // titleRes and message may each be null; they are forwarded as they are.
        val dialog = ResultDialog()
        ShowSuccessDialogConfig(cancelable, titleRes, message).invoke(dialog)
        dialog.show(supportFragmentManager, "ResultDialog")
    }

    fun showRateDialog() {
        // The flag is written in a coroutine, while the dialog is shown at once without waiting
        // for the write.
        lifecycleScope.launch { viewModel.setShowRateDialog(true) }
        val fragment = RateDialogFragment()
        RateDialogShow(activity = this).invoke(fragment)
        fragment.show(supportFragmentManager, "PrivacyDialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the privacy check runs in a coroutine, onCreate returns before setup or the
        // privacy dialog happens.
        lifecycleScope.launch {
            // The view model is made here on the main thread; onStart's work off it would otherwise race to make a second one.
            val appPreference = viewModel.appPreference
            val isPrivacyAgreed =
                withContext(Dispatchers.IO) {
                    // first() takes the current value of the flow and stops collecting, so later
                    // changes are not observed here.
                    appPreference.isPrivacyAgreed().first()
                }
            if (isPrivacyAgreed) {
                setup()
            } else {
                val fragment = PrivacyDialogFragment()
                PrivacyDialogInit(
                    this@MainActivity
                ).invoke(fragment)
                fragment.show(supportFragmentManager, "PrivacyDialog")
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Intents that reach this existing instance go through the same import path as shared
        // files.
        handleIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including returns from other screens, and off the main thread.
        lifecycleScope.launch(Dispatchers.Default) {
            updateStorageAccessLimit()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // On API 30 and above, the bars are changed only when focus is gained. On older versions,
        // the flags are rewritten on every focus change, both gain and loss.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (hasFocus) {
                window?.insetsController?.apply {
                    // The system bars are hidden; a swipe brings them back transiently, as set by
                    // the behavior below.
                    hide(WindowInsets.Type.systemBars())
                    systemBarsBehavior =
                        WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }

                // 设置导航栏运行在app内容区域以下
                window?.setDecorFitsSystemWindows(false)
            }
        } else {
            // 低版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                // Assigning replaces every existing visibility flag instead of adding to them. The
                // three version tiers differ only in which light-bar flags are included.
                window?.decorView?.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window?.decorView?.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }
    }
}
