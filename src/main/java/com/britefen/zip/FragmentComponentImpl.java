/*
 * Fills the injected fields of fragments and dialogs, taking each dependency from either the
 * app-wide singleton component or the activity component it was built with. The constructor only
 * stores references; the inject methods that set fields call their providers at the moment a
 * fragment is injected. Some values come from the singleton side (file contract, login, user
 * events, preferences), others from the activity side (storage permission helper, ad manager,
 * view-model factory). The splash config is assembled here from several of those sources plus this
 * component's fragment. The view-with-fragment builder it hands out carries no state.
 */
package com.britefen.zip;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.solveno.common.webview.FeedBackWebViewFragment_GeneratedInjector;
import com.solveno.common.widget.dialog.PrivacyDialog_GeneratedInjector;
import com.britefen.ad.ui.SplashFragment;
import com.britefen.ad.ui.SplashFragment_GeneratedInjector;
import com.britefen.user.data.UserEventRepository;
import com.britefen.user.data.prefs.ReviewPreferenceStore;
import com.britefen.user.data.prefs.UserPreference;
import com.britefen.user.ui.buyProduct.BuyDialogFragment1_GeneratedInjector;
import com.britefen.user.ui.buyProduct.NewVIPSubscriptionFragment_GeneratedInjector;
import com.britefen.user.ui.buyProduct.VIPSubscriptionFragment_GeneratedInjector;
import com.britefen.user.ui.buyProduct.bargin.BargainDialog_GeneratedInjector;
import com.britefen.user.ui.login.DeleteAccountConfirmDialog;
import com.britefen.user.ui.login.DeleteAccountConfirmDialog_GeneratedInjector;
import com.britefen.user.ui.login.LoginDialogFragment;
import com.britefen.user.ui.login.LoginDialogFragment_GeneratedInjector;
import com.britefen.user.ui.login.LoginPayManager;
import com.britefen.zip.data.preferenceStore.AppPreference;
import com.britefen.zip.di.SplashFragmentConfigImpl;
import com.britefen.zip.ui.drawerSetting.DrawerSettingFragment;
import com.britefen.zip.ui.drawerSetting.DrawerSettingFragment_GeneratedInjector;
import com.britefen.zip.ui.fileBrowser.externalStorage.FileBrowserFragment;
import com.britefen.zip.ui.fileBrowser.externalStorage.FileBrowserFragment_GeneratedInjector;
import com.britefen.zip.ui.fileBrowser.photo.MileVoFragment;
import com.britefen.zip.ui.fileBrowser.photo.MileVoFragment_GeneratedInjector;
import com.britefen.zip.ui.fileBrowser.photo.category.PhotoCategoryFragment;
import com.britefen.zip.ui.fileBrowser.photo.category.PhotoCategoryFragment_GeneratedInjector;
import com.britefen.zip.ui.fileBrowser.photo.list.PhotoListFragment;
import com.britefen.zip.ui.fileBrowser.photo.list.PhotoListFragment_GeneratedInjector;
import com.britefen.zip.ui.fileBrowser.timeline.TimeLineViewPagerFragment_GeneratedInjector;
import com.britefen.zip.ui.fileBrowser.timeline.TimelineFragment;
import com.britefen.zip.ui.fileBrowser.timeline.TimelineFragment_GeneratedInjector;
import com.britefen.zip.ui.fileReader.FileReaderFragment_GeneratedInjector;
import com.britefen.zip.ui.fileSystem.FileSystemFragment;
import com.britefen.zip.ui.fileSystem.FileSystemFragment_GeneratedInjector;
import com.britefen.zip.ui.main.MainFragment;
import com.britefen.zip.ui.main.MainFragment_GeneratedInjector;
import com.britefen.zip.ui.main.TransitionTestFragment_GeneratedInjector;
import com.britefen.zip.ui.main.widget.progress.UnArchiveProgressDialog_GeneratedInjector;
import com.britefen.zip.ui.trash.TrashFragment_GeneratedInjector;
import com.britefen.zip.ui.tutorial.TutorialListFragment_GeneratedInjector;
import com.britefen.zip.ui.widget.dialog.InvitationDialog_GeneratedInjector;
import com.britefen.zip.ui.widget.dialog.rateActivity.RateActivityDialog_GeneratedInjector;
import com.britefen.zip.ui.widget.guide.GuideDialogFragment_GeneratedInjector;
import com.britefen.zip.ui.widget.importMethod.ImportSelectorDialogFragment;
import com.britefen.zip.ui.widget.importMethod.ImportSelectorDialogFragment_GeneratedInjector;
import com.britefen.zip.ui.widget.password.PasswordDialog_GeneratedInjector;
import com.britefen.zip.ui.widget.privacy.PrivacyDialogFragment_GeneratedInjector;
import com.britefen.zip.ui.widget.rate.RateDialogFragment_GeneratedInjector;
import com.britefen.zip.ui.widget.rename.RenameDialogFragment_GeneratedInjector;
import com.britefen.zip.ui.widget.restrict.RestrictDialogFragment_GeneratedInjector;
import com.britefen.zip.ui.widget.selectDirectory.DirectorySelectDialogFragment_GeneratedInjector;
import com.britefen.zip.ui.widget.zip.FentaNiaFragment;
import com.britefen.zip.ui.widget.zip.FentaNiaFragment_GeneratedInjector;
import com.britefen.zip.util.io.FileContract;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import app.storage.permission.StoragePermissionHelper;

