/*
 * Supplies objects on demand as a javax.inject Provider, with one component and one position fixed
 * for each instance at construction. When switchId is 0, get() casts the component to
 * ActivityComponentImpl and position picks one of three activity-level objects. Any other switchId
 * casts it to ViewModelFactoryImpl, and position picks one of 26 view models. Their dependencies
 * come from the singleton component's provider fields, from SingletonComponentImpl.sharedManager,
 * or from the view-model component's savedStateHandle. Nothing here caches a result, so repeated
 * get() calls build a new object every time except at activity position 1, and an unknown position
 * throws AssertionError carrying that position.
 */
package com.britefen.zip

import androidx.fragment.app.FragmentActivity
import com.solveno.common.widget.dialog.PrivacyDialogViewModel
import com.britefen.ad.AdManagerImpl
import com.britefen.ad.ui.SplashViewModel
import com.britefen.user.ui.buyProduct.BuyViewModel
import com.britefen.user.ui.buyProduct.SubscriptionViewModel
import com.britefen.user.ui.buyProduct.bargin.BargainViewModel
import com.britefen.zip.ui.MainViewModel
import com.britefen.zip.ui.drawerSetting.DrawerViewModel
import com.britefen.zip.ui.fileBrowser.externalStorage.FileBrowserViewModel
import com.britefen.zip.ui.fileBrowser.photo.MileVoViewModel
import com.britefen.zip.ui.fileBrowser.timeline.TimeLineViewModel
import com.britefen.zip.ui.fileBrowser.timeline.TimeLineViewPagerViewModel
import com.britefen.zip.ui.fileReader.FileReaderViewModel
import com.britefen.zip.ui.fileSystem.FileSystemViewModel
import com.britefen.zip.ui.main.MainFragmentViewModel
import com.britefen.zip.ui.main.widget.progress.UnArchiveProgressViewModel
import com.britefen.zip.ui.trash.TrashViewModel
import com.britefen.zip.ui.tutorial.TutorialListViewModel
import com.britefen.zip.ui.widget.dialog.rateActivity.RateActivityViewModel
import com.britefen.zip.ui.widget.importMethod.ImportSelectorViewModel
import com.britefen.zip.ui.widget.password.PasswordViewModel
import com.britefen.zip.ui.widget.privacy.PrivacyViewModel
import com.britefen.zip.ui.widget.rate.RateViewModel
import com.britefen.zip.ui.widget.rename.RenameViewModel
import com.britefen.zip.ui.widget.restrict.RestrictViewModel
import com.britefen.zip.ui.widget.selectDirectory.DirectorySelectViewModel
import com.britefen.zip.ui.widget.zip.ZipViewModel
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import app.storage.permission.StoragePermissionHelper
import javax.inject.Provider

/**
 * Builds activity-scoped objects (switchId 0) or view models (any other switchId),
 * choosing what to build by position.
 */
class SwitchingProvider : Provider<Any> {
    /**
     * Source of app-wide dependencies: each branch reads its provider fields or passes it to
     * sharedManager, and the activity and view-model branches both use it alongside their own
     * component.
     */
    val singletonCImpl: SingletonComponentImpl

    /**
     * Kept as the general type and cast only inside get(), so a component of the wrong kind for
     * the switchId fails with ClassCastException on the first call, not at construction.
     */
    val component: GeneratedComponent

    /**
     * Selects the branch: valid values are 0 to 2 when switchId is 0 and 0 to 25 otherwise, and
     * anything else ends in AssertionError(position).
     */
    val position: Int

    /**
     * Only zero versus non-zero is tested, so for example switchId 1 and switchId 7 both reach the
     * view-model table.
     */
    val switchId: Int

    /**
     * Stores the four values without checking them, so a bad position or a mismatched component
     * type only shows up when get() runs.
     */
    constructor(
        singletonCImpl: SingletonComponentImpl,
        component: GeneratedComponent,
        position: Int,
        switchId: Int
    ) {
        this.singletonCImpl = singletonCImpl
        this.component = component
        this.position = position
        this.switchId = switchId
    }

