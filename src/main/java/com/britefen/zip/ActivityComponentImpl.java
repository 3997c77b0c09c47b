/*
 * Activity-scoped component that injects the app's activities, hands out fragment, view and
 * view-model builders, and lists the view-model class names that may be created. It keeps the
 * singleton and retained parents and reads most bindings from the singleton component's providers.
 * Three activity-level providers are made in the constructor from SwitchingProvider indexes and
 * wrapped in caching providers. Injection methods assign the activities' fields directly, so those
 * fields must be reachable from this package.
 */
package com.britefen.zip;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.solveno.common.webview.WebViewActivity_GeneratedInjector;
import com.britefen.ad.AdSDKInitializer;
import com.britefen.user.data.model.BuyConfig;
import com.britefen.user.ui.buyProduct.VIPSubscriptionActivity_GeneratedInjector;
import com.britefen.user.ui.login.LoginPayManager;
import com.britefen.zip.data.analyse.Analyse;
import com.britefen.zip.ui.MainActivity;
import com.britefen.zip.ui.MainActivity_GeneratedInjector;
import com.britefen.zip.wxapi.WXEntryActivity;
import com.britefen.zip.wxapi.WXEntryActivity_GeneratedInjector;
import com.britefen.zip.wxapi.WXPayEntryActivity;
import com.britefen.zip.wxapi.WXPayEntryActivity_GeneratedInjector;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import dagger.internal.SetBuilder;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

import java.util.Set;

import javax.inject.Provider;

import app.storage.permission.StoragePermissionHelper;

/**
 * Besides the activity injector interfaces, it implements the entry points that view-model
 * factories and fragment and view component managers read from an activity component.
 */