public final class FragmentComponentImpl implements FeedBackWebViewFragment_GeneratedInjector,
        PrivacyDialog_GeneratedInjector,
        SplashFragment_GeneratedInjector,
        BuyDialogFragment1_GeneratedInjector,
        NewVIPSubscriptionFragment_GeneratedInjector,
        VIPSubscriptionFragment_GeneratedInjector,
        BargainDialog_GeneratedInjector,
        DeleteAccountConfirmDialog_GeneratedInjector,
        LoginDialogFragment_GeneratedInjector,
        DrawerSettingFragment_GeneratedInjector,
        FileBrowserFragment_GeneratedInjector,
        MileVoFragment_GeneratedInjector,
        PhotoCategoryFragment_GeneratedInjector,
        PhotoListFragment_GeneratedInjector,
        TimeLineViewPagerFragment_GeneratedInjector,
        TimelineFragment_GeneratedInjector,
        FileReaderFragment_GeneratedInjector,
        FileSystemFragment_GeneratedInjector,
        MainFragment_GeneratedInjector,
        TransitionTestFragment_GeneratedInjector,
        UnArchiveProgressDialog_GeneratedInjector,
        TrashFragment_GeneratedInjector,
        TutorialListFragment_GeneratedInjector,
        InvitationDialog_GeneratedInjector,
        RateActivityDialog_GeneratedInjector,
        GuideDialogFragment_GeneratedInjector,
        ImportSelectorDialogFragment_GeneratedInjector,
        PasswordDialog_GeneratedInjector,
        PrivacyDialogFragment_GeneratedInjector,
        RateDialogFragment_GeneratedInjector,
        RenameDialogFragment_GeneratedInjector,
        RestrictDialogFragment_GeneratedInjector,
        DirectorySelectDialogFragment_GeneratedInjector,
        FentaNiaFragment_GeneratedInjector,
        FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
        GeneratedComponent {
    // App-wide component that supplies the file contract, login, user event, app strings,
    // application context and preference providers read below.
    public final SingletonComponentImpl singletonComponent;

    // Component of the hosting activity; the view-model factory, the storage permission helper and
    // the ad manager are all read from it.
    public final ActivityComponentImpl activityRetainedComponent;

    // The fragment this component was created for; only injectSplashFragment reads it, passing it
    // into the splash config.
    public final Fragment fragment;

    // No dependency is resolved here, so a provider is first asked for a value only when an inject
    // method runs.
    public FragmentComponentImpl(SingletonComponentImpl singletonComponent,
            ActivityComponentImpl activityRetainedComponent, Fragment fragment) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.fragment = fragment;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Handing the call straight to the activity component gives fragments the same view-model
        // factory wiring as their activity instead of a separate one.
        return activityRetainedComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public final void injectImportSelectorDialogFragment(
            ImportSelectorDialogFragment importSelectorDialogFragment) {
        // Taken from the activity component rather than the singleton one; whether two fragments
        // get the same helper depends on how that provider is scoped.
        importSelectorDialogFragment.permissionManager =
                (StoragePermissionHelper) activityRetainedComponent.storagePermissionHelperProvider.get();
    }

    @Override
    public final void injectFentaNiaFragment(FentaNiaFragment fentaNiaFragment) {
        // Read from the singleton component's provider, not from the activity component.
        fentaNiaFragment.fileContract = (FileContract) singletonComponent.fileContractProvider.get();
    }

    @Override
    public final void injectDeleteAccountConfirmDialog(DeleteAccountConfirmDialog deleteAccountConfirmDialog) {
        // Both fields come from singleton-level providers; loginPayManagerProvider is the same
        // provider that LoginDialogFragment is filled from.
        deleteAccountConfirmDialog.loginPayManager = (LoginPayManager) singletonComponent.loginPayManagerProvider.get();
        deleteAccountConfirmDialog.userEventRepository =
                (UserEventRepository) singletonComponent.userEventRepositoryProvider.get();
    }

    @Override
    public final void injectLoginDialogFragment(LoginDialogFragment loginDialogFragment) {
        // The field named viewModel receives a LoginPayManager from the singleton component, not
        // an AndroidX ViewModel from a factory.
        loginDialogFragment.viewModel = (LoginPayManager) singletonComponent.loginPayManagerProvider.get();
    }

    @Override
    public final void inject(TimelineFragment timelineFragment) {
        // The dependency is resolved, but the fragment keeps no reference to it.
        singletonComponent.appStringsProvider.get();
    }

    @Override
    public final void inject(FileSystemFragment fileSystemFragment) {
        // Same activity-level provider as the one ImportSelectorDialogFragment is injected from.
        fileSystemFragment.permissionManager =
                (StoragePermissionHelper) activityRetainedComponent.storagePermissionHelperProvider.get();
    }

    @Override
    public final void inject(MainFragment mainFragment) {
        // DoubleCheck.lazy defers the ad manager: the provider is not called until the fragment
        // first calls get on the Lazy, and later calls on that Lazy return the first result.
        mainFragment.adManager = DoubleCheck.lazy(activityRetainedComponent.adManagerProvider);
    }

    @Override
    public final void injectSplashFragment(SplashFragment splashFragment) {
        // The context comes from the singleton component's application context module; the
        // fragment itself is passed separately as the second argument.
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(
                singletonComponent.applicationContextModule);
        // A new SplashFragmentConfigImpl is built on every injection, combining that context, this
        // component's fragment and three preference stores from the singleton component.
        splashFragment.splashConfig = new SplashFragmentConfigImpl(context, fragment,
                (UserPreference) singletonComponent.userPreferenceProvider.get(),
                (ReviewPreferenceStore) singletonComponent.reviewPreferenceStoreProvider.get(),
                (AppPreference) singletonComponent.appPreferenceProvider.get());
    }

    // A fresh builder is returned on each call.
    @Override
    public final ViewWithFragmentCBuilder viewWithFragmentComponentBuilder() {
        // No view is an entry point, so the view component has nothing to inject.
        return new ViewWithFragmentCBuilder();
    }

    // These fragments have no injected fields.
    @Override
    public final void injectDrawerSettingFragment(DrawerSettingFragment drawerSettingFragment) {
    }

    @Override
    public final void injectFileBrowserFragment(FileBrowserFragment fileBrowserFragment) {
    }

    @Override
    public final void injectMileVoFragment(MileVoFragment mileVoFragment) {
    }

    @Override
    public final void injectPhotoCategoryFragment(PhotoCategoryFragment photoCategoryFragment) {
    }

    @Override
    public final void injectPhotoListFragment(PhotoListFragment photoListFragment) {
    }
}