    /**
     * Dispatches first on switchId to choose the component cast, then on position to choose what
     * to build, and fetches each dependency just before constructing the result.
     */
    override fun get(): Any {
        if (switchId == 0) {
            // Only valid when this provider was paired with an activity component; for any other
            // component this cast throws ClassCastException.
            val activityCImpl = component as ActivityComponentImpl
            when(position) {
                0 -> {
                    // The ad manager works on the host activity with the app's ad placements.
                    val fragmentActivity = activityCImpl.fragmentActivityProvider.get()
                    val adConstants = singletonCImpl.adConstantsProvider.get()
                    return AdManagerImpl(fragmentActivity, adConstants)
                }
                1 -> {
                    // The raw activity held by the activity component, used as is at positions 1
                    // and 2.
                    val activity = activityCImpl.activity
                    // The cast is wrapped so that a host that is not a FragmentActivity fails with
                    // an IllegalStateException naming the activity, with the ClassCastException
                    // kept as its cause.
                    val fragmentActivity = try {
                        activity as FragmentActivity
                    } catch (e: ClassCastException) {
                        throw IllegalStateException("Expected activity to be a FragmentActivity: $activity", e)
                    }
                    // Dagger's check throws if the provided value is null, so callers of this
                    // position can rely on a non-null FragmentActivity.
                    Preconditions.checkNotNullFromProvides(fragmentActivity)
                    // Returns the existing host activity itself, so this is the one position that
                    // does not construct a new object.
                    return fragmentActivity
                }
                2 -> {
                    // Takes the plain activity and not the FragmentActivity, so this position does
                    // not go through the cast check used at position 1.
                    return StoragePermissionHelper(
                            activityCImpl.activity,
                    )
                }

                else -> throw AssertionError(position)
            }
        } else {
            // Any non-zero switchId must come with a ViewModelFactoryImpl; otherwise this cast
            // throws ClassCastException.
            val viewModelCImpl = component as ViewModelFactoryImpl
            // Each position maps to exactly one view model class: for example, 9 builds
            // MainViewModel and 22 builds TrashViewModel. Some branches fetch dependencies in a
            // different order from the constructor's argument order, and only the argument order
            // must match the constructor.
            when(position) {
                0 -> {
                    // Read from the view-model component and not from the singleton component,
                    // unlike every other dependency in this branch.
                    val savedStateHandle = viewModelCImpl.savedStateHandle
                    // The manager is obtained through
                    // SingletonComponentImpl.sharedManager(singletonCImpl) instead of a provider
                    // field. Every branch that needs it makes this same call.
                    val manager = SingletonComponentImpl.sharedManager(singletonCImpl)
                    return BargainViewModel(savedStateHandle, manager)
                }
                1 -> {
                    val manager = SingletonComponentImpl.sharedManager(singletonCImpl)
                    // BuyViewModel receives four singleton-scoped values besides the manager, each
                    // fetched through its provider's get().
                    val userPreference = singletonCImpl.userPreferenceProvider.get()
                    val buyConfig = singletonCImpl.buyConfigProvider.get()
                    val couponPreference = singletonCImpl.couponPreferenceProvider.get()
                    val loginPayManager = singletonCImpl.loginPayManagerProvider.get()
                    return BuyViewModel(manager, userPreference, buyConfig, couponPreference, loginPayManager)
                }
                2 -> {
                    // Fetched before the handle, but passed as the last constructor argument,
                    // after savedStateHandle and manager.
                    val fileDataSource = singletonCImpl.fileDataSourceProvider.get()
                    val manager = SingletonComponentImpl.sharedManager(singletonCImpl)
                    val savedStateHandle = viewModelCImpl.savedStateHandle
                    return DirectorySelectViewModel(savedStateHandle, manager, fileDataSource)
                }
                3 -> {
                    val manager = SingletonComponentImpl.sharedManager(singletonCImpl)
                    val trashDataSource = singletonCImpl.trashDataSourceProvider.get()
                    val userPreference = singletonCImpl.userPreferenceProvider.get()
                    val reviewPreferenceStore = singletonCImpl.reviewPreferenceStoreProvider.get()
                    val appPreference = singletonCImpl.appPreferenceProvider.get()
                    return DrawerViewModel(manager, trashDataSource, userPreference, reviewPreferenceStore, appPreference)
                }
                4 -> {
                    val manager = SingletonComponentImpl.sharedManager(singletonCImpl)
                    return FileBrowserViewModel(manager)
                }
                5 -> {
                    // Needs nothing but the saved state of its own view-model component.
                    return FileReaderViewModel(viewModelCImpl.savedStateHandle)
                }
                6 -> {
                    val fileSystemItemDataSource = singletonCImpl.fileSystemItemDataSourceProvider.get()
                    val fileDataSource = singletonCImpl.fileDataSourceProvider.get()
                    val fileEntityDataSource = singletonCImpl.fileEntityDataSourceProvider.get()
                    val fileSortFilterRepository = singletonCImpl.fileSortFilterRepositoryProvider.get()
                    val fileItemFactory = singletonCImpl.fileItemFactoryProvider.get()
                    val savedStateHandle = viewModelCImpl.savedStateHandle
                    val manager = SingletonComponentImpl.sharedManager(singletonCImpl)
                    val appPreference = singletonCImpl.appPreferenceProvider.get()
                    val userPreference = singletonCImpl.userPreferenceProvider.get()
                    val reviewPreferenceStore = singletonCImpl.reviewPreferenceStoreProvider.get()
                    val remoteConfig = singletonCImpl.remoteConfigProvider.get()
                    val buyConfig = singletonCImpl.buyConfigProvider.get()
                    val wechatRepository = singletonCImpl.wechatRepositoryProvider.get()
                    // All thirteen arguments are fetched eagerly before this call, so each of
                    // their providers runs even if the view model never uses the value.
                    return FileSystemViewModel(
                            fileSystemItemDataSource, fileDataSource, fileEntityDataSource,
                            fileSortFilterRepository, fileItemFactory, savedStateHandle, manager,
                            appPreference, userPreference, reviewPreferenceStore, remoteConfig,
                            buyConfig, wechatRepository,
                    )
                }
                7 -> {
                    val fileEntityDataSource = singletonCImpl.fileEntityDataSourceProvider.get()
                    val manager = SingletonComponentImpl.sharedManager(singletonCImpl)
                    return ImportSelectorViewModel(fileEntityDataSource, manager)
                }
                8 -> {
                    val fileSystemItemDataSource = singletonCImpl.fileSystemItemDataSourceProvider.get()
                    val fileEntityDataSource = singletonCImpl.fileEntityDataSourceProvider.get()
                    val fileSortFilterRepository = singletonCImpl.fileSortFilterRepositoryProvider.get()
                    // One of the few view models here that do not receive the manager.
                    return MainFragmentViewModel(fileSystemItemDataSource, fileEntityDataSource, fileSortFilterRepository)
                }
                9 -> {
                    val fileDataSource = singletonCImpl.fileDataSourceProvider.get()
                    val fileSystemItemDataSource = singletonCImpl.fileSystemItemDataSourceProvider.get()
                    val fileEntityDataSource = singletonCImpl.fileEntityDataSourceProvider.get()
                    val manager = SingletonComponentImpl.sharedManager(singletonCImpl)
                    val userPreference = singletonCImpl.userPreferenceProvider.get()
                    val reviewPreferenceStore = singletonCImpl.reviewPreferenceStoreProvider.get()
                    val appPreference = singletonCImpl.appPreferenceProvider.get()
                    val remoteConfig = singletonCImpl.remoteConfigProvider.get()
                    // DoubleCheck.lazy wraps the provider in a Lazy that calls get() at most once,
                    // on first access, so the trash data source is only created if MainViewModel
                    // asks for it.
                    val lazyTrashDataSource = DoubleCheck.lazy(singletonCImpl.trashDataSourceProvider)
                    val lazyWechatRepository = DoubleCheck.lazy(singletonCImpl.wechatRepositoryProvider)
                    // Wraps analyseProvider; like the other Lazy values, nothing is created until
                    // the view model first reads it.
                    val lazyUserRepository = DoubleCheck.lazy(singletonCImpl.analyseProvider)
                    val payEventBus = singletonCImpl.payEventBusProvider.get()
                    val fileSortFilterRepository = singletonCImpl.fileSortFilterRepositoryProvider.get()
                    // Wraps mediaStoreSaverProvider and fills the constructor slot after
                    // fileSortFilterRepository.
                    val lazyZipRepository = DoubleCheck.lazy(singletonCImpl.mediaStoreSaverProvider)
                    val appStrings = singletonCImpl.appStringsProvider.get()
                    val fileContract = singletonCImpl.fileContractProvider.get()
                    // Sixteen arguments in total, four of them Lazy wrappers and the rest resolved
                    // at once.
                    return MainViewModel(
                            fileDataSource, fileSystemItemDataSource, fileEntityDataSource, manager,
                            userPreference, reviewPreferenceStore, appPreference, remoteConfig,
                            lazyTrashDataSource, lazyWechatRepository, lazyUserRepository, payEventBus,
                            fileSortFilterRepository, lazyZipRepository, appStrings, fileContract,
                    )
                }
                10 -> {
                    val fileEntityDataSource = singletonCImpl.fileEntityDataSourceProvider.get()
                    val savedStateHandle = viewModelCImpl.savedStateHandle
                    // Password and rename dialogs take the same two inputs, file entity data and
                    // saved state, but in the order each constructor declares.
                    return PasswordViewModel(fileEntityDataSource, savedStateHandle)
                }
                11 -> {
                    val fileEntityDataSource = singletonCImpl.fileEntityDataSourceProvider.get()
                    val fileSystemItemDataSource = singletonCImpl.fileSystemItemDataSourceProvider.get()
                    val manager = SingletonComponentImpl.sharedManager(singletonCImpl)
                    // The manager is passed last here, after both data sources.
                    return MileVoViewModel(fileEntityDataSource, fileSystemItemDataSource, manager)
                }
                12 -> {
                    val manager = SingletonComponentImpl.sharedManager(singletonCImpl)
                    // PrivacyDialogViewModel comes from a separate package from the
                    // PrivacyViewModel at position 13, but both are built from the manager alone.
                    return PrivacyDialogViewModel(manager)
                }
                13 -> {
                    val manager = SingletonComponentImpl.sharedManager(singletonCImpl)
                    return PrivacyViewModel(manager)
                }
                14 -> {
                    val manager = SingletonComponentImpl.sharedManager(singletonCImpl)
                    return RateActivityViewModel(manager)
                }
                15 -> {
                    // Built with no dependencies, so nothing from either component is read.
                    return RateViewModel()
                }
                16 -> {
                    val fileEntityDataSource = singletonCImpl.fileEntityDataSourceProvider.get()
                    val savedStateHandle = viewModelCImpl.savedStateHandle
                    return RenameViewModel(fileEntityDataSource, savedStateHandle)
                }
                17 -> {
                    // Like RateViewModel, built with no arguments.
                    return RestrictViewModel()
                }
                18 -> {
                    // Also takes no arguments, although it belongs to the ad module's UI package.
                    return SplashViewModel()
                }
                19 -> {
                    val buyConfig = singletonCImpl.buyConfigProvider.get()
                    val userPreference = singletonCImpl.userPreferenceProvider.get()
                    val userEventRepository = singletonCImpl.userEventRepositoryProvider.get()
                    // Uses neither the manager nor saved state, only three singleton-scoped
                    // values.
                    return SubscriptionViewModel(buyConfig, userPreference, userEventRepository)
                }
                20 -> {
                    val savedStateHandle = viewModelCImpl.savedStateHandle
                    val fileSystemItemDataSource = singletonCImpl.fileSystemItemDataSourceProvider.get()
                    val fileDataSource = singletonCImpl.fileDataSourceProvider.get()
                    // The timeline view model and the pager view model at position 21 both take
                    // saved state and file data, but only the pager also gets the manager.
                    return TimeLineViewModel(savedStateHandle, fileSystemItemDataSource, fileDataSource)
                }
                21 -> {
                    val savedStateHandle = viewModelCImpl.savedStateHandle
                    val manager = SingletonComponentImpl.sharedManager(singletonCImpl)
                    val fileDataSource = singletonCImpl.fileDataSourceProvider.get()
                    return TimeLineViewPagerViewModel(savedStateHandle, manager, fileDataSource)
                }
                22 -> {
                    val trashDataSource = singletonCImpl.trashDataSourceProvider.get()
                    val manager = SingletonComponentImpl.sharedManager(singletonCImpl)
                    // The trash data source is fetched eagerly here, whereas MainViewModel
                    // receives the same provider wrapped as Lazy.
                    return TrashViewModel(trashDataSource, manager)
                }
                23 -> {
                    val fileSystemItemDataSource = singletonCImpl.fileSystemItemDataSourceProvider.get()
                    val fileItemFactory = singletonCImpl.fileItemFactoryProvider.get()
                    return TutorialListViewModel(fileSystemItemDataSource, fileItemFactory)
                }
                24 -> {
                    val manager = SingletonComponentImpl.sharedManager(singletonCImpl)
                    val savedStateHandle = viewModelCImpl.savedStateHandle
                    // The handle is fetched after the manager but passed first.
                    return UnArchiveProgressViewModel(savedStateHandle, manager)
                }
                25 -> {
                    // The last valid position; any higher value reaches the AssertionError branch
                    // below.
                    return ZipViewModel(viewModelCImpl.savedStateHandle)
                }

                else -> throw AssertionError(position)
            }
        }
    }
}