public final class ActivityComponentImpl implements WebViewActivity_GeneratedInjector, VIPSubscriptionActivity_GeneratedInjector, MainActivity_GeneratedInjector, com.britefen.zip.ui.WebViewActivity_GeneratedInjector, WXEntryActivity_GeneratedInjector, WXPayEntryActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
   /**
    * Alias of this, handed to the fragment builder so child fragment components get this activity
    * component as their parent.
    */
   public final ActivityComponentImpl self = this;

   public final SingletonComponentImpl singletonComponentImpl;

   public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

   public final RetainedLifecycleImpl activityRetainedLifecycle;

   public final Activity activity;

   public final Provider<FragmentActivity> fragmentActivityProvider;

   public final Provider adManagerProvider;

   public final Provider storagePermissionHelperProvider;

   public ActivityComponentImpl(SingletonComponentImpl singletonComponent,
       ActivityRetainedComponentImpl activityRetainedComponent,
       RetainedLifecycleImpl activityRetainedLifecycle, Activity activity) {
      // The activity and retained lifecycle arrive from
      // ActivityComponentBuilderImpl.buildActivityComponent, which makes a new
      // RetainedLifecycleImpl on each build.
      this.singletonComponentImpl = singletonComponent;
      this.activityRetainedComponentImpl = activityRetainedComponent;
      this.activityRetainedLifecycle = activityRetainedLifecycle;
      this.activity = activity;
      // The SwitchingProvider index picks the binding: 1 backs fragmentActivityProvider, 0
      // adManagerProvider and 2 storagePermissionHelperProvider. Changing an index changes what a
      // field supplies.
      Provider provider = new SwitchingProvider(singletonComponent, this, 1, 0);
      // wrap in a single-check cache unless the provider already caches its value
      this.fragmentActivityProvider = SingleCheck.provider(provider);
      // DoubleCheck memoizes under a lock, so the ad manager and the permission helper are each
      // built at most once per activity component, even across threads.
      this.adManagerProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, this, 0, 0));
      this.storagePermissionHelperProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, this, 2, 0));
   }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // The key set names the view models that may be created; the fresh builder passed with it
    // makes one view-model component per request.
    Set keys = getViewModelKeys();
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keys, new ActivityComponentBuilderImpl(singletonComponentImpl, activityRetainedComponentImpl));
  }

  @Override
  public final void inject(MainActivity mainActivity) {
    SingletonComponentImpl singletonComponent = singletonComponentImpl;
    // Singleton bindings are fetched right away, while the ad manager and the IWXAPI instance are
    // wrapped in DoubleCheck.lazy: each is built on its first get() and then reused.
    mainActivity.analyse = (Analyse) singletonComponent.analyseProvider.get();
    mainActivity.adManager = DoubleCheck.lazy(adManagerProvider);
    mainActivity.wxApi = DoubleCheck.lazy(singletonComponent.wechatApiProvider);
    mainActivity.buyConfig = (BuyConfig) singletonComponent.buyConfigProvider.get();
    mainActivity.adSdkInitializer = (AdSDKInitializer) singletonComponent.adSdkInitializerProvider.get();
    StoragePermissionHelper storagePermissionHelper = (StoragePermissionHelper) storagePermissionHelperProvider.get();
  }

  @Override
  public final Set getViewModelKeys() {
    // The estimate of 26 matches the 26 names added below; if a view model is added or removed,
    // keep the two in step, although the estimate only sizes the builder.
    SetBuilder keys = SetBuilder.newSetBuilder(26);
    keys.add("com.britefen.user.ui.buyProduct.bargin.BargainViewModel");
    keys.add("com.britefen.user.ui.buyProduct.BuyViewModel");
    keys.add("com.britefen.zip.ui.widget.selectDirectory.DirectorySelectViewModel");
    keys.add("com.britefen.zip.ui.drawerSetting.DrawerViewModel");
    keys.add("com.britefen.zip.ui.fileBrowser.externalStorage.FileBrowserViewModel");
    keys.add("com.britefen.zip.ui.fileReader.FileReaderViewModel");
    keys.add("com.britefen.zip.ui.fileSystem.FileSystemViewModel");
    keys.add("com.britefen.zip.ui.widget.importMethod.ImportSelectorViewModel");
    keys.add("com.britefen.zip.ui.main.MainFragmentViewModel");
    keys.add("com.britefen.zip.ui.MainViewModel");
    keys.add("com.britefen.zip.ui.widget.password.PasswordViewModel");
    keys.add("com.britefen.zip.ui.fileBrowser.photo.MileVoViewModel");
    keys.add("com.solveno.common.widget.dialog.PrivacyDialogViewModel");
    keys.add("com.britefen.zip.ui.widget.privacy.PrivacyViewModel");
    keys.add("com.britefen.zip.ui.widget.dialog.rateActivity.RateActivityViewModel");
    keys.add("com.britefen.zip.ui.widget.rate.RateViewModel");
    keys.add("com.britefen.zip.ui.widget.rename.RenameViewModel");
    keys.add("com.britefen.zip.ui.widget.restrict.RestrictViewModel");
    keys.add("com.britefen.ad.ui.SplashViewModel");
    keys.add("com.britefen.user.ui.buyProduct.SubscriptionViewModel");
    keys.add("com.britefen.zip.ui.fileBrowser.timeline.TimeLineViewModel");
    keys.add("com.britefen.zip.ui.fileBrowser.timeline.TimeLineViewPagerViewModel");
    keys.add("com.britefen.zip.ui.trash.TrashViewModel");
    keys.add("com.britefen.zip.ui.tutorial.TutorialListViewModel");
    keys.add("com.britefen.zip.ui.main.widget.progress.UnArchiveProgressViewModel");
    keys.add("com.britefen.zip.ui.widget.zip.ZipViewModel");
    return keys.build();
  }

  @Override
  public final void inject(WXPayEntryActivity payEntryActivity) {
    SingletonComponentImpl singletonComponent = singletonComponentImpl;
    // The pay and login entry activities get the same two bindings, both read from the singleton
    // component's providers.
    payEntryActivity.api = (IWXAPI) singletonComponent.wechatApiProvider.get();
    payEntryActivity.loginPayManager = (LoginPayManager) singletonComponent.loginPayManagerProvider.get();
  }

  @Override
  public final ActivityComponentBuilderImpl getViewModelComponentBuilder() {
    // A new builder on each call; a SavedStateHandle must be set before build(), or the builder's
    // requirement check fails.
    return new ActivityComponentBuilderImpl(singletonComponentImpl, activityRetainedComponentImpl);
  }

  @Override
  public final FragmentCBuilder fragmentComponentBuilder() {
    // The three-argument constructor stores this component as parent, so buildFragmentComponent
    // can cast it back to ActivityComponentImpl.
    return new FragmentCBuilder(new ActivityComponentBuilderImpl(singletonComponentImpl, activityRetainedComponentImpl,
        self));
  }

  @Override
  public final void inject(WXEntryActivity entryActivity) {
    SingletonComponentImpl singletonComponent = singletonComponentImpl;
    entryActivity.api = (IWXAPI) singletonComponent.wechatApiProvider.get();
    entryActivity.loginPayManager = (LoginPayManager) singletonComponent.loginPayManagerProvider.get();
  }

  @Override
  public final ViewCBuilder viewComponentBuilder() {
    // No view is an entry point, so the view component has nothing to inject.
    return new ViewCBuilder();
  }
}
